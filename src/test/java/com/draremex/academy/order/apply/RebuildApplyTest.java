package com.draremex.academy.order.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The rebuild application of the seed's paid order NO900 against the stand-in, opened from its
 * 申请重修 on the order list after the exam area is chosen: the empty form is refused; filled in with
 * the ID card photos from the phone's gallery it is accepted, its status screen opens and the order
 * list's rebuild line reads that the application is under way.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RebuildApplyTest {

    @Test
    public void rebuildApplicationFromTheOrderList() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView rebuild = RefundApplyTest.paidGoodsRow(list).findViewById(R.id.tv_state_apply_rebuild);
        assertEquals("申请重修", rebuild.getText().toString());
        rebuild.performClick();
        RefundApplyTest.chooseArea();
        Intent[] open = new Intent[1];
        assertTrue("the form opens with the area kept", StandIn.idleUntil(
                () -> (open[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null, 20000));
        assertEquals(OrderResetApplyActivity.class.getName(), open[0].getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(OrderResetApplyActivity.class, open[0]).setup().get();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        apply.findViewById(R.id.txt_submit).performClick();
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        ButterKnifeClicks.reopen();

        ((RestudyRequestItem) apply.findViewById(R.id.rri_customer_name)).getEditText().setText("王小明");
        ((RestudyRequestItem) apply.findViewById(R.id.rri_id_card_number)).getEditText().setText("11010519491231002X");
        apply.findViewById(R.id.tv_no_join_exam).performClick();
        ButterKnifeClicks.reopen();
        RefundApplyTest.addIdCardPhotos(apply);
        assertTrue("the status screen opens", RefundApplyTest.submitOpens(apply, OrderResetStatusActivity.class));
        assertTrue("the order's rebuild is under way", StandIn.idleUntil(() -> "重修申请已提交，等待审核".equals(
                ((TextView) RefundApplyTest.paidGoodsRow(list).findViewById(R.id.rebuild_message_tip)).getText().toString()), 20000));
    }
}
