package com.draremex.academy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Exchanging a coupon code on CouponExchangeActivity against the stand-in: an unknown code is
 * refused with the invalid-code label and the screen stays; the seed code gives a coupon, which
 * the screen hands to the coupon list, and closes; the same code again is refused as used. The
 * coupon then takes its amount off an order of the seed course, and is offered no more. Coupons of
 * two amounts sort the larger first.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class CouponExchangeTest {

    /** Collects the coupon lists the exchange posts. */
    public static class Coupons {
        final List<CouponEvent> events = new ArrayList<>();

        @Subscribe
        public void onCoupon(CouponEvent event) {
            events.add(event);
        }
    }

    @Test
    public void seedCodeExchangedWrongAndUsedCodesRefused() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Coupons coupons = new Coupons();
        EventBus.getDefault().register(coupons);
        try {
            Activity wrong = exchange("WRONG1");
            TextView label = wrong.findViewById(R.id.tv_label);
            assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(label.getText().toString()), 20000));
            assertFalse(wrong.isFinishing());

            Activity right = exchange("HX2024");
            assertTrue(StandIn.idleUntil(right::isFinishing, 20000));
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, coupons.events.size());
            assertEquals("HX2024", coupons.events.get(0).getCouponVos().get(0).getCouponNo());
            assertEquals(100f, coupons.events.get(0).getCouponVos().get(0).getNominalAmount(), 0.001f);

            Activity again = exchange("HX2024");
            TextView usedLabel = again.findViewById(R.id.tv_label);
            assertTrue(StandIn.idleUntil(() -> "兑换码已被使用".equals(usedLabel.getText().toString()), 20000));

            // The coupon takes its amount off an order of the seed course, once.
            Intent form = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                    .putExtra("GOODS_SALE_VO", OrderPayTest.seedGoods());
            Activity create = Robolectric.buildActivity(OrderCreateActivity.class, form).setup().get();
            TextView coupon = create.findViewById(R.id.tv_coupon_price);
            assertTrue("the coupon is offered", StandIn.idleUntil(() -> "-¥100".equals(coupon.getText().toString()), 20000));
            ButterKnifeClicks.reopen();
            create.findViewById(R.id.tv_pay).performClick();
            assertTrue("the order costs the goods' amount less the coupon", StandIn.idleUntil(() -> OrderPayTest.payDialog() != null
                    && "¥1880.0".equals(((TextView) OrderPayTest.payDialog().findViewById(R.id.tv_price)).getText().toString()), 20000));
            OrderPayTest.payDialog().dismiss();
            Activity next = Robolectric.buildActivity(OrderCreateActivity.class, form).setup().get();
            TextView none = next.findViewById(R.id.tv_coupon_price);
            assertTrue("the used coupon is offered no more", StandIn.idleUntil(
                    () -> "无可用优惠券".equals(none.getText().toString()), 20000));
        } finally {
            EventBus.getDefault().unregister(coupons);
        }
    }

    @Test
    public void couponsOfTwoAmountsSortLargerFirst() {
        List<CouponVo> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            CouponVo coupon = new CouponVo();
            coupon.setNominalAmount(i % 2 == 0 ? 10f : 20f);
            list.add(coupon);
        }
        CommonCoupon.sort(list);
        assertEquals(20f, list.get(0).getNominalAmount(), 0f);
        assertEquals(10f, list.get(31).getNominalAmount(), 0f);
    }

    private static Activity exchange(String code) throws Exception {
        Activity screen = Robolectric.buildActivity(CouponExchangeActivity.class).setup().get();
        StandIn.idleUntil(() -> false, 200);
        ButterKnifeClicks.reopen();
        ((EditText) screen.findViewById(R.id.et_exchange)).setText(code);
        screen.findViewById(R.id.bt_exchange).performClick();
        return screen;
    }

    @Test
    public void couponAsLargeAsThePriceStaysTheBestChoice() {
        com.draremex.academy.network.databean.Goods4SaleVo goods = new com.draremex.academy.network.databean.Goods4SaleVo();
        goods.setAmount(100f);
        List<CouponVo> list = new ArrayList<>();
        for (float amount : new float[]{100f, 20f}) {
            CouponVo coupon = new CouponVo();
            coupon.setCouponType(1);
            coupon.setNominalAmount(amount);
            list.add(coupon);
        }
        assertEquals(100f, CommonCoupon.findBestCoupon(list, goods).getNominalAmount(), 0f);
    }
}
