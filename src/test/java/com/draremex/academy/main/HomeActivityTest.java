package com.draremex.academy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.CourseFragment;
import com.draremex.academy.discover.view.ui.fragment.DiscoveryFragment;
import com.draremex.academy.exam.ExamTabFragment;
import com.draremex.academy.live.LiveTabFragment;
import com.draremex.academy.my.ui.MyFragment;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home screen: it opens on the discovery tab (with the server unreachable its requests fail
 * and the content stays empty), and each tab of its bar shows that tab's fragment in the content
 * area, hiding the one shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The one fragment shown in the content area. */
    private static Fragment shown(HomeActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.layout_content) {
                assertEquals("one fragment shown", null, shown);
                shown = fragment;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static Fragment select(HomeActivity activity, int tabId) {
        View tab = activity.findViewById(tabId);
        assertTrue(tab.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(tab.isSelected());
        return shown(activity);
    }

    @Test
    public void opensOnDiscoveryAndEachTabShowsItsFragment() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());

        int[] tabs = {R.id.txt_tab_discover, R.id.txt_tab_lesson, R.id.txt_tab_live, R.id.txt_tab_exam, R.id.txt_tab_me};
        for (int tab : tabs) {
            assertEquals(View.VISIBLE, activity.findViewById(tab).getVisibility());
        }
        Fragment discovery = shown(activity);
        assertTrue(discovery instanceof DiscoveryFragment);
        assertTrue(activity.findViewById(R.id.txt_tab_discover).isSelected());

        assertTrue(select(activity, R.id.txt_tab_live) instanceof LiveTabFragment);
        assertFalse(activity.findViewById(R.id.txt_tab_discover).isSelected());
        assertTrue(select(activity, R.id.txt_tab_exam) instanceof ExamTabFragment);
        assertTrue(select(activity, R.id.txt_tab_me) instanceof MyFragment);
        // Back on discovery, the same fragment is shown again rather than a new one.
        assertSame(discovery, select(activity, R.id.txt_tab_discover));
        assertTrue(select(activity, R.id.txt_tab_lesson) instanceof CourseFragment);
    }
}
