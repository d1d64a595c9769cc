/*
 * Starts the app the way a launcher would and walks the first-run guide to login. launch() takes
 * the manifest's launcher intent, loads that activity class by name and runs it through setup().
 * The test then checks that the dots follow the pager and that the last page's button starts
 * LoginActivity.
 */
package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.main.AppContext;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app's start as a device makes it: the Application from the manifest, then the LAUNCHER
 * activity, the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private Activity launch() throws Exception {
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // The activity comes from the manifest's LAUNCHER entry rather than being named in the
        // test.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstStartShowsTheGuideAndItsExperienceButtonLeadsToLogin() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        Activity activity = launch();
        assertTrue(activity instanceof NavigationActivity);
        ViewPager pager = activity.findViewById(R.id.vp_navigation);
        LinearLayout dots = activity.findViewById(R.id.ll_point_group);
        // One dot per guide page, four of each.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Selecting page 2 must move the selection off dot 0, not add a second one.
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertTrue(!dots.getChildAt(0).isSelected());

        pager.setCurrentItem(3);
        // The clock moves only here, so the page change and its frames run before the click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.btn_experience).performClick();
        // ButterKnife takes clicks again only after a task that the click posts has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The shadow records started intents instead of launching them, so this is the one the
        // button sent.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
