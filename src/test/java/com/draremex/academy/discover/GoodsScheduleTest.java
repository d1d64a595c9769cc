/*
 * Opens goods 501 as a logged-in user and taps 免费试听. It then checks that the pager moves to index
 * 1 and that a subject page under the detail fragment lists two modules. modules walks the
 * fragment tree again on every poll of StandIn.idleUntil, so a page replaced during loading is
 * still found.
 */
package com.draremex.academy.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The goods page's 课表 against the stand-in server: 免费试听 turns to it, and its subject page,
 * made anew once the goods' modules arrive, lists the subject's two modules.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class GoodsScheduleTest {

    @Test
    public void freeTrialTurnsToTheScheduleListingTheModules() throws Exception {
        ButterKnifeClicks.reopen();
        // With the choreographer paused, frame callbacks run only when Robolectric's looper clock
        // advances, not on their own.
        ShadowChoreographer.setPaused(true);
        // Only the non-null result is checked here; the returned intent is not used.
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        // As the feed's goods cover opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("GOODS_ID", 501L);
        // setup() carries the activity through create, start and resume before any view is looked
        // up.
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, open).setup().get();
        // isShown needs the button and every ancestor visible, so a button present but still
        // hidden does not pass.
        assertTrue("the goods page offers 免费试听", StandIn.idleUntil(() -> goods.findViewById(R.id.tv_audition) != null
                && goods.findViewById(R.id.tv_audition).isShown(), 20000));

        goods.findViewById(R.id.tv_audition).performClick();
        ViewPager tabs = goods.findViewById(R.id.view_pager);
        // The tabs are 简介, 课表, 老师.
        assertEquals(1, tabs.getCurrentItem());
        // All three parts must hold in the same poll, so a list with one row, or two rows none
        // showing 基础精讲, keeps polling until the 20000 limit.
        assertTrue("the schedule lists both modules", StandIn.idleUntil(() -> modules(goods) != null
                && modules(goods).getAdapter().getItemCount() == 2 && StandIn.shows(modules(goods), "基础精讲"), 20000));
    }

    /** The module list of the schedule's shown subject page. */
    private static RecyclerView modules(GoodsActivity goods) {
        Fragment detail = goods.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns the first CourseFragment among the detail fragment's children whose view exists;
        // pages without a view yet are skipped.
        for (Fragment page : detail.getChildFragmentManager().getFragments()) {
            View view = page.getView();
            if (page instanceof CourseFragment && view != null) {
                return view.findViewById(R.id.list_view);
            }
        }
        // Null while no such page exists, which keeps the caller polling.
        return null;
    }
}
