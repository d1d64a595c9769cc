package com.draremex.academy.course.ui;

import static com.draremex.academy.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home title's route: tapping it opens the category chooser through the router's
 * "/common/sku/category" page, and the category chosen there (the seed's one category and its
 * direction, from the stand-in's chooser list) comes back to the home page.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class SkuCategoryRouteTest {

    @Test
    public void homeTitleOpensTheChooserAndTheChosenCategoryComesBackToHome() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent next = StandIn.logIn("13800000001", "study123");
        assertNotNull(next);
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(home.findViewById(R.id.tv_title), "执业药师"), 30000));

        home.findViewById(R.id.rl_title).performClick();
        Intent route = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("the home title opens a page", route);
        assertEquals(SkuCategoryActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("/common/sku/category", String.valueOf(route.getData()));
        assertTrue(route.getBooleanExtra("JUST_FINISH_AFTER_CHOOSE", false));

        Activity chooser = Robolectric.buildActivity(SkuCategoryActivity.class, route).setup().get();
        View[] direction = new View[1];
        assertTrue("the chooser lists the seed category's direction", StandIn.idleUntil(
                () -> (direction[0] = text(chooser.getWindow().getDecorView(), "西药方向")) != null, 30000));
        direction[0].performClick();

        // Opened to choose and come back, the chooser closes on the choice; the session holds it.
        assertTrue(chooser.isFinishing());
        assertEquals(1, SharedSession.getInstance().getCategoryId());
        assertEquals("执业药师", SharedSession.getInstance().getCategoryName());
        assertEquals("西药方向", SharedSession.getInstance().getDirectionName());
        assertTrue("home shows the chosen category", StandIn.idleUntil(
                () -> StandIn.shows(home.findViewById(R.id.tv_title), "执业药师"), 30000));
    }
}
