package com.draremex.academy.exam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.view.ExamChoiceView;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/** Opens the question bank's pages and answers their questions as a user does, for the tests that go through them. */
public final class ExamPages {

    private ExamPages() {
    }

    /** Logs the seed user in and opens the home page's 题库 tab. */
    public static HomeActivity examTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        idle(500);
        home.findViewById(R.id.txt_tab_exam).performClick();
        return home;
    }

    /** Logs the seed user in and opens the chapter list of the first subject, its chapters loaded. */
    public static Activity chapterList() throws Exception {
        logIn();
        Activity chapters = Robolectric.buildActivity(ExamChapterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamChapterListActivity.class)).setup().get();
        assertTrue("the chapters load", StandIn.idleUntil(() -> chapters.findViewById(R.id.iv_do_exam) != null, 30000));
        return chapters;
    }

    /** The first chapter's practice, opened from the chapter list, with its questions loaded. */
    public static ExamActivity practice(Activity chapters) {
        chapters.findViewById(R.id.iv_do_exam).performClick();
        ExamActivity exam = Robolectric.buildActivity(ExamChapterTrainActivity.class,
                Shadows.shadowOf(chapters).getNextStartedActivity()).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 30000));
        return exam;
    }

    /** Picks the named options on the page's question, then asks for its analysis; returns the page. */
    public static Fragment answer(ExamActivity exam, int page, String options) {
        ViewPager pager = exam.findViewById(R.id.vp);
        pager.setCurrentItem(page, false);
        idle(300);
        Fragment shown = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(page);
        ExamChoicesView choices = shown.getView().findViewById(R.id.choices_view);
        // The question's text and options come with its own request.
        assertTrue("the question loads", StandIn.idleUntil(() -> choices.getChildCount() > 0, 10000));
        for (int c = 0; c < choices.getChildCount(); c++) {
            ExamChoiceView option = (ExamChoiceView) choices.getChildAt(c);
            if (options.contains(option.getOptionEntity().getOptionName())) {
                option.findViewById(R.id.ll_choice_body).performClick();
                idle(100);
            }
        }
        shown.getView().findViewById(R.id.tv_show_analysis).performClick();
        idle(100);
        return shown;
    }

    /** Taps the row of the titled record on 做题记录's 已完成 tab; returns the screen the row starts. */
    public static Intent openFinishedRecord(String title) {
        Activity records = Robolectric.buildActivity(ExamRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamRecordListActivity.class)).setup().get();
        ((ViewPager) records.findViewById(R.id.vp)).setCurrentItem(1, false);
        View[] row = new View[1];
        assertTrue("the finished records list " + title, StandIn.idleUntil(
                () -> (row[0] = row(records.getWindow().getDecorView(), title)) != null, 30000));
        row[0].performClick();
        Intent[] opened = new Intent[1];
        assertTrue("the record opens", StandIn.idleUntil(
                () -> (opened[0] = Shadows.shadowOf(records).getNextStartedActivity()) != null, 30000));
        return opened[0];
    }

    /** The tappable row around the first visible text holding the title, or null. */
    private static View row(View view, String title) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(title)) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs the seed user in; returns the screen the login leads to. */
    private static Intent logIn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent afterLogin = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", afterLogin);
        return afterLogin;
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
