package com.draremex.academy.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalmevia.android.common.view.ItemModelVideoListView;
import cn.dalmevia.android.common.view.ItemStageVideoListView;
import cn.dalmevia.android.common.view.ItemVideoGroupViewNew;
import cn.dalmevia.android.common.view.LineBreakLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;
import com.draremex.android.draremex.domain.neo.DownloadInfoWraper;
import com.draremex.android.draremex.view.ItemVideoDownloadNew;
import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.app.android.DraremexAcademy.h4.R;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A recorded lesson queued through the app's own Downloader is saved as a record and is
 * listed by the downloading screen of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDownloadTaskTest {

    @Test
    public void queuedRecordDownloadIsSavedAndShownInTheDownloadingList() throws Exception {
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();

        // The lesson as the course screen hands it to EnqueueDownloadFragment.
        VideoVo video = new VideoVo();
        video.setVideoId(100);
        video.setVideoName("Chapter 1");
        video.setVideoUrl("http://127.0.0.1/video/100.m3u8");
        video.setVideoDownloadUrl("http://127.0.0.1/video/100.mp4");
        video.setVideoSize(1024);
        video.setDuration(600);
        VodModule module = new VodModule();
        module.setGoodsId(2);
        module.setSubjectId(3);
        module.setModuleId(4);
        module.setModuleName("Module A");
        module.setParentId(5);
        module.setVideoId(100);
        VideoDownload download = new VideoDownload(DownloadType.NORMAL, video, module);
        Downloader.getInstance().start(download);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The task is saved as a record of the current category (its download may already have
        // started on the downloader's own thread, so its status is not fixed here).
        List<VideoDownload> saved = DBController.getInstance()
                .queryRecordDownloadings(SharedSession.getInstance().getCategoryId(), DownloadType.NORMAL);
        assertEquals(1, saved.size());
        assertEquals(100, saved.get(0).getVid());

        // The downloading screen of that type lists it and stays open.
        Intent intent = new Intent(context, RecordDownloadingActivity.class)
                .putExtra("DOWNLOAD_TYPE", DownloadType.NORMAL);
        Activity activity = Robolectric.buildActivity(RecordDownloadingActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.isFinishing());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Chapter 1", ((TextView) row.itemView.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void resumeFromServerWithoutRangeSupportWritesTheFileOnce() throws Exception {
        // A plain server that ignores the Range header and always answers 200 with the whole file.
        byte[] body = new byte[8000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            VideoVo video = new VideoVo();
            video.setVideoId(101);
            video.setVideoUrl("http://127.0.0.1/video/101.m3u8");
            video.setVideoDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/video/101.mp4");
            video.setVideoSize(body.length);
            VodModule module = new VodModule();
            module.setModuleId(4);
            module.setParentId(5);
            VideoDownload download = new VideoDownload(DownloadType.NORMAL, video, module);
            // Half of the file is on disk from an earlier, paused run.
            File file = new File(download.getPath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4000]);

            Downloader.getInstance().start(download);
            for (int i = 0; i < 100 && download.getDownloadStatus() != DownloadStatus.DONE; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(DownloadStatus.DONE, download.getDownloadStatus());
            assertEquals(body.length, file.length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadRowsShowTheirCheckAndTypeIcons() {
        Context context = RuntimeEnvironment.getApplication();
        // A stage video row with a finished download, then bound in edit mode as selected.
        ItemStageVideoListView row = new ItemStageVideoListView(context);
        VideosEntity video = new VideosEntity();
        row.setData(video);
        DownloadInfo done = new DownloadInfo();
        done.setStatus(DownloadStatus.DONE);
        row.setDownloadData(done);
        video.setEditModel(true);
        video.setSelected(true);
        row.setData(video);
        ImageView check = row.findViewById(R.id.iv_course_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(cn.dalmevia.resource.R.drawable.check, Shadows.shadowOf(check.getDrawable()).getCreatedFromResId());

        // A downloaded live group shows the live type icon, a video group the video one.
        ItemVideoGroupViewNew group = new ItemVideoGroupViewNew(context);
        DownloadInfoWraper wraper = new DownloadInfoWraper();
        wraper.setDownloadInfo(new DownloadInfo());
        wraper.setDatas(new ArrayList<>());
        wraper.getDownloadInfo().setType(DownloadInfo.DownloadType.LIVE);
        group.setData(wraper);
        ImageView type = group.findViewById(R.id.iv_type);
        assertEquals(cn.dalmevia.resource.R.drawable.type_live, Shadows.shadowOf(type.getDrawable()).getCreatedFromResId());
        wraper.getDownloadInfo().setType(DownloadInfo.DownloadType.VIDEO);
        group.setData(wraper);
        assertEquals(cn.dalmevia.resource.R.drawable.type_video, Shadows.shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingInTheAdminScreenUpdatesItsSizeAndEditAtOnce() throws Exception {
        ShadowChoreographer.setPaused(true);
        // What is queued on the io scheduler runs only when the test lets it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // A downloaded lesson of the current category.
            storeDownloadedLesson(102, 6);

            // 缓存管理: 编辑, 全选, 删除.
            Activity activity = Robolectric.buildActivity(RecordDownloadAdminActivity.class).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            io.triggerActions();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View edit = activity.findViewById(R.id.top_tv_right);
            assertTrue(edit.isEnabled());
            edit.performClick();
            ButterKnifeClicks.reopen();
            activity.findViewById(R.id.txt_all_select).performClick();
            ButterKnifeClicks.reopen();
            activity.findViewById(R.id.txt_delete).performClick();

            // The size and the edit button follow the emptied list.
            assertEquals("已缓存0K", ((TextView) activity.findViewById(R.id.txt_cached_size)).getText().toString());
            assertFalse(edit.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void oldDownloadRowsShowTheirProgressAndCheck() {
        Context context = RuntimeEnvironment.getApplication();
        // A caching row of 1000 bytes with 500 downloaded: the bar stands at half.
        ItemVideoDownloadNew caching = new ItemVideoDownloadNew(context);
        DownloadInfo loading = new DownloadInfo();
        loading.setName("Lesson");
        loading.setSize(1000);
        loading.setProgress(500);
        loading.setStatus(DownloadStatus.LOADING);
        caching.setData(loading);
        ProgressBar bar = caching.findViewById(R.id.pb_progress);
        assertEquals(1000, bar.getMax());
        assertEquals(500, bar.getProgress());

        // A module video row with a download follows edit mode and selection.
        ItemModelVideoListView row = new ItemModelVideoListView(context);
        CourseModuleInfo.DataEntity video = new CourseModuleInfo.DataEntity();
        row.setDownloadData(loading);
        video.setEditModel(true);
        video.setSelected(true);
        row.setData(video);
        ImageView check = row.findViewById(R.id.iv_course_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(cn.dalmevia.resource.R.drawable.check, Shadows.shadowOf(check.getDrawable()).getCreatedFromResId());
        video.setEditModel(false);
        row.setData(video);
        assertEquals(View.GONE, check.getVisibility());
    }

    @Test
    public void lineBreakLayoutPlacesItsChildrenInsideItself() {
        Context context = RuntimeEnvironment.getApplication();
        LineBreakLayout layout = new LineBreakLayout(context);
        View child = new View(context);
        layout.addView(child);
        child.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // The layout sits 200 right and 300 down in its parent.
        layout.layout(200, 300, 700, 900);
        assertEquals(2, child.getLeft());
        assertEquals(2, child.getTop());
    }

    @Test
    public void lineBreakLayoutIsAsTallAsItsWrappedRows() {
        Context context = RuntimeEnvironment.getApplication();
        LineBreakLayout layout = new LineBreakLayout(context);
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(context), new ViewGroup.LayoutParams(100, 40));
        }
        // 250 wide, its height wrapping its content: two children on the first row, one on the second.
        layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        assertEquals(84, layout.getChildAt(2).getBottom());
        assertEquals(84, layout.getMeasuredHeight());
    }

    @Test
    public void deletingInTheManagerScreenUpdatesItsSizeAndPageAtOnce() throws Exception {
        ShadowChoreographer.setPaused(true);
        // What is queued on the io scheduler runs only when the test lets it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // A downloaded lesson of the current category.
            storeDownloadedLesson(103, 7);

            // 缓存管理: 编辑, 全选, 删除.
            Activity activity = Robolectric.buildActivity(RecordDownloadManagerActivity.class).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.findViewById(R.id.top_tv_right).performClick();
            ButterKnifeClicks.reopen();
            activity.findViewById(R.id.tv_all_select).performClick();
            ButterKnifeClicks.reopen();
            activity.findViewById(R.id.tv_delete).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            // The size and the reloaded page follow the emptied list (a caching row of another
            // case may stay).
            assertEquals("已缓存0K", ((TextView) activity.findViewById(R.id.txt_cached_size)).getText().toString());
            RecyclerView page = activity.findViewById(R.id.recycler_view);
            List<VideoDownload> rows = ((RecordDownloadManagerAdapter) page.getAdapter()).mList;
            for (VideoDownload row : rows == null ? new ArrayList<VideoDownload>() : rows) {
                assertFalse(row.getModuleId() == 7);
            }
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static void storeDownloadedLesson(int videoId, int moduleId) {
        VideoVo video = new VideoVo();
        video.setVideoId(videoId);
        video.setVideoUrl("http://127.0.0.1/video/" + videoId + ".m3u8");
        video.setVideoDownloadUrl("http://127.0.0.1/video/" + videoId + ".mp4");
        video.setVideoSize(4250);
        VodModule module = new VodModule();
        module.setModuleId(moduleId);
        module.setParentId(5);
        VideoDownload download = new VideoDownload(DownloadType.NORMAL, video, module);
        download.setDownloadStatus(DownloadStatus.DONE);
        DBController.getInstance().newOrUpdateRecord(download);
    }
}
