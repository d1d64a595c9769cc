package com.draremex.academy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.live.base.HxLiveFactory;
import com.draremex.academy.live.base.LiveFactoryManager;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.CcReplayView;
import unnamed.PlayerListener;
import unnamed.ReplayPlayerProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Live against the stand-in server: the seed live (today 19:00 to 21:00) opens in the live room
 * the way the app looks it up by id, in the CC room with the play info the server gives, and in
 * the study-plan task's live alert; the live on now (the stand-in's 法规 live) opens its room from
 * its row on the home page's live tab, and from a push about it that the user opens.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LiveRoomsTest {

    /** The seed live and the study-plan task about it (stubs/com/draremex/stub/server). */
    private static final int LIVE_ID = 901;
    private static final String LIVE_NAME = "专业一考点直播串讲";
    private static final int TASK_ID = 951;
    /** The 法规 live that is on from an hour before the stand-in's start to an hour after. */
    private static final int ON_NOW_ID = 904;
    private static final String ON_NOW = "药事管理与法规直播答疑";

    private Intent home;

    @Before
    public void logIn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
    }

    @Test
    public void liveRoomOpensWithTheSeedLiveLookedUpById() {
        // As the live alert's main button enters the room: the live looked up by its id.
        Activity from = Robolectric.buildActivity(LiveAlertActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveAlertActivity.class).putExtra("taskId", TASK_ID)).setup().get();
        CommonStart.toLiveActivityById(from, LIVE_ID);
        Intent[] open = new Intent[1];
        assertTrue(StandIn.idleUntil(() -> (open[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null, 10000));
        assertEquals(LiveActivity.class.getName(), open[0].getComponent().getClassName());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, open[0]).setup().get();
        StandIn.idleUntil(() -> false, 500);
        assertEquals(LIVE_NAME, ((TextView) room.findViewById(R.id.txt_live_title)).getText().toString());
    }

    @Test
    public void ccRoomLoadsThePlayInfoOfTheSeedLive() {
        LiveVo live = seedLive();
        live.setServiceProvider(LiveVo.SERVICE_CC_LIVE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCCActivity.class)
                .putExtra("LIVE_ENTRY", live).putExtra("FROM_ENTRY_LIVE", 206);
        LiveCCActivity room = Robolectric.buildActivity(LiveCCActivity.class, intent).setup().get();
        assertTrue("the play info loads", StandIn.idleUntil(() -> {
            try {
                return room.playInfo != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        }, 10000));
        assertEquals(LIVE_ID, room.playInfo.getLiveId());
        assertEquals("cc901", room.playInfo.getExternalId());
        assertEquals(LIVE_NAME, room.playInfo.getLiveName());
    }

    @Test
    public void bothFactoriesGiveTheCcLivePlayerForALiveAndTheReplayPlayerForAReplay() {
        // The live player (its CC room made by init's "type" 2, as the CC room's initPlay passes)
        // for a live, the replay player (a record id or a downloaded path) for a replay.
        assertTrue(new HxLiveFactory().getPlayer("CC", false) instanceof ReplayPlayerProxy);
        assertTrue(new HxLiveFactory().getPlayer("CC", true) instanceof CcReplayView);
        assertTrue(new LiveFactoryManager().getPlayer("CC", false) instanceof ReplayPlayerProxy);
        assertTrue(new LiveFactoryManager().getPlayer("CC", true) instanceof CcReplayView);
    }

    @Test
    public void ccReplayPlayButtonAndLeavingTheScreenPauseAndResumeTheReplay() throws Exception {
        ActivityController<LiveCCActivity> controller = Robolectric.buildActivity(LiveCCActivity.class,
                com.draremex.academy.StartScreen.intent(RuntimeEnvironment.getApplication(), LiveCCActivity.class.getName(),
                        "LIVE_ENTRY:com.draremex.academy.network.databean.LiveVo={\"liveId\":902,\"status\":2,\"serviceProvider\":5,"
                                + "\"webcast\":{\"liveId\":902,\"playBack\":1,\"webcastId\":902}},FROM_ENTRY_LIVE:int=204")).setup();
        LiveCCActivity room = controller.get();
        assertTrue("the seed CC replay gets its player", StandIn.idleUntil(() -> room.getMLivePlayer() != null, 10000));
        // The seed replay's online player, as the room made it, telling this test what it does.
        String[] last = new String[1];
        CcReplayView player = new CcReplayView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordId", "r902");
        player.init(room, params, null, null, (PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayerListener.class}, (proxy, method, args) -> last[0] = method.getName()));
        room.setMLivePlayer(player);
        tapPlay(room);
        assertEquals("a tap plays", "onPlayResume", last[0]);
        tapPlay(room);
        assertEquals("the next tap pauses", "onPlayPause", last[0]);
        tapPlay(room);
        controller.pause();
        assertEquals("leaving the screen pauses the playing replay", "onPlayPause", last[0]);
        controller.resume();
        assertEquals("coming back plays it on", "onPlayResume", last[0]);
    }

    @Test
    public void liveAlertShowsTheTaskLiveInItsState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAlertActivity.class)
                .putExtra("taskId", TASK_ID).putExtra("from", "notification");
        LiveAlertActivity alert = Robolectric.buildActivity(LiveAlertActivity.class, intent).setup().get();
        TextView title = alert.findViewById(R.id.tv_title_luhai);
        assertTrue("the task's live loads", StandIn.idleUntil(() -> LIVE_NAME.equals(title.getText().toString()), 10000));
        assertFalse("the loading overlay is gone", StandIn.shows(alert.getWindow().getDecorView(), "正在全力加载")
                || alert.findViewById(R.id.lav_loading).isShown());
        long start = seedLive().getLiveStartTime();
        long now = System.currentTimeMillis();
        if (now < start) {
            // Coming: the bookings so far and a way to book.
            assertTrue(StandIn.shows(alert.findViewById(R.id.tv_live_reserve), "128人已预约"));
            assertTrue(StandIn.shows(alert.findViewById(R.id.tv_live_alert_open), ""));
        } else {
            assertTrue(StandIn.shows(alert.findViewById(R.id.tv_live_main),
                    now < start + 2 * 3600 * 1000L ? "进入直播" : "进入课程回放"));
        }
    }

    @Test
    public void liveOnNowOpensItsRoomFromTheLiveTabRow() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.txt_tab_live).performClick();
        View[] row = new View[1];
        assertTrue("the live on now is listed", StandIn.idleUntil(() -> (row[0] = row(activity, ON_NOW)) != null, 15000));
        row[0].findViewById(R.id.layout_shadow).performClick();
        assertRoomOf(activity, ON_NOW);
    }

    @Test
    public void livePushOpenedOpensTheLiveRoom() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"89\",\"type\":\"live\",\"liveId\":" + ON_NOW_ID + "}")
                .putExtra("cn.jpush.android.MSG_ID", "m89"));
        StandIn.idleUntil(() -> false, 300);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertRoomOf(Robolectric.buildActivity(HomeActivity.class, opened).setup().get(), ON_NOW);
    }

    /** Taps the play/pause button, a while after the last tap, as ButterKnife takes it then. */
    private static void tapPlay(Activity room) throws Exception {
        ButterKnifeClicks.reopen();
        room.findViewById(R.id.imv_play).performClick();
    }

    /** The Gensee room that the screen opens next, titled with the live. */
    private static void assertRoomOf(Activity from, String liveName) {
        Intent[] open = new Intent[1];
        assertTrue("a room opens", StandIn.idleUntil(() -> (open[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null, 10000));
        assertEquals(LiveActivity.class.getName(), open[0].getComponent().getClassName());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, open[0]).setup().get();
        StandIn.idleUntil(() -> false, 500);
        assertEquals(liveName, ((TextView) room.findViewById(R.id.txt_live_title)).getText().toString());
    }

    /** The live tab's row that shows the text, once listed; the list is scrolled on to it, as a user would. */
    private static View row(HomeActivity home, String text) {
        RecyclerView lives = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveTabFragment && f.getView() != null) {
                lives = f.getView().findViewById(R.id.recycler_view);
            }
        }
        for (int i = 0; lives != null && i < lives.getChildCount(); i++) {
            if (StandIn.shows(lives.getChildAt(i), text)) {
                return lives.getChildAt(i);
            }
        }
        if (lives != null) {
            lives.scrollBy(0, lives.getHeight() / 2);
        }
        return null;
    }

    /** The seed live as the lists hand it on. */
    private static LiveVo seedLive() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        LiveVo live = new LiveVo();
        live.setLiveId(LIVE_ID);
        live.setLiveName(LIVE_NAME);
        live.setCategoryId(1);
        live.setSubjectId(101);
        live.setLiveStartTime(c.getTimeInMillis());
        live.setLiveEndTime(c.getTimeInMillis() + 2 * 3600 * 1000L);
        return live;
    }
}
