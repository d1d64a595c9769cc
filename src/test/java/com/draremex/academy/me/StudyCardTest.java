package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Study cards against the stand-in server, opened from the me tab's service tools (激活学习卡): a
 * code that names no card is refused with the server's message; a seed card's code (in any case) activates it and the activation history lists its
 * course; the same code cannot be activated again. The history's 去学习 shows the course tab of the
 * one home screen.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class StudyCardTest {

    @Test
    public void cardActivatedOnceAndListedWrongCodeRefused() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity homeActivity = homeScreen.get();
        homeActivity.findViewById(R.id.txt_tab_me).performClick();
        StandIn.idleUntil(() -> false, 500);
        ViewGroup tools = homeActivity.findViewById(R.id.rv_service_tools);
        View tool = null;
        for (int i = 0; i < tools.getChildCount(); i++) {
            tool = StandIn.shows(tools.getChildAt(i), "激活学习卡") ? tools.getChildAt(i) : tool;
        }
        assertNotNull("the me tab's service tools list the activation", tool);
        tool.performClick();
        Intent opened = Shadows.shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(ActivateStudyCardActiviy.class.getName(), opened.getComponent().getClassName());
        Activity activate = Robolectric.buildActivity(ActivateStudyCardActiviy.class, opened).setup().get();

        assertEquals("学习卡不存在，请核对后重新输入", exchange(activate, "ZZ9999"));
        assertNull("a refused code opens no history", Shadows.shadowOf(activate).getNextStartedActivity());

        assertNull("a seed card's code activates", exchange(activate, "hx8c2d"));
        Intent history = Shadows.shadowOf(activate).getNextStartedActivity();
        assertEquals(ActivatehistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ActivatehistoryActivity.class, history).setup().get();
        assertTrue("the activated card's course", StandIn.idleUntil(() -> StandIn.shows(
                list.findViewById(R.id.rcv_activate_history), "药学专业知识精讲班"), 20000));
        assertTrue(StandIn.shows(list.findViewById(R.id.rcv_activate_history), "180天后到期"));

        assertEquals("该学习卡已被激活", exchange(activate, "HX8C2D"));

        // 去学习 starts the home screen, which is singleTask: Android hands the intent to the one
        // below (onNewIntent) instead of opening a second; it shows its course tab.
        list.findViewById(R.id.rcv_activate_history).findViewById(R.id.tv_go_to_study).performClick();
        Intent goStudy = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, list.getPackageManager().getActivityInfo(goStudy.getComponent(), 0).launchMode);
        homeScreen.newIntent(goStudy);
        StandIn.idleUntil(() -> false, 500);
        assertTrue("the course tab", homeActivity.findViewById(R.id.txt_tab_lesson).isSelected());
        assertFalse(homeActivity.findViewById(R.id.txt_tab_me).isSelected());
    }

    /** Types the code and taps exchange; returns the error toast, or null when none showed. */
    private static String exchange(Activity activate, String code) {
        ShadowToast.reset();
        ((EditText) activate.findViewById(R.id.et_activate_input)).setText(code);
        activate.findViewById(R.id.tv_exchange).performClick();
        // The result dialog closes itself after 2 s (and then opens the history on success).
        StandIn.idleUntil(() -> false, 3000);
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }
}
