package com.draremex.academy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.download.LiveDownloadAdminListActivity;
import com.draremex.academy.download.LiveDownloadedActivity;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A live replay downloaded from its room: the seed's CC live of the day before, found on the home
 * page's live tab, opens in the CC room; its download panel lists the replay with the package size
 * the server gives, a tap downloads and unpacks the package, the live downloads list it under its
 * course module, and it opens in the room from its local file.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LiveReplayDownloadTest {

    /** The seed's finished CC live with its replay (stubs/com/draremex/stub/server/LivePaths). */
    private static final String REPLAY_LIVE = "专业一考点回顾直播";

    private Intent home;

    @Before
    public void logIn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
    }

    @Test
    public void replayDownloadedInItsRoomIsListedAndPlaysFromItsFile() {
        // The live tab of the home page; pulled down, it lists the day before with the replay.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.txt_tab_live).performClick();
        assertTrue(StandIn.idleUntil(() -> liveTab(activity) != null && liveTab(activity).getView() != null, 5000));
        LiveTabFragment tab = liveTab(activity);
        RecyclerView lives = tab.getView().findViewById(R.id.recycler_view);
        assertTrue("today's lives load", StandIn.idleUntil(() -> lives.getChildCount() > 0, 10000));
        // Pulled down (again while the tab is still loading its calendar), the earlier day comes
        // above today's lives: the user scrolls up to it.
        long[] pulled = {0};
        assertTrue("the replay's day loads", StandIn.idleUntil(() -> {
            if (System.currentTimeMillis() - pulled[0] > 1000) {
                tab.onPullRefresh();
                pulled[0] = System.currentTimeMillis();
            }
            lives.scrollToPosition(0);
            return StandIn.shows(lives, REPLAY_LIVE);
        }, 15000));
        row(lives, REPLAY_LIVE).findViewById(R.id.layout_shadow).performClick();
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCCActivity.class.getName(), open.getComponent().getClassName());
        LiveCCActivity room = Robolectric.buildActivity(LiveCCActivity.class, open).setup().get();
        assertTrue("the room plays the replay", StandIn.idleUntil(() -> room.mIsPlayBack, 10000));

        // The download panel lists the replay with its package size; a tap downloads it.
        room.findViewById(R.id.imv_download).performClick();
        RecyclerView panel = room.findViewById(R.id.recycler_view);
        assertTrue("the package size comes", StandIn.idleUntil(() -> StandIn.shows(panel, "大小"), 10000));
        row(panel, REPLAY_LIVE).findViewById(R.id.layout_content).performClick();

        assertTrue("the package arrives and is unpacked", StandIn.idleUntil(
                () -> room.mLiveDownloads.get(0).getDownloadStatus() == DownloadStatus.DONE, 20000));

        // The live downloads, as the panel's bar opens them: the replay under its course module.
        room.findViewById(R.id.layout_download_view).performClick();
        Intent admin = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(LiveDownloadAdminListActivity.class.getName(), admin.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(LiveDownloadAdminListActivity.class, admin).setup().get();
        assertTrue("the module's group is listed", StandIn.idleUntil(
                () -> StandIn.shows(list.findViewById(R.id.recycler_view), "直播串讲"), 5000));
        RecyclerView groups = list.findViewById(R.id.recycler_view);
        row(groups, "直播串讲").findViewById(R.id.layout_content).performClick();
        Intent group = Shadows.shadowOf(list).getNextStartedActivity();
        LiveDownloadedActivity downloaded = Robolectric.buildActivity(LiveDownloadedActivity.class, group).setup().get();
        StandIn.idleUntil(() -> false, 300);
        RecyclerView done = downloaded.findViewById(R.id.recycler_view);
        assertEquals(1, done.getAdapter().getItemCount());

        // It opens in the room from its local file.
        row(done, REPLAY_LIVE).findViewById(R.id.layout_content).performClick();
        Intent local = Shadows.shadowOf(downloaded).getNextStartedActivity();
        assertEquals(LiveCCActivity.class.getName(), local.getComponent().getClassName());
        LiveCCActivity offline = Robolectric.buildActivity(LiveCCActivity.class, local).setup().get();
        StandIn.idleUntil(() -> false, 500);
        assertTrue("it plays from its file", offline.mIsPlayLocal);
        File file = new File(offline.mLiveCachePath);
        assertEquals("the package's video, unpacked where the app keeps it", 4248, file.length());
    }

    /** The live tab the home page shows, or null. */
    private static LiveTabFragment liveTab(HomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveTabFragment) {
                return (LiveTabFragment) f;
            }
        }
        return null;
    }

    /** The list's row showing the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
