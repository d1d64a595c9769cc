package com.draremex.academy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.chinaums.pppay.ActivityNFCPay;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.utils.PayUtils;
import com.unionpay.UPPayActivity;
import com.unionpay.UPPayAssistEx;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying an order with UnionPay as the app does it: the order detail waits for the pay result, and
 * UnionPayResultActivity starts the UnionPay control for the order's trade number and reports what
 * the control answers. The stand-in control answers "cancel": the order stays unpaid. Only this
 * test's own call of {@link UPPayAssistEx#setPayResultForTesting} makes a payment succeed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayOrderTest {

    private static final long ORDER_ID = 1001L;

    /** Collects the pay events that the app posts. */
    public static class PayEvents {
        final List<Long> paid = new ArrayList<>();
        final List<String> failed = new ArrayList<>();

        @Subscribe
        public void onPaySuccess(PaySuccessEvent event) {
            paid.add(event.orderId);
        }

        @Subscribe
        public void onPayFail(PayFailEvent event) {
            failed.add(event.msg);
        }
    }

    @After
    public void tearDown() {
        UPPayAssistEx.setPayResultForTesting(UPPayAssistEx.RESULT_CANCEL);
    }

    /** Pays the order through UnionPayResultActivity and the UnionPay control it starts. */
    private void payWithUnionPay() {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), UnionPayResultActivity.class)
                .putExtra("tn", "201907010000001").putExtra("orderId", ORDER_ID);
        Activity pay = Robolectric.buildActivity(UnionPayResultActivity.class, request).setup().get();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(UPPayActivity.class.getName(), started.intent.getComponent().getClassName());
        Shadows.shadowOf(pay).clearNextStartedActivities();
        Activity control = Robolectric.buildActivity(UPPayActivity.class, started.intent).setup().get();
        assertTrue(control.isFinishing());
        Shadows.shadowOf(pay).receiveResult(started.intent, Shadows.shadowOf(control).getResultCode(),
                Shadows.shadowOf(control).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void unionPayLeavesTheOrderUnpaidUntilTheTestSetsTheAnswer() {
        ShadowChoreographer.setPaused(true);
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try {
            Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                    .putExtra("ORDER_ID", ORDER_ID).putExtra("ORDER_AUTO_SHOW_PAY", false);
            Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Shadows.shadowOf(detail).clearNextStartedActivities();

            // The stand-in control answers as no payment could be made: cancelled, nothing paid.
            payWithUnionPay();
            assertTrue(events.paid.isEmpty());
            assertEquals(1, events.failed.size());
            assertEquals("用户取消了支付", events.failed.get(0));
            assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
            assertFalse(detail.isFinishing());

            // Only the test's own answer makes the payment succeed: the order detail then goes to the
            // order list with the success result.
            UPPayAssistEx.setPayResultForTesting("success");
            payWithUnionPay();
            assertEquals(1, events.paid.size());
            assertEquals(ORDER_ID, (long) events.paid.get(0));
            Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
            assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(PayUtils.PayResult.success, next.getSerializableExtra("PAY_SUCCESS"));
            assertTrue(detail.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * The NFC pay screen shows its success dialog for the pay-success broadcast; a closed screen
     * no longer listens, and the screen opened after it shows a dialog of its own.
     */
    @Test
    public void nfcPayScreenAnswersThePaySuccessOnlyWhileItIsOpen() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNFCPay.class)
                .putExtra("merchantUserId", "u1001");
        Intent success = new Intent(ActivityNFCPay.showOnlineDialogAction);
        ActivityController<ActivityNFCPay> screen = Robolectric.buildActivity(ActivityNFCPay.class, intent).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(success);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        screen.pause().stop().destroy();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(success).isEmpty());

        Robolectric.buildActivity(ActivityNFCPay.class, intent).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(success);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
