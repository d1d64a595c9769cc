/*
 * Logs in the seed user, opens the home screen, switches to the me tab and checks today's figures
 * and the exam count-down by their text views.
 */
package com.draremex.academy.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The me tab against the stand-in server: the seed user's figures of today (watch time, login days,
 * questions done) and the days left until the category's exam.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class MyTabTest {

    @Test
    public void todaysFiguresAndExamCountDownShown() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent login = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", login);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login).setup().get();
        home.findViewById(R.id.txt_tab_me).performClick();
        // tv_loginDays is null until the me tab has been built, so it is checked for null before
        // its text is read.
        assertTrue("today's figures", StandIn.idleUntil(() -> home.findViewById(R.id.tv_loginDays) != null
                && StandIn.shows(home.findViewById(R.id.tv_loginDays), "1"), 20000));
        // These two are read without waiting, once login days has appeared, so they must already
        // be bound by then.
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_todayDoneQuestionCount)).getText().toString());
        assertEquals("0分", ((TextView) home.findViewById(R.id.tv_todayWatchHour)).getText().toString());
        // The count-down row is waited for on its own, since it can become visible later than the
        // figures.
        assertTrue("the exam count-down", StandIn.idleUntil(() -> home.findViewById(R.id.lv_count_down).getVisibility() == View.VISIBLE, 20000));
        assertEquals("距离执业药师还有", ((TextView) home.findViewById(R.id.tv_count_down_start)).getText().toString());
        // Only digits are required, because the number of days left depends on the day the test
        // runs.
        assertTrue(((TextView) home.findViewById(R.id.tv_count_down)).getText().toString().matches("\\d+"));
    }
}
