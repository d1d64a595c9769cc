/*
 * Logs the seed user in through StandIn, opens the recommend activity, waits for its RecyclerView
 * to hold three rows, then looks for each of three news titles anywhere in the window.
 */
package com.draremex.academy.recommend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * The recommend screen against the stand-in server: its fragment pages the recommended news, the
 * stand-in's information items of the seed category.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RecommendListTest {

    @Test
    public void recommendScreenListsTheNewsOfTheCategory() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // The log-in result must be non-null before the activity is built; a failed log-in stops
        // the test here.
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        Activity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView list = recommend.findViewById(R.id.recyclerView);
        // Polls, with 20000 as the limit, until exactly three child rows exist; a fourth row or a
        // missing one keeps the condition false.
        assertTrue("the news arrive", StandIn.idleUntil(() -> list.getChildCount() == 3, 20000));
        // The decor view is searched so each title is found wherever the fragment placed it.
        View root = recommend.getWindow().getDecorView();
        assertTrue(StandIn.shows(root, "执业药师考试大纲解读"));
        assertTrue(StandIn.shows(root, "执业药师报名时间公布"));
        assertTrue(StandIn.shows(root, "专业一高频考点速记"));
    }
}
