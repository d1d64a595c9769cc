/*
 * Logs in the seed user, exchanges coupon codes, then uses the coupon in the live room's order
 * dialog and on an order screen. It also makes two direct checks of CommonCoupon's sort and
 * findBestCoupon. Coupons stays registered on the default EventBus for the whole first test and is
 * unregistered in finally, so a failed check still removes it. The exchange helper builds a new
 * exchange screen for each code and returns it, so the caller waits on its label or on it
 * finishing. orderView and orderText look up the fragment tagged "orderDialog" on every call and
 * give null while no dialog is shown, so waits can poll them. slideEnds runs frames so that the
 * chooser's slide-out has ended before the next tap.
 */
package com.draremex.academy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.discover.LiveMobileActivity;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Exchanging a coupon code on CouponExchangeActivity against the stand-in: an unknown code is
 * refused with the invalid-code label and the screen stays; the seed code gives a coupon, which
 * the screen hands to the coupon list, and closes; the same code again is refused as used. In the
 * live room's order dialog the coupon is offered for the goods, and choosing no coupon and then the
 * coupon again in the chooser changes the price to pay. The coupon then takes its amount off an
 * order of the seed course, and is offered no more. Coupons of two amounts sort the larger first.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class CouponExchangeTest {

    /** Collects the coupon lists the exchange posts. */
    public static class Coupons {
        /**
         * Gets one entry per CouponEvent posted while registered.
         */
        final List<CouponEvent> events = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the thread that posts.
         */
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
        // The subscriber is registered before the first exchange, so any post from the refused
        // code would also be counted.
        EventBus.getDefault().register(coupons);
        try {
            Activity wrong = exchange("WRONG1");
            TextView label = wrong.findViewById(R.id.tv_label);
            // The refusal is shown in the screen's tv_label rather than as a toast, so the wait
            // polls the label.
            assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(label.getText().toString()), 20000));
            assertFalse(wrong.isFinishing());

            Activity right = exchange("HX2024");
            assertTrue(StandIn.idleUntil(right::isFinishing, 20000));
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            // Exactly one event means the refused code posted nothing. The count is checked before
            // the third exchange.
            assertEquals(1, coupons.events.size());
            assertEquals("HX2024", coupons.events.get(0).getCouponVos().get(0).getCouponNo());
            // The nominal amount is a float, so it is compared with a tolerance.
            assertEquals(100f, coupons.events.get(0).getCouponVos().get(0).getNominalAmount(), 0.001f);

            Activity again = exchange("HX2024");
            TextView usedLabel = again.findViewById(R.id.tv_label);
            assertTrue(StandIn.idleUntil(() -> "兑换码已被使用".equals(usedLabel.getText().toString()), 20000));

            // In the live room's order dialog the coupon is offered for the goods; choosing no
            // coupon and then the coupon again changes the price to pay.
            LiveMobileResponse live = new LiveMobileResponse();
            live.setId(901);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMobileActivity.class).putExtra("LIVE_MOBILE", live);
            FragmentActivity room = Robolectric.buildActivity(LiveMobileActivity.class, intent).setup().get();
            // The room is given 3 s to load before its bubble is tapped.
            StandIn.idleUntil(() -> false, 3000);
            ButterKnifeClicks.reopen();
            room.findViewById(R.id.iv_bubble).performClick();
            // With the 100 coupon chosen by itself, 1980 less 100 gives the ¥1880 to pay.
            assertTrue("the order dialog takes the coupon off", StandIn.idleUntil(() -> "-¥100".equals(orderText(room, R.id.tv_coupon))
                    && "¥1880".equals(orderText(room, R.id.tv_netpay_price)), 20000));

            orderView(room, R.id.rl_coupon).performClick();
            // The chooser shows two rows: the no-coupon entry and the one coupon.
            assertTrue("the chooser lists 不使用优惠券 and the coupon", StandIn.idleUntil(() -> orderView(room, R.id.rv) != null
                    && ((RecyclerView) orderView(room, R.id.rv)).getChildCount() == 2, 20000));
            orderView(room, R.id.rl_select_none).performClick();
            // With no coupon chosen, the coupon label shows how many coupons can be used, and the
            // price goes back to ¥1980.
            assertTrue("without a coupon the full price is paid", StandIn.idleUntil(() -> "1张可用".equals(orderText(room, R.id.tv_coupon))
                    && "¥1980".equals(orderText(room, R.id.tv_netpay_price)), 20000));
            // The chooser has to finish sliding out before rl_coupon is tapped again.
            slideEnds(room);

            orderView(room, R.id.rl_coupon).performClick();
            assertTrue(StandIn.idleUntil(() -> orderView(room, R.id.rv) != null
                    && ((RecyclerView) orderView(room, R.id.rv)).getChildCount() == 2, 20000));
            ((RecyclerView) orderView(room, R.id.rv)).getChildAt(1).performClick();
            assertTrue("the chosen coupon is taken off again", StandIn.idleUntil(() -> "-¥100".equals(orderText(room, R.id.tv_coupon))
                    && "¥1880".equals(orderText(room, R.id.tv_netpay_price)), 20000));
            slideEnds(room);

            // The coupon takes its amount off an order of the seed course, once.
            Intent form = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                    .putExtra("GOODS_SALE_VO", OrderPayTest.seedGoods());
            // The order screen picks the coupon by itself, without any tap, and shows -¥100.
            Activity create = Robolectric.buildActivity(OrderCreateActivity.class, form).setup().get();
            TextView coupon = create.findViewById(R.id.tv_coupon_price);
            assertTrue("the coupon is offered", StandIn.idleUntil(() -> "-¥100".equals(coupon.getText().toString()), 20000));
            ButterKnifeClicks.reopen();
            create.findViewById(R.id.tv_pay).performClick();
            // The pay dialog writes the price with a decimal, "¥1880.0", unlike the order dialog's
            // "¥1880".
            assertTrue("the order costs the goods' amount less the coupon", StandIn.idleUntil(() -> OrderPayTest.payDialog() != null
                    && "¥1880.0".equals(((TextView) OrderPayTest.payDialog().findViewById(R.id.tv_price)).getText().toString()), 20000));
            // The dialog is dismissed before a second order screen is built for the same goods.
            OrderPayTest.payDialog().dismiss();
            Activity next = Robolectric.buildActivity(OrderCreateActivity.class, form).setup().get();
            TextView none = next.findViewById(R.id.tv_coupon_price);
            // Once the order has used the coupon, the same goods find no usable coupon.
            assertTrue("the used coupon is offered no more", StandIn.idleUntil(
                    () -> "无可用优惠券".equals(none.getText().toString()), 20000));
        } finally {
            EventBus.getDefault().unregister(coupons);
        }
    }

    /** The view of that id in the room's shown order dialog, or null. */
    private static View orderView(FragmentActivity room, int id) {
        // findFragmentByTag is null until the dialog fragment is added, and getDialog is null
        // until its dialog is created.
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("orderDialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    /** Draws the order dialog for 400 ms of frames, as a phone does, so the chooser's 300 ms slide out ends. */
    private static void slideEnds(FragmentActivity room) {
        // This is called only while the order dialog is shown, since it dereferences the fragment
        // and dialog directly.
        View window = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("orderDialog")).getDialog().getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, which a window not yet laid out can
        // have, so both are raised to at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        // 25 frames of 16 ms make 400 ms, which is longer than the 300 ms slide.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A view's drawing time is read from this field and drives view animations during
            // draw. It is set to the advanced clock so the slide moves on; the field is null while
            // the window is detached.
            Object info = ReflectionHelpers.getField(window, "mAttachInfo");
            if (info != null) {
                ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
            }
            window.draw(canvas);
        }
    }

    private static String orderText(FragmentActivity room, int id) {
        View view = orderView(room, id);
        // A null view gives null text, so the equals checks in the waits stay false until the
        // dialog is shown.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void couponsOfTwoAmountsSortLargerFirst() {
        // Even indexes get 10 and odd ones 20. The first element is then 10, so only a sort that
        // puts larger amounts first passes both ends.
        List<CouponVo> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            CouponVo coupon = new CouponVo();
            coupon.setNominalAmount(i % 2 == 0 ? 10f : 20f);
            list.add(coupon);
        }
        // The checks read the same list afterwards, so the sort must reorder the list it is given.
        CommonCoupon.sort(list);
        assertEquals(20f, list.get(0).getNominalAmount(), 0f);
        assertEquals(10f, list.get(31).getNominalAmount(), 0f);
    }

    private static Activity exchange(String code) throws Exception {
        Activity screen = Robolectric.buildActivity(CouponExchangeActivity.class).setup().get();
        // The new screen gets 200 ms before the code is typed in.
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
        // Both coupons are type 1, and the goods cost 100.
        for (float amount : new float[]{100f, 20f}) {
            CouponVo coupon = new CouponVo();
            coupon.setCouponType(1);
            coupon.setNominalAmount(amount);
            list.add(coupon);
        }
        // The 100 coupon leaves 100 − 100 = 0 to pay, against 80 with the 20 coupon; a coupon
        // equal to the price must still win.
        assertEquals(100f, CommonCoupon.findBestCoupon(list, goods).getNominalAmount(), 0f);
    }
}
