package com.draremex.academy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying the seed course against the stand-in: the order form creates the order and opens the pay
 * dialog with the order's pay ways; paying with Alipay reaches the Alipay stand-in, which answers
 * cancelled, so the dialog shows the cancellation; giving up opens the order detail, still unpaid.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class OrderPayTest {

    /** The seed goods as the goods detail hands it to the order form. */
    static Goods4SaleVo seedGoods() {
        Goods4SaleVo goods = new Goods4SaleVo();
        goods.setGoodsId(501);
        goods.setGoodsName("药学专业知识精讲班");
        goods.setCategoryId(1);
        goods.setAmount(1980f);
        goods.setAmountReal(2680f);
        goods.setServiceLimitType(1);
        goods.setServiceDateLimit("1830254400000");
        return goods;
    }

    /** Creates an order of the seed goods on the order form; returns the form with its pay dialog. */
    static Activity createOrder() throws Exception {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                .putExtra("GOODS_SALE_VO", seedGoods());
        Activity create = Robolectric.buildActivity(OrderCreateActivity.class, form).setup().get();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        create.findViewById(R.id.tv_pay).performClick();
        assertTrue("the pay dialog lists the order's pay ways", StandIn.idleUntil(
                () -> payDialog() != null && payDialog().findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE
                        && ((TextView) payDialog().findViewById(R.id.tv_price)).getText().length() > 0, 20000));
        return create;
    }

    /** The shown pay dialog's window, or null. */
    static Dialog payDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rl_alipay) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void seedCourseBoughtWithAlipayStaysUnpaid() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Activity create = createOrder();
        Dialog pay = payDialog();
        assertEquals("¥1980.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(((TextView) create.findViewById(R.id.tv_overtime)).getText().toString().endsWith("2027-12-31"));

        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        TextView aliError = pay.findViewById(R.id.tv_ali_error_msg);
        assertTrue("the Alipay stand-in answers cancelled", StandIn.idleUntil(
                () -> "用户取消支付".equals(aliError.getText().toString()), 20000));

        // Giving up the payment leads to the order's detail: waiting for payment, created just now.
        pay.findViewById(R.id.iv_close).performClick();
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_cancel).performClick();
        Intent detailIntent = Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_status_title);
        assertTrue(StandIn.idleUntil(() -> "待付款".equals(status.getText().toString()), 20000));
        String time = ((TextView) detail.findViewById(R.id.tv_order_time)).getText().toString();
        assertTrue(time, time.matches("下单时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
