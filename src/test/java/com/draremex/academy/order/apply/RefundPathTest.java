/*
 * Walks a refund through its screens under Robolectric, which starts no activity itself: each
 * screen is built from the intent its caller queued, filled in, clicked, and its result handed
 * back by hand. The first test creates an order with createOrder, then goes through the bank card
 * and material screens using startedForResult and returnResult, submits, and checks the status
 * screen. The second test opens the card screen with a card already filled in and checks the bank
 * branch it sends back. StandIn.idleUntil, called with a condition that is never true, simply lets
 * the given number of milliseconds pass. ButterKnifeClicks.reopen follows each click that opens a
 * screen or dialog, before the next click.
 */
package com.draremex.academy.order.apply;

import static org.junit.Assert.assertEquals;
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
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.RefundBankBean;
import com.draremex.academy.order.OrderCreateActivity;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * A refund path for an order of the seed course against the stand-in, opened as the order list
 * opens it: the screen shows the order's goods; the bank card (its bank chosen in the bank picker)
 * and the returned material's courier number come back from their screens; the submission opens
 * the refund status, which shows the refund under way and offers to change the card the stand-in
 * kept.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RefundPathTest {

    @Test
    public void refundPathSubmittedShowsOnTheStatusScreen() throws Exception {
        // Frames are paused, so the screens advance only as idleUntil runs the looper.
        ShadowChoreographer.setPaused(true);
        // The refund screens and createOrder act for this user, so the test stops here if login
        // returns null.
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        String orderNo = createOrder();

        // The goods id 501 and the name are the same ones createOrder orders, so the goods view
        // can show that name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderApplyRefundPathActivity.class)
                .putExtra("ORDER_APPLY_IS_REFUND", true).putExtra("ORDER_NO", orderNo).putExtra("GOODS_ID", 501L)
                .putExtra("GOODS_NAME", "药学专业知识精讲班").putExtra("ORDER_PAY_TYPE_2", 1);
        Activity path = Robolectric.buildActivity(OrderApplyRefundPathActivity.class, open).setup().get();
        View goods = path.findViewById(R.id.goods_view);
        assertTrue("the order's goods show", StandIn.idleUntil(() -> StandIn.shows(goods, "药学专业知识精讲班"), 20000));
        ButterKnifeClicks.reopen();

        // The bank card screen returns the card it was given, its bank chosen in the bank picker.
        path.findViewById(R.id.bank_refund_rela).performClick();
        // The intent is only peeked at here, so returnResult can later take it off the queue and
        // answer it.
        Activity card = startedForResult(path, OrderApplyRefundCardActivity.class);
        card.findViewById(R.id.rl_choose_bank).performClick();
        // This gives the bank picker dialog time to appear before the latest dialog is read.
        StandIn.idleUntil(() -> false, 300);
        // Confirming without scrolling keeps the picker's current bank; the next line checks which
        // bank that is.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tv_choose_bank)).getText().toString());
        ((EditText) card.findViewById(R.id.ed_open_bank_name)).setText("中国工商银行北京海淀支行");
        ((EditText) card.findViewById(R.id.ed_bank_account_name)).setText("王小明");
        ((EditText) card.findViewById(R.id.ed_bank_card_number)).setText("6222020200112233445");
        card.findViewById(R.id.btn_submit).performClick();
        // This needs the card screen's submit to have finished that screen, with its result set.
        returnResult(path, card);
        // The row's text changing to 修改 shows that the path screen received the card.
        assertEquals("修改", ((TextView) path.findViewById(R.id.bank_refund_tv)).getText().toString());

        path.findViewById(R.id.material_refund_rela).performClick();
        Activity material = startedForResult(path, OrderRefundMaterialActivity.class);
        TextView receiver = material.findViewById(R.id.name_tv);
        // The receiver line fills in only after the material screen's load returns, so this waits
        // for it.
        assertTrue(StandIn.idleUntil(() -> "收件人：课堂售后中心".equals(receiver.getText().toString()), 20000));
        ((EditText) material.findViewById(R.id.ed_invoice)).setText("SF1234567890");
        material.findViewById(R.id.btn_submit).performClick();
        returnResult(path, material);

        path.findViewById(R.id.btn_submit).performClick();
        // The submit shows a confirmation dialog; the short wait lets it become the latest dialog.
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
        // A one-element array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] status = new Intent[1];
        assertTrue(StandIn.idleUntil(() -> (status[0] = Shadows.shadowOf(path).getNextStartedActivity()) != null, 20000));
        assertEquals(OrderApplyRefundStatusActivity.class.getName(), status[0].getComponent().getClassName());
        // The status screen is built from the captured intent, since Robolectric only records the
        // start.
        Activity result = Robolectric.buildActivity(OrderApplyRefundStatusActivity.class, status[0]).setup().get();
        TextView state = result.findViewById(R.id.txt_apply_result);
        assertTrue(StandIn.idleUntil(() -> "退费处理中".equals(state.getText().toString()), 20000));
        View changeCard = result.findViewById(R.id.update_card_info_tv);
        assertTrue(StandIn.idleUntil(() -> changeCard.getVisibility() == View.VISIBLE, 20000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as a phone does, so the field shortens it
    public void aReturnedCardKeepsItsWholeOpenBankWhenTheFieldIsTappedAndLeft() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        // The card is given as the path screen passes it back when the user changes the card.
        RefundBankBean returned = new RefundBankBean();
        returned.setBankName("中国工商银行");
        returned.setOpenBankName("北京分行");
        returned.setAccountName("王小明");
        returned.setBankCardNo("6222020200112233445");
        // The card screen as the refund path reopens it to change the card it got back.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderApplyRefundCardActivity.class)
                .putExtra("IS_INSTALLMENT", false).putExtra("ORDER_NO", "O20190701001").putExtra("GOODS_ID", 301L)
                .putExtra("INT_TYPE", OrderApplyRefundCardActivity.TYPE_SHOW).putExtra("BANK_INFO", returned);
        Activity card = Robolectric.buildActivity(OrderApplyRefundCardActivity.class, open).setup().get();
        StandIn.idleUntil(() -> false, 500);
        EditText branch = card.findViewById(R.id.ed_open_bank_name);
        // The field must take focus first, so that moving focus away two steps later counts as
        // leaving it.
        assertTrue(branch.requestFocus());
        assertEquals("北京分行", branch.getText().toString());

        // A long name typed there goes back whole, though the field shows it shortened once left.
        branch.setText("中关村科技园区海淀支行营业部");
        assertTrue(card.findViewById(R.id.ed_bank_account_name).requestFocus());
        card.findViewById(R.id.btn_submit).performClick();
        // The result extra under "bankInfo" must hold the name as typed, not the shortened text
        // the field shows.
        RefundBankBean sent = (RefundBankBean) Shadows.shadowOf(card).getResultIntent().getSerializableExtra("bankInfo");
        assertEquals("中关村科技园区海淀支行营业部", sent.getOpenBankName());
    }

    /** Creates an order of the seed goods on the order form; returns its number from the order list. */
    static String createOrder() {
        Goods4SaleVo goods = new Goods4SaleVo();
        goods.setGoodsId(501);
        goods.setGoodsName("药学专业知识精讲班");
        goods.setCategoryId(1);
        goods.setAmount(1980f);
        goods.setAmountReal(2680f);
        Activity create = Robolectric.buildActivity(OrderCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class).putExtra("GOODS_SALE_VO", goods)).setup().get();
        // This lets the order form load before pay is clicked.
        StandIn.idleUntil(() -> false, 300);
        create.findViewById(R.id.tv_pay).performClick();
        // This gives the order time to be placed before the list is opened.
        StandIn.idleUntil(() -> false, 1500);
        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        // This waits until the first row is bound to a view holder, because the adapter can hold
        // rows before any view exists for them.
        assertTrue(StandIn.idleUntil(() -> (rows[0] = list.findViewById(R.id.recycler_view)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0
                && rows[0].findViewHolderForAdapterPosition(0) != null, 20000));
        // The number returned is the one shown in the list's first row.
        return ((TextView) rows[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_id)).getText().toString();
    }

    /** Taps the view under the root that shows exactly the text. */
    static boolean tap(View view, String text) {
        // The search is depth-first and stops at the first match whose click reports that it was
        // handled.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // If a matching view's performClick returns false, the caller goes on to that view's
            // siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // If nothing matches, nothing is clicked and the result is false.
        return false;
    }

    private static Activity startedForResult(Activity from, Class<? extends Activity> type) throws Exception {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        // This gives the new screen time for its first loading before the test clicks on it.
        StandIn.idleUntil(() -> false, 500);
        ButterKnifeClicks.reopen();
        return screen;
    }

    private static void returnResult(Activity to, Activity from) throws Exception {
        assertTrue(from.isFinishing());
        // This takes the queued start for the screen being returned from.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(to).getNextStartedActivityForResult();
        // Robolectric queues a start for result as a plain start as well. Dropping that entry here
        // keeps the later poll for the status screen from seeing this screen's intent.
        Shadows.shadowOf(to).getNextStartedActivity();
        // receiveResult calls the caller's onActivityResult with the request code it used and the
        // screen's result code and data.
        Shadows.shadowOf(to).receiveResult(started.intent, Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
        StandIn.idleUntil(() -> false, 200);
        ButterKnifeClicks.reopen();
    }
}
