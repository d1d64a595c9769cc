package com.draremex.academy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveFilterEntity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The live tab's filter as a user sets it: 法规 alone (the all-subjects box untick, then 法规) and
 * 未观看 reach the filter that the live tab's calendar and list requests read.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LiveFilterTest {

    @Test
    public void chosenSubjectAndWatchStatusReachTheFilter() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        // As the live tab's filter reset leaves it: no saved filter, so the subjects load anew.
        SharedSession.getInstance().setFilterEntity(null);
        LiveFilterActivity filter = Robolectric.buildActivity(LiveFilterActivity.class).setup().get();
        RecyclerView subjects = filter.findViewById(R.id.rv_subjects);
        assertTrue("the subjects load", StandIn.idleUntil(() -> subjects.getChildCount() == 2, 10000));

        filter.findViewById(R.id.cb_all_subjects).performClick();
        StandIn.idleUntil(() -> false, 300);
        for (int i = 0; i < subjects.getChildCount(); i++) {
            CheckBox subject = (CheckBox) subjects.getChildAt(i);
            if ("法规".contentEquals(subject.getText())) {
                subject.performClick();
            }
        }
        filter.findViewById(R.id.rb_no_watched).performClick();
        filter.findViewById(R.id.tv_ok).performClick();

        LiveFilterEntity chosen = SharedSession.getInstance().getFilterEntity();
        assertEquals("102", chosen.getSelectedSubjectIds());
        assertEquals(1, chosen.getWatchStatus());
    }
}
