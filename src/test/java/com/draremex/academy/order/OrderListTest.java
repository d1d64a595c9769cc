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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.view.dialog.OrderGroupDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The order list against the stand-in: two orders of the seed course, one cancelled from its row;
 * the tabs (待付款, 已付款, 已取消, 全部) list each order under its status, and a row opens the
 * order's detail; once the other is cancelled too, 待付款 shows no rows. A row's pay button bound
 * again for an order past its deadline counts down no more, and the group-buy dialog of an order
 * without other members shows its prices and pays that order.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class OrderListTest {

    @Test
    public void ordersListedByTabAndOpened() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        OrderPayTest.createOrder();
        OrderPayTest.payDialog().dismiss();
        OrderPayTest.createOrder();
        OrderPayTest.payDialog().dismiss();

        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Earlier tests of this JVM may have left orders of the user: the counts are taken relative.
        assertTrue("both orders wait for payment", StandIn.idleUntil(() -> rows(pager, 0) >= 4 && rows(pager, 3) > 0, 20000));
        int unpaidRows = rows(pager, 0);
        int cancelledRows = rows(pager, 2);
        int paidRows = Math.max(rows(pager, 1), 0); // the seed's paid order
        assertEquals(rows(pager, 3), unpaidRows + Math.max(cancelledRows, 0) + paidRows);

        // Cancelling the first order from its goods row (each order is a header row and a goods row).
        RecyclerView unpaid = list(pager, 0);
        unpaid.scrollToPosition(1);
        StandIn.idleUntil(() -> unpaid.findViewHolderForAdapterPosition(1) != null, 2000);
        unpaid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel).performClick();
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> rows(pager, 0) == unpaidRows - 2
                && rows(pager, 2) == Math.max(cancelledRows, 0) + 2, 20000));
        assertEquals(paidRows, Math.max(rows(pager, 1), 0));
        assertEquals(unpaidRows + Math.max(cancelledRows, 0) + paidRows, rows(pager, 3));
        RecyclerView cancelled = list(pager, 2);
        assertTrue(StandIn.idleUntil(() -> cancelled.findViewHolderForAdapterPosition(0) != null, 5000));
        assertEquals("已取消", ((TextView) cancelled.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_status)).getText().toString());

        // The remaining unpaid order opens from its goods row.
        unpaid.scrollToPosition(0);
        assertTrue(StandIn.idleUntil(() -> unpaid.findViewHolderForAdapterPosition(0) != null, 5000));
        String orderNo = ((TextView) unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_id)).getText().toString();
        unpaid.scrollToPosition(1);
        assertTrue(StandIn.idleUntil(() -> unpaid.findViewHolderForAdapterPosition(1) != null, 5000));
        unpaid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_goods).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        TextView id = detail.findViewById(R.id.tv_order_id);
        assertTrue(StandIn.idleUntil(() -> id.getText().toString().equals("订单编号：" + orderNo), 20000));

        // Cancelling the last unpaid order leaves 待付款 without rows, under its no-data view.
        assertTrue(StandIn.idleUntil(() -> unpaid.findViewHolderForAdapterPosition(1) != null, 5000));
        unpaid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel).performClick();
        StandIn.idleUntil(() -> false, 300);
        Dialog last = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        last.findViewById(R.id.btn_ok).performClick();
        assertTrue("待付款 shows no rows", StandIn.idleUntil(() -> rows(pager, 2) == Math.max(cancelledRows, 0) + 4
                && rows(pager, 0) == 0, 20000));
    }

    /** The list of the pager's page. */
    public static RecyclerView list(ViewPager pager, int page) {
        return find(pager.getChildAt(page));
    }

    private static int rows(ViewPager pager, int page) {
        RecyclerView list = page < pager.getChildCount() ? list(pager, page) : null;
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void ordersListedAgainWhenTheScreenIsRecreated() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));

        org.robolectric.android.controller.ActivityController<OrderListActivity> screen =
                Robolectric.buildActivity(OrderListActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.view_pager);
        assertTrue(StandIn.idleUntil(() -> rows(pager, 3) > 0, 20000));
        int all = rows(pager, 3);

        // As after a rotation or a restored process: the pager's pages come back from the saved
        // state.
        android.os.Bundle state = new android.os.Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        Activity again = Robolectric.buildActivity(OrderListActivity.class).setup(state).get();
        ViewPager restored = again.findViewById(R.id.view_pager);
        assertTrue("the recreated screen lists the orders again",
                StandIn.idleUntil(() -> rows(restored, 3) == all, 20000));
    }

    @Test
    public void payButtonRowReusedForAnOrderPastItsDeadlineCountsNoMore() {
        ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ObligationView pay = new ObligationView(screen);
        screen.setContentView(pay);
        long now = System.currentTimeMillis();
        // The row counted down for an order with ten minutes left, then is bound again (as the
        // list's setNull and bind do) for an order whose deadline has just passed, and shown.
        pay.setTimeLimit(now + 600000);
        pay.forceStop();
        pay.setTimeLimit(now - 1000);
        TextView text = pay.findViewById(R.id.tv_text);
        String bound = text.getText().toString();
        pay.setVisibility(View.GONE);
        pay.setVisibility(View.VISIBLE);
        assertFalse("no countdown runs for the earlier order",
                StandIn.idleUntil(() -> !bound.equals(text.getText().toString()), 2500));
    }

    @Test
    public void groupBuyDialogWithoutOtherMembersShowsPricesAndPaysItsOrder() throws Exception {
        ShadowChoreographer.setPaused(true);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderGroupDialog group = new OrderGroupDialog();
        group.setData(new ArrayList<>(), 299f, 199f, 42L);
        group.show(screen.getSupportFragmentManager());
        screen.getSupportFragmentManager().executePendingTransactions();
        Dialog shown = group.getDialog();
        assertEquals("¥199", ((TextView) shown.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("¥100", ((TextView) shown.findViewById(R.id.tv_discount)).getText().toString());
        ButterKnifeClicks.reopen();
        shown.findViewById(R.id.tv_pay).performClick();
        // The click closed the dialog before ButterKnife's guard re-opened: it is opened for the
        // tests that follow.
        ButterKnifeClicks.reopen();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(42L, open.getLongExtra("ORDER_ID", 0));
    }
}
