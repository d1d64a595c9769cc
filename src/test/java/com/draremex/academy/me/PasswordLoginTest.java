package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login of the seed user on the app's login screen against the stand-in server, then
 * the home screen with the seed data.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class PasswordLoginTest {

    @Test
    public void seedUserLogsInWithPasswordAndHomeShowsTheSeedData() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent next = StandIn.logIn("13800000001", "study123");
        assertNotNull("login leads on to another screen (toast: " + ShadowToast.getTextOfLatestToast() + ")", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The seed user's category, which the stand-in answers to the login's sku query, heads the
        // home page.
        assertTrue("home shows the seed user's category", StandIn.idleUntil(() -> StandIn.shows(
                home.findViewById(R.id.tv_title), "执业药师"), 30000));
    }
}
