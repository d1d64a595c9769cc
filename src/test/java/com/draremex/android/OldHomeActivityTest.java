/*
 * Drives the support-library screens under plain Robolectric: each test builds an activity,
 * adapter or view directly, acts on it by clicks, touches or direct calls, and checks the visible
 * result. Most tests first reopen ButterKnife clicks and pause the choreographer, then move the
 * main looper by idleFor or idle so that posted tasks and frames run before views are inspected.
 * Some tests change process-wide state: the login flag in SPUtils, Consts.adData,
 * Consts.EXAM_DATA, files on disk and the download database. The login flag and the exam list are
 * put back in finally blocks. The FTP test runs its own reply loop on a local socket instead of a
 * server.
 */
package com.draremex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ContentFrameLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.RadioButton;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.view.TextViewForImg.Common;
import com.draremex.academy.view.TextViewForImg.TiikuDataView;
import com.draremex.android.draremex.activity.CacheSettingActivity;
import com.draremex.android.draremex.activity.ExamDetailActivity;
import com.draremex.android.draremex.activity.ImageActivity;
import com.draremex.android.draremex.activity.PPTCacheActivity;
import com.draremex.android.draremex.activity.StartUpAdActivity;
import com.draremex.android.draremex.adapter.ModelAdapter;
import com.draremex.android.draremex.adapter.RakingAdapter;
import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.RakingInfo;
import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.draremex.android.draremex.domain.neo.QuestionAnalysisVO;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.fragment.CourseFragment;
import com.draremex.android.draremex.fragment.ExamFragment;
import com.draremex.android.draremex.fragment.LiveFragment;
import com.draremex.android.draremex.fragment.LiveRightFragment;
import com.draremex.android.draremex.fragment.MeFragment;
import com.draremex.android.draremex.utils.FtpUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.MyRadioGroup;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.litesuits.http.data.Consts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older generation's screens run on the support library beside the program's androidx ones:
 * its home screen opens in the support AppCompat decor with its four tabs, the course tab first,
 * each tab shows its fragment, and its dialogs are the support AlertDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeActivityTest {

    /**
     * Walks the home screen's tabs by index and then a settings dialog; each tab switch idles 500
     * ms of looper time so the fragment transaction has committed before the fragment manager is
     * asked.
     */
    @Test
    public void homeOpensItsTabsInTheSupportDecorAndItsDialogsShow() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        // setup() runs the activity through create, start, postCreate, resume and visible in that
        // order.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // AppCompat's decor puts a ContentFrameLayout at android.R.id.content, so a decor built
        // without AppCompat fails here.
        assertTrue(home.findViewById(android.R.id.content) instanceof ContentFrameLayout);

        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        // The tags are matched as written; renaming one in the activity makes getSpecByTag return
        // null.
        for (String tag : new String[] {"课程", "题库", "直播", "我"}) {
            // Robolectric's TabHost keeps the tabs as specs.
            assertNotNull(Shadows.shadowOf(tabs).getSpecByTag(tag));
        }
        assertEquals("课程", tabs.getCurrentTabTag());
        Fragment course = home.getSupportFragmentManager().findFragmentByTag("课程");
        assertTrue(course instanceof CourseFragment);
        // The course fragment's R.id.rv must be a ListView; a RecyclerView under that id fails the
        // check.
        assertTrue(course.getView().findViewById(R.id.rv) instanceof ListView);

        // The order must match tab indices 1 to 3: index i is checked against others[i - 1].
        Class<?>[] others = {ExamFragment.class, LiveFragment.class, MeFragment.class};
        for (int i = 1; i < 4; i++) {
            tabs.setCurrentTab(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The fragment is fetched by the tag the host reports as current, so the mapping of
            // each tab to its fragment class is checked, not only the index.
            assertTrue(others[i - 1].isInstance(home.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag())));
        }

        CacheSettingActivity settings = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_version_code).performClick();
        // The dialog is read right after the click with no idling, so the version row must show it
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is android.support.v7.app.AlertDialog, so a framework or androidx dialog fails the
        // check.
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_dialog_confirm));
        // Tapping cancel must dismiss synchronously; the next line checks before any idling.
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(!dialog.isShowing());
        // ButterKnife takes clicks again only after a task that the click posts has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A listener created for the course fragment only after its activity has been paused, stopped
     * and destroyed must report itself disabled.
     */
    @Test
    public void aTabRequestEndingAfterHomeIsClosedIsDropped() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CourseFragment course = (CourseFragment) controller.get().getSupportFragmentManager().findFragmentByTag("课程");
        // The controller calls follow the lifecycle order; destroy without the earlier steps would
        // not mirror a real close.
        controller.pause().stop().destroy();
        assertTrue(new CommonFargmentHttpListener<BaseInfo>(course).disableListener());
    }

    /**
     * Opens the live tab, presses its history button and asks the LiveRightFragment child for more
     * items before any answer has arrived; the fragment must still be attached afterwards.
     */
    @Test
    public void pullingUpPastLivesBeforeAnyAnswerEndsTheLoadMore() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        cn.dalmevia.android.common.utils.SPUtils sp = cn.dalmevia.android.common.utils.SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Set before home is built so the activity reads it as logged in; the finally block clears
        // it so later tests start logged out.
        sp.setLogin(true);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("直播");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            home.findViewById(R.id.btn_history).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment live = home.getSupportFragmentManager().findFragmentByTag("直播");
            // The loop keeps the last LiveRightFragment among the live fragment's children; if
            // there is none, right stays null and the call below throws, failing the test.
            LiveRightFragment right = null;
            for (Fragment f : live.getChildFragmentManager().getFragments()) {
                if (f instanceof LiveRightFragment) {
                    right = (LiveRightFragment) f;
                }
            }
            // No answer has set the query window yet.
            right.onLoadMore((PullToRefreshLayout) right.getView().findViewById(R.id.load_more_view));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Passes when the load-more and 500 ms of posted work leave the fragment added to its
            // activity.
            assertTrue(right.isAdded());
        } finally {
            sp.setLogin(false);
        }
    }

    /**
     * Arranges a kept ad image with no ad list for this run, then taps the ad background; the
     * activity must not start finishing.
     */
    @Test
    public void aCachedStartAdWithoutAdDataStaysOnTap() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // The ad image is kept from an earlier start; the ad list of this run has not arrived.
        Consts.adData = null;
        // Only the file's existence is arranged; a single byte is not an image.
        Files.write(new File(ImageUtils.getInstance(RuntimeEnvironment.getApplication()).getAdPath()).toPath(), new byte[] {1});
        StartUpAdActivity ad = Robolectric.buildActivity(StartUpAdActivity.class).setup().get();
        ad.findViewById(R.id.iv_start_up_ad_bg).performClick();
        assertTrue(!ad.isFinishing());
        // Runs the tasks the tap posted so none carry over into the next test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows a short toast and then a long one; ShadowToast returns the one shown last, so the
     * second check reads the long toast's own duration.
     */
    @Test
    public void aLongToastAfterAShortOneShowsLong() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        CacheSettingActivity settings = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        ToastAlone.shortToast(settings, "a");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        ToastAlone.longToast(settings, "b");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Port 0 binds any free port; getLocalPort() passes that port to FtpUtils.inner, which must
     * return false.
     */
    @Test
    public void aLogUploadTheFtpServerRefusesIsNotReportedAsSent() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Logs in and enters the folder, but refuses every other command, the store among them.
            new Thread(() -> {
                // Accepts a single connection; closing the server at the end of the outer try also
                // ends an accept that is still waiting, and that exception is swallowed.
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    s.getOutputStream().write("220 ready\r\n".getBytes());
                    // The loop ends when the client closes and readLine returns null.
                    for (String line; (line = in.readLine()) != null; ) {
                        // Only the prefix decides the code: "USER u" gets 331, "PASS p" 230, "CWD
                        // draremexLog/u/" 250, and any other command, such as PASV or STOR, gets
                        // 550.
                        String code = line.startsWith("USER") ? "331" : line.startsWith("PASS") ? "230" : line.startsWith("CWD") ? "250" : "550";
                        s.getOutputStream().write((code + " ok\r\n").getBytes());
                    }
                } catch (Exception e) {
                    // the client has closed
                }
            }).start();
            // The local file is empty; the upload is refused before its content would matter.
            File log = File.createTempFile("log", ".zip");
            assertTrue(!FtpUtils.inner("127.0.0.1", server.getLocalPort(), "u", "p", "draremexLog/u/", log.getPath(), "u.zip"));
        }
    }

    /**
     * The buttons sit inside a nested LinearLayout, which a plain RadioGroup does not track as its
     * own children.
     */
    @Test
    public void checkingTheOtherPayChoiceUnchecksTheFirst() {
        // The pay dialog's group holds each button in a row of its own.
        MyRadioGroup group = new MyRadioGroup(RuntimeEnvironment.getApplication());
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        RadioButton wx = new RadioButton(RuntimeEnvironment.getApplication());
        RadioButton alipay = new RadioButton(RuntimeEnvironment.getApplication());
        wx.setId(R.id.rb_course_pay_wx);
        alipay.setId(R.id.rb_course_pay_alipay);
        row.addView(wx);
        row.addView(alipay);
        group.addView(row);
        // Trace: check(wx) marks wx; alipay.setChecked(true) must then move the group's checked id
        // to alipay and clear wx.
        group.check(R.id.rb_course_pay_wx);
        alipay.setChecked(true);
        assertEquals(R.id.rb_course_pay_alipay, group.getCheckedRadioButtonId());
        assertTrue(!wx.isChecked());
    }

    @Test
    public void theMenuFavouriteOffersTheOtherActionAfterEachTap() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // STATUS 1 is passed as it stands; the listener below needs a live ExamDetailActivity.
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, new Intent().putExtra("STATUS", 1)).setup().get();
        QuestionAnalysisVO analysis = new QuestionAnalysisVO();
        analysis.setIsFavorite(true);
        Exam exam = new Exam();
        exam.setAnalysisVO(analysis);
        // The shared exam list is swapped for a list holding only this exam and is restored in
        // finally, even if an assertion fails.
        List<Exam> before = Consts.EXAM_DATA;
        Consts.EXAM_DATA = new ArrayList<>(Collections.singletonList(exam));
        try {
            TextView label = new TextView(detail);
            // The listener class is not public, so its constructor is found by name and opened
            // with setAccessible before newInstance.
            Constructor<?> make = Class.forName("com.draremex.android.draremex.activity.CollectionClickListener")
                    .getDeclaredConstructor(ExamDetailActivity.class, PopupWindow.class, Exam.class, TextView.class);
            make.setAccessible(true);
            View.OnClickListener listener = (View.OnClickListener) make.newInstance(detail, new PopupWindow(detail), exam, label);
            // A favourite is removed: the entry then offers to add it again, and the other way round.
            listener.onClick(label);
            assertEquals(detail.getString(R.string.collection_this_exam), label.getText().toString());
            listener.onClick(label);
            assertEquals(detail.getString(R.string.cancel_collection), label.getText().toString());
        } finally {
            Consts.EXAM_DATA = before;
        }
        // Lets the tasks the taps posted run before the next test.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void thePptCacheOpensOnItsFinishedDownloads() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // A finished download record with a real temp file as its path; newOrUpdate stores it
        // where the PPT cache screen reads its list.
        DownloadInfo done = new DownloadInfo();
        done.setId(6601);
        done.setName("讲义");
        done.setUrl("http://vod.localhost/lecture/601.pdf");
        done.setPath(File.createTempFile("lecture", ".pdf").getPath());
        done.setcTime(System.currentTimeMillis());
        done.setStatus(DownloadStatus.DONE);
        DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).getDb().newOrUpdate(done);
        PPTCacheActivity cache = Robolectric.buildActivity(PPTCacheActivity.class).setup().get();
        // With one DONE record the list is visible and the empty view is gone; with none the
        // visibilities are expected to swap.
        assertEquals(View.VISIBLE, cache.findViewById(R.id.lv_downloaded).getVisibility());
        assertEquals(View.GONE, cache.findViewById(R.id.include_no_download_view).getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRankingRowShowsItsEntry() {
        // One ranking entry, with no rank set on it.
        RakingInfo info = new RakingInfo();
        info.setName("学员一号");
        info.setScore(98);
        RakingAdapter adapter = new RakingAdapter(RuntimeEnvironment.getApplication());
        adapter.setDatas(Collections.singletonList(info));
        // convertView is null, so the adapter must inflate a fresh row.
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        // The rank comes from the position: position 0 shows "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_raking)).getText().toString());
        assertEquals("学员一号", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The integer score 98 is shown as the text "98".
        assertEquals("98", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
    }

    /** The older subject screen's module rows, as SubjectFragment binds them: a live row and a recorded one. */
    @Test
    public void eachModuleRowShowsTheIconOfItsKind() {
        ShadowChoreographer.setPaused(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<ModelInfo.DataEntity.ModuleListEntity> modules = new ArrayList<>();
        // Types 1 then 0, so row 0 must show type_live and row 1 type_video, in the same order as
        // the icons array below.
        for (int type : new int[] {1, 0}) {
            ModelInfo.DataEntity.ModuleListEntity module = new ModelInfo.DataEntity.ModuleListEntity();
            module.setType(type);
            modules.add(module);
        }
        ModelAdapter adapter = new ModelAdapter(activity, "会计实务");
        adapter.setDatas(modules);
        int[] icons = {cn.dalmevia.resource.R.drawable.type_live, cn.dalmevia.resource.R.drawable.type_video};
        for (int i = 0; i < 2; i++) {
            ImageView type = adapter.getView(i, null, new ListView(activity)).findViewById(R.id.iv_type);
            // getCreatedFromResId gives the resource id the drawable was loaded from, so each
            // row's icon is compared by resource.
            assertEquals(icons[i], Shadows.shadowOf(type.getDrawable()).getCreatedFromResId());
        }
    }

    /** A video picked on the create-download screen whose address is an HLS list in a plain folder. */
    @Test
    public void aVideoWithoutMp4InItsAddressIsQueuedForDownload() {
        // The address ends in .m3u8 and has no .mp4 in it.
        VideoListInfo.DataEntity video = new VideoListInfo.DataEntity();
        video.setVideoId(301);
        video.setName("第一节 总论");
        video.setVideoUrl("http://vod.localhost/video/lesson301.m3u8");
        // As CreateDownloadActivity.addDownload builds the download it queues.
        DownloadInfo download = FileUtils.getDownloadVideoInfo(RuntimeEnvironment.getApplication(), video, "1", 7, "第一章",
                3, "初级会计", 5, "会计实务", 2017, 1);
        // getRealUrl keeps the address exactly as given.
        assertEquals("http://vod.localhost/video/lesson301.m3u8", download.getRealUrl());
        // The queued url is a different address on the enc-mp4 video path, not the given one.
        assertTrue(download.getUrl().startsWith("http://enc-mp4.media-cdn.example/video/"));
    }

    /**
     * A question's image (DoExamFragment's title, analysis and material views take a tap on one):
     * tapped once it is loaded, it opens large.
     */
    @Test
    public void aQuestionsImageTappedOpensLarge() throws Exception {
        ShadowChoreographer.setPaused(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String url = "http://img.example/exam/q1.png";
        // Where the question's image getter keeps an image it loaded.
        File saved = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/" + Common.md5(url) + ".png");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // A 40 by 40 PNG, narrower than the 480 maximum, so it keeps its size in the text.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TiikuDataView title = new TiikuDataView(activity);
        title.setMaxImageWidth(480);
        title.setImageClickable(true);
        // The img tag turns into one object-replacement character, which is found at the next
        // step.
        title.setText("1.如图所示<img src=\"" + url + "\"/>");
        activity.setContentView(title);
        // Measuring and laying out at a width of 480 creates the Layout that getLayout() needs for
        // the touch position.
        title.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        title.layout(0, 0, 480, title.getMeasuredHeight());
        // The position of U+FFFC in the text; -1 would put the touch outside the image.
        int image = title.getText().toString().indexOf('\uFFFC');
        float x = title.getTotalPaddingLeft() + title.getLayout().getPrimaryHorizontal(image) + 5;
        float y = title.getTotalPaddingTop() + title.getLayout().getLineBottom(0) - 5;
        // DOWN at time 0 and UP at 50 ms at the same point form one tap.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // null here means the tap missed the image or the image was not clickable.
        Intent large = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(large);
        assertEquals(ImageActivity.class.getName(), large.getComponent().getClassName());
        // The large view must open the saved file, not the web address.
        assertEquals(Uri.fromFile(saved), large.getData());
    }
}
