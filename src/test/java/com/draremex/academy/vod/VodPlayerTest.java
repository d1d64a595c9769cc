package com.draremex.academy.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.RecordDownloadedActivity;
import com.draremex.academy.download.RecordDownloadingActivity;
import com.draremex.academy.lesson.LessonVodListActivity;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.gson.Gson;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recorded video against the stand-in server: the seed course's video module opened from its
 * lesson list, as the course page opens it, plays its first video from the server's play info with
 * the module's playlist; a second video chosen from the playlist takes its place; a watched point
 * is reported, kept by the server and comes back; the player shows the lesson's length (25:00) and
 * the audio switch plays through the audio service, whose 快进15秒 moves it by 15 s and which the
 * lock screen shows; its speed word reads 1X and, tapped, 2X; the casting dialog closes by its
 * cancel word; two videos downloaded from the player are listed, play from their files and are
 * deleted in the list's edit mode.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class VodPlayerTest {

    /** The seed course's video module and its videos (stubs/com/draremex/stub/server/Seed). */
    private static final String MODULE = "{\"moduleId\":601,\"moduleName\":\"基础精讲\",\"goodsId\":501,"
            + "\"goodsCatalogId\":701,\"categoryId\":1,\"videoTotal\":2,\"type\":1}";
    private static final String MEDIA = "http://vod.localhost/";

    @Before
    public void logIn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
    }

    @Test
    public void courseVideoOpensWithItsPlayUrlAndPlaylist() {
        ActivityController<VodPlayerActivity> player = openFirstVideo();
        VodPlayerActivity vod = player.get();
        assertTrue("the playlist shows both videos", StandIn.idleUntil(() -> rows(vod).length == 2, 10000));
        PlaybackInfo info = vod.getPlayBackInfo();
        assertEquals(801, info.videoId);
        assertEquals(MEDIA + "video/801.mp4", info.getVideoUri());
        assertEquals(MEDIA + "audio/801.mp3", info.getAudioUri());
        assertEquals("第一章 药物与药学专业知识", ((TextView) vod.findViewById(R.id.top_bar_title)).getText().toString());
        assertTrue(StandIn.shows(rows(vod)[1], "第二章 药物的结构与作用"));
    }

    @Test
    public void secondVideoChosenFromThePlaylistSwitchesThePlayer() {
        VodPlayerActivity vod = openFirstVideo().get();
        assertTrue(StandIn.idleUntil(() -> rows(vod).length == 2, 10000));

        rows(vod)[1].findViewById(R.id.ll_content).performClick();
        PlaybackInfo info = vod.getPlayBackInfo();
        assertTrue("the second video's play info loads", StandIn.idleUntil(
                () -> (MEDIA + "video/802.mp4").equals(info.getVideoUri()), 10000));
        assertEquals(802, info.videoId);
        assertEquals(1, vod.getPlaylistFragment().getIndex());
        assertEquals("第二章 药物的结构与作用", ((TextView) vod.findViewById(R.id.top_bar_title)).getText().toString());
    }

    @Test
    public void watchedPointIsKeptAndComesBack() throws Exception {
        ActivityController<VodPlayerActivity> player = openFirstVideo();
        VodPlayerActivity vod = player.get();
        // About five seconds of playing, in real time like the app's watch timer.
        assertTrue(StandIn.idleUntil(() -> vod.getPlayBackInfo().position > 0, 10000));
        long until = System.currentTimeMillis() + 5500;
        while (System.currentTimeMillis() < until) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        long watched = vod.getPlayBackInfo().position;
        assertTrue(watched >= 4000);
        vod.onBackPressed();
        player.pause().stop().destroy();
        StandIn.idleUntil(() -> false, 2000);

        // Opened again: the lesson list marks where it was left, and the server's play info
        // carries the watch point the player reported.
        LessonVodListActivity list = openList();
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(list.findViewById(R.id.recycler_view),
                list.getString(R.string.lesson_last_watch)), 10000));
        list.findViewById(R.id.layout_info).performClick();
        VodPlayerActivity again = Robolectric.buildActivity(VodPlayerActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        VideoVo current = again.getPlayBackInfo().currentVideoVo;
        assertTrue("the kept watch point comes back", StandIn.idleUntil(
                () -> current.getVideoInfoVo() != null && current.getVideoInfoVo().getLastWatchPoint() >= 4000, 10000));
        assertTrue(current.getVideoInfoVo().getLastWatchPoint() <= watched + 1000);
    }

    @Test
    public void audioSwitchPlaysThroughTheAudioServiceAndTheLockScreenShowsTheLesson() throws Exception {
        VodPlayerActivity vod = openFirstVideo().get();
        TextView total = vod.findViewById(R.id.video_container).findViewById(R.id.tv_duration);
        assertTrue("the video's length, from the served MP4", StandIn.idleUntil(() -> "25:00".contentEquals(total.getText()), 10000));
        // The switch is in the player's "more" menu.
        vod.findViewById(R.id.imv_more).performClick();
        StandIn.idleUntil(() -> false, 200);
        assertTrue(vod.findViewById(R.id.txt_video_to_audio).isShown());
        vod.findViewById(R.id.txt_video_to_audio).performClick();
        assertTrue("the first switch asks audio or video", StandIn.idleUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_audio).performClick();
        assertTrue("the audio fragment shows the lesson", StandIn.idleUntil(() -> !vod.getPlayBackInfo().isVideoModel
                && StandIn.shows(vod.findViewById(R.id.audio_container), "第一章 药物与药学专业知识"), 10000));

        // 快进15秒 moves the playing audio on by 15 s within its length.
        View audio = vod.findViewById(R.id.audio_container);
        TextView time = audio.findViewById(R.id.tv_time);
        assertTrue("the audio's length and position", StandIn.idleUntil(() -> StandIn.shows(audio, "25:00")
                && seconds(time) > 0, 10000));
        int before = seconds(time);
        ButterKnifeClicks.reopen();
        audio.findViewById(R.id.tv_audio_forward).performClick();
        assertTrue("15 s on", StandIn.idleUntil(() -> seconds(time) >= before + 15, 3000));
        assertTrue(seconds(time) <= before + 18);

        // With the screen off in audio mode the lock screen opens; it binds the running audio
        // service, which holds the lesson and reports its playing position.
        vod.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StandIn.idleUntil(() -> false, 300);
        Intent lock = Shadows.shadowOf(vod).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        TextView position = screen.findViewById(R.id.tv_current_time);
        assertTrue("the lock screen shows the playing lesson", StandIn.idleUntil(
                () -> StandIn.shows(screen.findViewById(R.id.tv_title), "第一章 药物与药学专业知识")
                        && position.getText().length() > 0 && !"00:00".contentEquals(position.getText()), 10000));
    }

    @Test
    public void speedWordShowsWholeSpeedsWithoutADecimal() throws Exception {
        VodPlayerActivity vod = openFirstVideo().get();
        TextView speed = vod.findViewById(R.id.video_container).findViewById(R.id.tv_speed);
        assertEquals("1X", speed.getText().toString());
        // Each tap moves on one speed: 1.25, 1.5, 1.75, then 2.
        for (int i = 0; i < 4; i++) {
            ButterKnifeClicks.reopen();
            speed.performClick();
        }
        assertEquals("2X", speed.getText().toString());
    }

    @Test
    public void twoVideosDownloadedFromThePlayerAreListedAndPlayFromTheirFiles() throws Exception {
        VodPlayerActivity vod = openFirstVideo().get();
        assertTrue(StandIn.idleUntil(() -> rows(vod).length == 2, 10000));
        vod.findViewById(R.id.iv_download).performClick();
        assertTrue("the download panel opens", StandIn.idleUntil(
                () -> vod.getSupportFragmentManager().findFragmentById(R.id.download_container) != null, 10000));
        Fragment panel = vod.getSupportFragmentManager().findFragmentById(R.id.download_container);
        // Its video page lists the playlist with each file's size, from the served file's Content-Length.
        StandIn.idleUntil(() -> false, 500);
        RecyclerView videos = panel.getView().findViewById(R.id.view_pager).findViewById(R.id.rv);
        assertTrue("both sizes are known", StandIn.idleUntil(() -> videos.getChildCount() == 2
                && StandIn.shows(videos.getChildAt(0), "大小") && StandIn.shows(videos.getChildAt(1), "大小"), 10000));
        videos.getChildAt(0).performClick();
        StandIn.idleUntil(() -> false, 500);
        videos.getChildAt(1).performClick();
        StandIn.idleUntil(() -> false, 500);

        // The service the downloader starts runs them (the phone is on Wi-Fi); once both files
        // arrive, the downloading list (as the download manager opens it) has nothing left.
        DBController db = DBController.getInstance();
        assertTrue("both files arrive", StandIn.idleUntil(
                () -> db.queryRecordDownloadedsByModuleId(601, DownloadType.NORMAL).size() == 2, 20000));
        Activity downloading = Robolectric.buildActivity(RecordDownloadingActivity.class, new Intent(vod, RecordDownloadingActivity.class)
                .putExtra("DOWNLOAD_TYPE", DownloadType.NORMAL)).setup().get();
        StandIn.idleUntil(() -> false, 300);
        assertEquals(0, ((RecyclerView) downloading.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The downloaded list of the module shows both; the first plays from its file.
        VideoDownload group = db.queryRecordDownloadedsByModuleId(601, DownloadType.NORMAL).get(0);
        Activity downloaded = Robolectric.buildActivity(RecordDownloadedActivity.class, new Intent(vod, RecordDownloadedActivity.class)
                .putExtra("DOWNLOAD_INFO", group).putExtra("DOWNLOAD_TYPE", DownloadType.NORMAL)).setup().get();
        StandIn.idleUntil(() -> false, 300);
        RecyclerView done = downloaded.findViewById(R.id.recycler_view);
        assertEquals(2, done.getAdapter().getItemCount());
        assertTrue(StandIn.shows(done, "第一章") && StandIn.shows(done, "第二章"));
        done.getChildAt(0).findViewById(R.id.layout_content).performClick();
        Intent local = Shadows.shadowOf(downloaded).getNextStartedActivity();
        VodPlayerActivity offline = Robolectric.buildActivity(VodPlayerActivity.class, local).setup().get();
        StandIn.idleUntil(() -> false, 500);
        String path = offline.getPlayBackInfo().getVideoUri();
        assertTrue(path, path.endsWith(".mp4") && !path.startsWith("http"));
        assertEquals("the served file landed where the app keeps it", 4248, new File(path).length());
        assertTrue("the local file plays", StandIn.idleUntil(() -> offline.getPlayBackInfo().position > 0, 5000));

        // Edited, all chosen and deleted; the all-choose and delete words show only in edit mode.
        View allSelect = downloaded.findViewById(R.id.txt_all_select);
        assertFalse(allSelect.isShown());
        ButterKnifeClicks.reopen();
        downloaded.findViewById(R.id.top_tv_right).performClick();
        assertTrue(StandIn.idleUntil(() -> allSelect.isShown() && allSelect.getHeight() > 0, 5000));
        allSelect.performClick();
        ButterKnifeClicks.reopen();
        downloaded.findViewById(R.id.txt_delete).performClick();
        assertTrue("the list is emptied and edit mode ends", StandIn.idleUntil(
                () -> done.getAdapter().getItemCount() == 0 && !allSelect.isShown(), 10000));
    }

    @Test
    public void castingDialogClosesByItsCancelWord() throws Exception {
        VodPlayerActivity vod = openFirstVideo().get();
        vod.findViewById(R.id.imv_more).performClick();
        StandIn.idleUntil(() -> false, 200);
        vod.findViewById(R.id.txt_dlna_tv).performClick();
        assertTrue("the casting dialog opens", StandIn.idleUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog casting = ShadowDialog.getLatestDialog();
        TextView cancel = casting.findViewById(R.id.txt_cancel);
        assertTrue(StandIn.idleUntil(() -> cancel.isShown() && cancel.getHeight() > 0 && "取消".contentEquals(cancel.getText()), 5000));
        ButterKnifeClicks.reopen();
        cancel.performClick();
        assertTrue(StandIn.idleUntil(() -> !casting.isShowing(), 5000));
    }

    /** The seed course's video module in its lesson list, as the course page opens it. */
    private static LessonVodListActivity openList() {
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonVodListActivity.class)
                .putExtra("GOODS_MODULE", gson.fromJson(MODULE, GoodsModuleVo.class))
                .putExtra("GOODS_SALE_VO", gson.fromJson("{\"goodsId\":501,\"purchased\":true}", Goods4SaleVo.class))
                .putExtra("COURSE_FREE", false).putExtra("COUNTER_TYPE", 201).putExtra("COURSE_TYPE", 201);
        LessonVodListActivity list = Robolectric.buildActivity(LessonVodListActivity.class, intent).setup().get();
        assertTrue("the module's videos load", StandIn.idleUntil(
                () -> StandIn.shows(list.findViewById(R.id.recycler_view), "第二章"), 10000));
        return list;
    }

    /** Taps the first video of the lesson list; the player it starts. */
    private static ActivityController<VodPlayerActivity> openFirstVideo() {
        LessonVodListActivity list = openList();
        list.findViewById(R.id.layout_info).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VodPlayerActivity> player = Robolectric.buildActivity(VodPlayerActivity.class, open).setup();
        assertTrue("the play info loads", StandIn.idleUntil(
                () -> player.get().getPlayBackInfo().currentVideoVo.getVideoInfoVo() != null, 10000));
        return player;
    }

    /** The seconds a "mm:ss" time shows. */
    private static int seconds(TextView time) {
        String[] parts = time.getText().toString().split(":");
        return parts.length == 2 ? Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) : 0;
    }

    /** The playlist's rows. */
    private static PlaylistItemView[] rows(Activity activity) {
        java.util.List<PlaylistItemView> found = new java.util.ArrayList<>();
        collect(activity.findViewById(R.id.list_container), found);
        return found.toArray(new PlaylistItemView[0]);
    }

    private static void collect(View view, java.util.List<PlaylistItemView> into) {
        if (view instanceof PlaylistItemView) {
            into.add((PlaylistItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
