/*
 * Drives the clock-in screens end to end under Robolectric against the stub server after logging
 * the seed user in through StandIn, and checks a few parts directly: the watch-span upload, the
 * month grid, and the advanced camps fragment. Screens are chained: each test takes the intent the
 * previous activity started and builds the next activity from it, so that intent's extras reach
 * the next screen. Waits go through StandIn.idleUntil with a millisecond limit, and each result is
 * asserted true. Server answers are changed in StubServer's static APP map, read by reflection,
 * and each test that changes it puts the old entry back in a finally block. Private fields of
 * AdvancedTrainFragment are read and set by reflection to reach paging states without scrolling.
 */
package com.draremex.academy.clockin.activity;

import static com.draremex.academy.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.clockin.calendar.month.MonthView;
import com.draremex.academy.clockin.dao.ClockInDurationRecordDao;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.db.dao.DurationRecordDao;
import com.draremex.academy.duration.upload.SyncWatchRecord;
import com.draremex.academy.clockin.calendar.month.OnMonthClickListener;
import com.draremex.academy.clockin.fragment.AdvancedTrainFragment;
import com.draremex.stub.server.StubServer;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * The seed clock-in camp against the stand-in: listed on the camp list, signed up on its detail,
 * today's day clocked in on "my clock-in", whose calendar then counts it and whose award dialog
 * counts it too and closes by its cancel word; reopened from 打卡已完成, its 保存本地 saves the card
 * and the share is answered; the ranking shows the user first. Two watch spans of one video sent in
 * one upload both count toward the camp's look time. The reminder's time row sets the time.
 * The advanced camps' countdown ends with the camp list; a failed later page of my advanced camps is
 * asked for again and its footer says so; my advanced camps, none at first, show once there are some.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class ClockInCampTest {

    @Test
    public void campListedSignedUpClockedAndRanked() throws Exception {
        // Each test that opens activities pauses the Choreographer first, so frames come only when
        // the looper clock moves.
        ShadowChoreographer.setPaused(true);
        // Only the login's success matters here; the intent it returns is not used.
        assertNotNull(StandIn.logIn("13800000001", "study123"));

        Activity camps = Robolectric.buildActivity(ClockInNewListActivity.class).setup().get();
        // A one-element array lets the lambda hand the found row out, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        assertTrue("the camp is listed", StandIn.idleUntil(
                () -> (row[0] = text(camps.getWindow().getDecorView(), "专业一21天打卡营")) != null, 20000));
        // The click goes to the nearest ancestor with a click listener, because the text itself
        // may not carry the row's listener.
        clickable(row[0]).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so it is read once and
        // then used to build the detail screen.
        Intent detail = Shadows.shadowOf(camps).getNextStartedActivity();
        assertEquals(ClockTaskSignUpActivity.class.getName(), detail.getComponent().getClassName());

        Activity signUp = Robolectric.buildActivity(ClockTaskSignUpActivity.class, detail).setup().get();
        TextView study = signUp.findViewById(R.id.tv_study);
        // The sign-up word appears only once the detail has loaded, so the click waits for it.
        assertTrue(StandIn.idleUntil(() -> "报名参加".equals(study.getText().toString()), 20000));
        study.performClick();
        Intent[] mine = new Intent[1];
        // Polled, because the next screen starts only after the sign-up request is answered.
        assertTrue("signing up opens my clock-in", StandIn.idleUntil(
                () -> (mine[0] = Shadows.shadowOf(signUp).getNextStartedActivity()) != null, 20000));

        Activity clock = Robolectric.buildActivity(MyClockInActivity.class, mine[0]).setup().get();
        TextView days = clock.findViewById(R.id.tv_clockin_number);
        // Zero days before the clock-in; the same view must read one day after it.
        assertTrue(StandIn.idleUntil(() -> "已坚持0天".equals(days.getText().toString()), 20000));
        View[] button = new View[1];
        assertTrue("today can be clocked", StandIn.idleUntil(
                () -> (button[0] = text(clock.getWindow().getDecorView(), "完成打卡")) != null, 20000));
        // The same reopen call precedes this click and the two calendar clicks below.
        ButterKnifeClicks.reopen();
        button[0].performClick();
        assertTrue("the calendar counts the day", StandIn.idleUntil(() -> "已坚持1天".equals(days.getText().toString()), 20000));
        // The award dialog that the clock-in opens shows its share and cancel words; cancel closes it.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The award dialog is the latest one shown; its share view must show its word.
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.shows(award.findViewById(R.id.share_to_wx_circle), "朋友圈"));
        TextView clocked = award.findViewById(R.id.tv_rank_data_day);
        // The day count is filled in after the dialog shows, so it is polled rather than read
        // once.
        assertTrue("the award counts the day", StandIn.idleUntil(() -> "1".contentEquals(clocked.getText()), 10000));
        TextView cancel = award.findViewById(R.id.tv_rank_share_cancel);
        // The cancel view is clicked only once it is shown, laid out with a height and carries its
        // word.
        assertTrue(StandIn.idleUntil(() -> cancel.isShown() && cancel.getHeight() > 0 && "取消".contentEquals(cancel.getText()), 5000));
        cancel.performClick();
        assertTrue(StandIn.idleUntil(() -> !award.isShowing(), 5000));
        // The seed user's name under today_dynamic shows the clock-in reached today's feed.
        assertTrue(StandIn.idleUntil(() -> text(clock.findViewById(R.id.today_dynamic), "学员一号") != null, 20000));

        // 打卡已完成 shows the award again; 保存本地 (storage granted) saves it and counts the share.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same array pattern as above carries the found view out of the lambda.
        View[] done = new View[1];
        assertTrue(StandIn.idleUntil(() -> (done[0] = text(clock.getWindow().getDecorView(), "打卡已完成")) != null, 20000));
        clickable(done[0]).performClick();
        // Comparing with award tells the reopened dialog apart from the first one, which stays the
        // latest dialog until a new one shows.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != award && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog again = ShadowDialog.getLatestDialog();
        TextView againClocked = again.findViewById(R.id.tv_rank_data_day);
        assertTrue(StandIn.idleUntil(() -> "1".contentEquals(againClocked.getText()), 10000));
        // The save click goes to the listener's owner, found from the text inside save_to_photo.
        clickable(text(again.findViewById(R.id.save_to_photo), "保存本地")).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowToast.showedToast("保存成功"), 5000));
        // The share's answer is seen only as an "onSuccess" log message under the
        // MyClockInActivity tag.
        assertTrue("the share is answered", StandIn.idleUntil(() -> ShadowLog.getLogsForTag("MyClockInActivity").stream()
                .anyMatch(log -> "onSuccess".equals(log.msg)), 10000));

        // 展开 unfolds the month calendar.
        ButterKnifeClicks.reopen();
        clock.findViewById(R.id.txt_pack_up).performClick();
        // Checked right after the click, with no wait, so the unfold must happen synchronously.
        assertEquals(View.VISIBLE, clock.findViewById(R.id.month_calendar).getVisibility());
        ButterKnifeClicks.reopen();
        clock.findViewById(R.id.dcv_example).performClick();
        // Clicking dcv_example must start the ranking screen, which is then built from that
        // intent.
        Intent rank = Shadows.shadowOf(clock).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), rank.getComponent().getClassName());
        Activity ranking = Robolectric.buildActivity(RankingListActivity.class, rank).setup().get();
        TextView place = ranking.findViewById(R.id.tv_user_rank);
        // Place 1 is expected, since the seed user is the one who clocked in.
        assertTrue(StandIn.idleUntil(() -> "1".equals(place.getText().toString()), 20000));
    }

    @Test
    public void twoWatchSpansOfOneVideoInOneUploadBothCountForTheCamp() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Context app = RuntimeEnvironment.getApplication();
        // My clock-in of the seed camp (1201) is open; the video 801 is watched 0-60 s, paused and
        // watched on 60-90 s, and both spans go up in one upload.
        SharedConfig.getInstance().setClockInDurationRecord(1201);
        DurationRecordDao records = StatisticsHelper.Companion.getInstance().getDurationRecordDao(app);
        long now = System.currentTimeMillis();
        // The two spans' 0-60 and 60-90 add up to 90, the look time asserted below; if only one
        // span counted, the result would be 60 or 30.
        records.saveRecord(watched(0, 60, now - 100000, now - 40000));
        records.saveRecord(watched(60, 90, now - 30000, now));
        SyncWatchRecord.Companion.uploadRecord(app);
        // An empty record table is the wait condition for the upload's answer.
        assertTrue("the upload is answered", StandIn.idleUntil(records::isEmptyTable, 20000));
        long uid = com.draremex.academy.common.SharedSession.getInstance().getUid();
        // The look time is read per user (uid), camp 1201 and media 801.
        assertEquals(Integer.valueOf(90), ClockInDurationRecordDao.getInstance(app, uid).queryByMediaId(1201, 801).getLookTime());
    }

    @Test
    public void reminderTimeSetFromItsRow() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        // The reminder screen is opened directly, with no intent extras.
        Activity reminder = Robolectric.buildActivity(ClockNotificationControllerActivity.class).setup().get();
        View row = reminder.findViewById(R.id.ll_time_set);
        assertTrue("the time row shows its label", StandIn.idleUntil(
                () -> row.isEnabled() && row.getHeight() > 0 && StandIn.shows(row, "提醒时间"), 5000));
        row.performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog, 5000));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 7 and minute 5, confirmed with the positive button; the row then reads "7:05", the
        // minute padded to two digits and the hour not.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView time = reminder.findViewById(R.id.tv_time);
        assertTrue(StandIn.idleUntil(() -> "7:05".contentEquals(time.getText()), 5000));
    }

    @Test
    public void monthOnSixRowsShowsAndPicksItsLastDay() {
        // August 2026 starts on a Saturday, so its 30th and 31st fill a sixth grid row.
        MonthView month = new MonthView(RuntimeEnvironment.getApplication(), 2026, 8);
        int[] picked = new int[1];
        // Only days of this month are recorded; taps on other months' days leave picked at 0 and
        // fail the assertion.
        month.setOnDateClickListener(new OnMonthClickListener() {
            @Override
            public void onClickThisMonth(boolean click, boolean thisMonth, boolean fromUser, int y, int m, int d) {
                picked[0] = d;
            }

            @Override
            public void onClickLastMonth(boolean click, int y, int m, int d) {
            }

            @Override
            public void onClickNextMonth(boolean click, int y, int m, int d) {
            }
        });
        // Layout and a draw first give the view its size before doClickAction maps the point.
        month.layout(0, 0, 700, 600);
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        // A tap in the second column of the bottom row.
        month.doClickAction(150, 590);
        assertEquals(31, picked[0]);
    }

    @Test
    public void advancedCampsCountdownEndsWithTheScreen() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        ActivityController<ClockInNewListActivity> camps = Robolectric.buildActivity(ClockInNewListActivity.class).setup();
        AdvancedTrainFragment list = advanced(camps.get());
        // The fragment's private handler carries the countdown as message 1.
        Handler ticks = (Handler) field(list, "handler").get(list);
        assertTrue("the mixed list's countdown ticks", StandIn.idleUntil(() -> ticks.hasMessages(1), 20000));
        camps.pause().stop().destroy();
        // After destroy no countdown message may remain queued.
        assertFalse(ticks.hasMessages(1));
    }

    @Test
    public void myAdvancedCampsFailedPageAskedAgain() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        // The extra selects index 0; the AdvancedTrainFragment is then found among the activity's
        // fragments.
        Activity mine = Robolectric.buildActivity(MyClockInListActivity.class, new Intent().putExtra("SELECT_INDEX", 0)).setup().get();
        AdvancedTrainFragment study = advanced(mine);
        // no_data shows because the seed user has no advanced camps yet.
        assertTrue(StandIn.idleUntil(() -> study.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 20000));
        // Page 1 of 2 shown and scrolled to its end: the listener marks the load and asks for page 2,
        // which fails (the server answers no such path).
        field(study, "totalPage").set(study, 2);
        field(study, "isMore").set(study, true);
        field(study, "currentPage").set(study, 2);
        Field app = StubServer.class.getDeclaredField("APP");
        app.setAccessible(true);
        Map<String, Object> paths = (Map<String, Object>) app.get(null);
        // Removing the path makes the server answer no such path; the old entry is kept to be put
        // back in finally.
        Object page = paths.remove("trainingcamp/v1/advance/applied/page.do");
        try {
            Method request = AdvancedTrainFragment.class.getDeclaredMethod("requestStudyTask");
            request.setAccessible(true);
            // The page request is called directly instead of through a scroll.
            request.invoke(study);
            // isMore turning false again means a later scroll can ask for the page again.
            assertTrue("a later scroll may ask again", StandIn.idleUntil(() -> !isMore(study), 20000));
            assertEquals("page 2 again", 1, field(study, "currentPage").get(study));
        } finally {
            paths.put("trainingcamp/v1/advance/applied/page.do", page);
        }
    }

    /** A watch span of the seed video 801, as the player saves it. */
    private static DurationRecordBean watched(int sp, int ep, long st, long et) {
        // Each span gets the same media id and rid, so both spans belong to one video in one
        // upload.
        DurationRecordBean span = new DurationRecordBean();
        span.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_VIDEO());
        span.setMediaId(801);
        span.setRid("watch801");
        span.setSp(sp);
        span.setEp(ep);
        span.setSt(st);
        span.setEt(et);
        return span;
    }

    @Test
    public void myAdvancedCampsShownOnceThereAreSome() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        ActivityController<MyClockInListActivity> mine = Robolectric.buildActivity(MyClockInListActivity.class,
                new Intent().putExtra("SELECT_INDEX", 0)).setup();
        // The page view is taken once and then polled across the pause and resume.
        View page = advanced(mine.get()).getView();
        assertTrue(StandIn.idleUntil(() -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 20000));
        // Signed up for an advanced camp meanwhile, the user comes back to the screen.
        Object was = serve(APPLIED, CAMP_PAGE);
        try {
            // Pause then resume, as when the user comes back, must make the fragment ask for its
            // list again.
            mine.pause().resume();
            assertTrue("the camp is listed", StandIn.idleUntil(() -> text(page, "进阶营一期") != null, 20000));
            // no_data is hidden once a camp is listed.
            assertEquals(View.GONE, page.findViewById(R.id.no_data).getVisibility());
        } finally {
            paths().put(APPLIED, was);
        }
    }

    @Test
    public void myAdvancedCampsFailedPageSaysSo() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Object was = serve(APPLIED, CAMP_PAGE);
        try {
            Activity mine = Robolectric.buildActivity(MyClockInListActivity.class, new Intent().putExtra("SELECT_INDEX", 0)).setup().get();
            RecyclerView camps = advanced(mine).getView().findViewById(R.id.rv_list);
            assertTrue(StandIn.idleUntil(() -> text(camps, "进阶营一期") != null, 20000));
            // Page 2 fails (the server answers no such path) once the list is scrolled to its end.
            paths().remove(APPLIED);
            // A 1 px scroll fires the list's scroll handling, which asks for page 2 because
            // CAMP_PAGE says there are two pages.
            camps.smoothScrollBy(0, 1);
            assertTrue("the footer says the page failed", StandIn.idleUntil(() -> text(camps, "加载出错~") != null, 20000));
        } finally {
            paths().put(APPLIED, was);
        }
    }

    /**
     * The path of the applied advanced camps page, served and removed by the tests above.
     */
    private static final String APPLIED = "trainingcamp/v1/advance/applied/page.do";
    /** Page 1 of 2 of my advanced camps: one camp. */
    private static final String CAMP_PAGE = "{\"totalPage\":2,\"items\":[{\"taskId\":7,\"name\":\"进阶营一期\","
            + "\"studyBeginTime\":1790000000000,\"studyEndTime\":1792000000000,\"fakeApplyTotalNum\":12}]}";

    @SuppressWarnings("unchecked")
    private static Map<String, Object> paths() throws ReflectiveOperationException {
        Field app = StubServer.class.getDeclaredField("APP");
        app.setAccessible(true);
        return (Map<String, Object>) app.get(null);
    }

    /** Has the stand-in (outside the sandbox) answer the path with the data; returns the answer it had. */
    private static Object serve(String path, String data) throws ReflectiveOperationException {
        // The server's own class loader is used because it runs outside the Robolectric sandbox,
        // so the Handler interface and Gson's JsonParser must come from that loader for the proxy
        // to match what the server expects.
        ClassLoader stand = StubServer.class.getClassLoader();
        Class<?> handler = Class.forName(StubServer.class.getName() + "$Handler", false, stand);
        Object answer = Class.forName("com.google.gson.JsonParser", true, stand).getMethod("parseString", String.class).invoke(null, data);
        // The proxy ignores the method and its arguments and answers the parsed JSON on every
        // call; put returns the previous answer, or null when the path had none.
        return paths().put(path, Proxy.newProxyInstance(stand, new Class<?>[]{handler}, (proxy, method, args) -> answer));
    }

    private static AdvancedTrainFragment advanced(Activity host) {
        Object[] page = new Object[1];
        // The fragment may attach after setup, so it is polled for up to 10 s; the first
        // AdvancedTrainFragment found is used.
        assertTrue(StandIn.idleUntil(() -> (page[0] = ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AdvancedTrainFragment).findFirst().orElse(null)) != null, 10000));
        return (AdvancedTrainFragment) page[0];
    }

    private static boolean isMore(AdvancedTrainFragment f) {
        try {
            // The checked reflection failure becomes an AssertionError, so this read can serve as
            // an idleUntil condition.
            return (boolean) field(f, "isMore").get(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static View clickable(View v) {
        // The climb stops at the first view with a click listener, or at the top view of the tree,
        // which is returned even if it has no listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
