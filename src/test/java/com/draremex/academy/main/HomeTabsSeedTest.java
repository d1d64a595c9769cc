package com.draremex.academy.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home screen's tabs with the stand-in server's seed data, after the seed user logs in: the
 * discover tab's 嗨头条 feed and the seed live in its live row, the course tab's course with its
 * subject tab and modules, the live tab's lives of today, the "me" tab's activity centre.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class HomeTabsSeedTest {

    @Test
    public void eachTabShowsTheSeedData() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        View content = activity.findViewById(R.id.layout_content);

        // Discover (the first tab): the information feed (the rows that fit the screen) and the
        // mobile live row.
        assertTrue("the 嗨头条 feed", StandIn.idleUntil(() -> StandIn.shows(content, "执业药师考试大纲解读")
                && StandIn.shows(content, "执业药师报名时间公布"), 30000));
        assertTrue("the seed live in the live row", StandIn.shows(content, "专业一考点直播串讲"));

        activity.findViewById(R.id.txt_tab_lesson).performClick();
        assertTrue("the course with its subject tab and modules", StandIn.idleUntil(
                () -> StandIn.shows(content, "药学专业知识精讲班") && StandIn.shows(content, "专业一")
                        && StandIn.shows(content, "基础精讲") && StandIn.shows(content, "直播串讲"), 20000));

        activity.findViewById(R.id.txt_tab_live).performClick();
        assertTrue("today's lives", StandIn.idleUntil(
                () -> StandIn.shows(content, "今天") && StandIn.shows(content, "李老师"), 20000));

        activity.findViewById(R.id.txt_tab_me).performClick();
        assertTrue("the activity centre", StandIn.idleUntil(
                () -> StandIn.shows(content, "21天打卡挑战") && StandIn.shows(content, "坚持学习赢好礼"), 20000));
    }
}
