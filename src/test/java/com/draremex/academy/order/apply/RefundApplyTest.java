package com.draremex.academy.order.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.OrderRefundApplyVo;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The refund application of an order of the seed course against the stand-in, opened on its edit
 * page as the exam area page leads there: without ID card photos it is refused; both sides are
 * picked from the phone's gallery on the ID card screen and uploaded, and the application is then
 * accepted and its audit screen opens.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RefundApplyTest {

    @Test
    public void refundApplicationWithIdCardPhotosFromTheGallery() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        String orderNo = RefundPathTest.createOrder();

        OrderRefundApplyVo vo = new Gson().fromJson("{\"goodsId\":501,\"refundApplyButtonFlag\":3,\"examAreaVo\":"
                + "{\"customerExamProvinceId\":110000,\"customerExamProvinceName\":\"北京市\","
                + "\"customerExamCityId\":110100,\"customerExamCityName\":\"北京市\"}}", OrderRefundApplyVo.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderApplyActivity.class)
                .putExtra("ORDER_APPLY_IS_REFUND", true).putExtra("ORDER_REFUND_APPLY_VO", vo)
                .putExtra("ORDER_ID", 0).putExtra("ORDER_GOODS_ID", 501L).putExtra("GOODS_ID", 501L)
                .putExtra("CATEGORY_ID", 1).putExtra("ORDER_NO", orderNo);
        Activity apply = Robolectric.buildActivity(OrderApplyActivity.class, open).setup().get();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        ((RestudyRequestItem) apply.findViewById(R.id.rri_customer_name)).getEditText().setText("王小明");
        ((RestudyRequestItem) apply.findViewById(R.id.rri_id_card_number)).getEditText().setText("11010519491231002X");
        apply.findViewById(R.id.tv_no_join_exam).performClick();
        ButterKnifeClicks.reopen();
        apply.findViewById(R.id.txt_submit).performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        ButterKnifeClicks.reopen();

        apply.findViewById(R.id.id_card_photo).performClick();
        Activity idCard = startedForResult(apply, OrderApplyIDCardAddActivity.class);
        pick(idCard, R.id.layout_face, R.id.imv_face, 0);
        pick(idCard, R.id.layout_back, R.id.imv_back, 1);
        idCard.findViewById(R.id.txt_ok).performClick();
        assertTrue("the photos are uploaded", StandIn.idleUntil(idCard::isFinishing, 20000));
        returnResult(apply, idCard);
        TextView photos = ((RestudyRequestItem) apply.findViewById(R.id.id_card_photo)).getTextView();
        assertEquals("已上传", photos.getText().toString());

        apply.findViewById(R.id.txt_submit).performClick();
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue("the audit screen opens", StandIn.idleUntil(() -> {
            Intent next = Shadows.shadowOf(apply).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(OrderRefundAuditStatusActivity.class.getName());
        }, 20000));
    }

    /**
     * Taps the side's frame, allows the camera and storage as the user would, picks the gallery's
     * picture at the position and waits until the screen shows it.
     */
    private static void pick(Activity idCard, int frame, int image, int position) throws Exception {
        idCard.findViewById(frame).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(idCard).getLastRequestedPermission();
        if (asked != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            idCard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Activity grid = startedForResult(idCard, ImageGridActivity.class);
        GridView photos = grid.findViewById(android.R.id.list);
        assertTrue("the gallery lists its photos", StandIn.idleUntil(() -> photos.getCount() == 2 && photos.getChildCount() == 2, 10000));
        photos.performItemClick(photos.getChildAt(position), position, position);
        StandIn.idleUntil(() -> false, 200);
        // The picker's button under its grid returns the selection.
        ((ViewGroup) photos.getParent()).getChildAt(1).performClick();
        returnResult(idCard, grid);
        ImageView shown = idCard.findViewById(image);
        assertTrue("the picked photo shows", StandIn.idleUntil(() -> shown.getDrawable() != null, 20000));
    }

    /** Opens the screen the app started for a result (the system's permission screen left out). */
    private static Activity startedForResult(Activity from, Class<? extends Activity> type) throws Exception {
        ShadowActivity.IntentForResult started;
        do {
            started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && started.intent.getComponent() == null);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        StandIn.idleUntil(() -> false, 500);
        ButterKnifeClicks.reopen();
        return screen;
    }

    private static void returnResult(Activity to, Activity from) throws Exception {
        assertTrue(from.isFinishing());
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
        StandIn.idleUntil(() -> false, 200);
        ButterKnifeClicks.reopen();
    }
}
