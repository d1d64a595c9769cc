/*
 * Logs in the seed user and drives the address list and editor screens. The add helper builds a
 * new list, taps add, builds the editor from the intent the list started, fills the fields,
 * confirms the area picker by finding its 确定 text in the dialog's window, and saves. It returns
 * the editor so the caller can tell success (the editor finishing) from refusal (a toast). The
 * list helper builds a new list each time, so every count reflects what the server holds at that
 * moment. The text helper searches a view tree depth-first for a TextView with exactly the given
 * text, and shows wraps it.
 */
package com.draremex.academy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery addresses against the stand-in, as the address list and editor do them: the area comes
 * from the picker over the app's area data; an address without a receiver is refused; two
 * addresses are added beside the seed's, one edited and one deleted, and the list shows what is left.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class AddressTest {

    @Test
    public void twoAddressesAddedOneEditedOneDeleted() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));

        // The empty name makes the save inside add fail. The area picked by then reads "北京市 北京市
        // 东城区" in the editor, with spaces between its parts.
        Activity editor = add("", "13800000002", "中关村大街一号院");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("北京市 北京市 东城区", ((TextView) editor.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) editor.findViewById(R.id.ed_name)).setText("王小明");
        // The same editor saves again with only the name filled in; the mobile, detail and area
        // from add are still in place.
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(StandIn.idleUntil(editor::isFinishing, 20000));
        Activity second = add("李小红", "13800000003", "南京东路一百号");
        assertTrue(StandIn.idleUntil(second::isFinishing, 20000));

        Activity addresses = list();
        RecyclerView rv = addresses.findViewById(R.id.rv);
        // The count is 3: the seed's address plus the two added. It is read without waiting
        // because list already waited 1.5 s.
        assertEquals(3, rv.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and waited for first.
        rv.scrollToPosition(2);
        assertTrue(StandIn.idleUntil(() -> rv.findViewHolderForAdapterPosition(2) != null, 5000));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_edit).performClick();
        // The editor is built from the intent the edit click started; the name check below
        // confirms it carries the third row, 李小红.
        Intent edit = Shadows.shadowOf(addresses).getNextStartedActivity();
        Activity editing = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        assertEquals("李小红", ((EditText) editing.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) editing.findViewById(R.id.ed_address_detail)).setText("南京东路二百号三楼");
        ButterKnifeClicks.reopen();
        editing.findViewById(R.id.tv_save).performClick();
        assertTrue(StandIn.idleUntil(editing::isFinishing, 20000));

        RecyclerView after = list().findViewById(R.id.rv);
        after.scrollToPosition(2);
        // A list row joins province, city, district and detail with no spaces, unlike the editor's
        // area label.
        assertTrue(StandIn.idleUntil(() -> shows(after, "北京市北京市东城区南京东路二百号三楼"), 5000));
        // Position 1 is the first address added, 王小明, as the checks at the end confirm.
        after.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete).performClick();
        StandIn.idleUntil(() -> false, 300);
        // The delete click opens a confirmation dialog; it is taken as the latest dialog once 300
        // ms have passed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
        // The count drops from 3 to 2 in this same list, without a new list being built.
        assertTrue(StandIn.idleUntil(() -> after.getAdapter().getItemCount() == 2, 20000));
        StandIn.idleUntil(() -> false, 300);
        assertTrue(shows(after, "李小红"));
        assertFalse(shows(after, "王小明"));
    }

    /** Opens the editor from the address list, fills it, picks the first area and saves. */
    private static Activity add(String name, String mobile, String detail) throws Exception {
        Activity list = list();
        list.findViewById(R.id.tv_add).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(AddressEditActivity.class, open).setup().get();
        StandIn.idleUntil(() -> false, 200);
        ((EditText) editor.findViewById(R.id.ed_name)).setText(name);
        ((EditText) editor.findViewById(R.id.ed_tel)).setText(mobile);
        ((EditText) editor.findViewById(R.id.ed_address_detail)).setText(detail);
        editor.findViewById(R.id.rl_address).performClick();
        // The wait holds until a dialog is showing and its window's tree contains a 確定-free match
        // for "确定", which the picker shows once it is ready.
        assertTrue("the area picker opens", StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10000));
        // No wheel is moved, so the picker's initial selection is taken.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.idleUntil(() -> false, 200);
        ButterKnifeClicks.reopen();
        editor.findViewById(R.id.tv_save).performClick();
        StandIn.idleUntil(() -> false, 300);
        return editor;
    }

    private static Activity list() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("IS_SUPPLYMENT", false);
        Activity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // Callers read the row count right away, so the 1.5 s gives the list time to fill first.
        StandIn.idleUntil(() -> false, 1500);
        ButterKnifeClicks.reopen();
        return list;
    }

    private static boolean shows(View view, String text) {
        return text(view, text) != null;
    }

    private static View text(View view, String text) {
        // The whole text must match, not a part of it. Shows at 482 therefore passes the full
        // joined address.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, and the first match found in a subtree is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = text(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
