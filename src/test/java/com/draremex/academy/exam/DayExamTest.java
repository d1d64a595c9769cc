package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.utils.CustomDate;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The daily question against the stand-in server, from the home's 题库 tab: today's question of
 * each subject opens (the screen asks for today without a date), answering the first one saves
 * it at once, and back on the tab the days kept count today and its red dot is gone.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class DayExamTest {

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void todaysQuestionAnsweredCountsOnTheTab() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab's statistics load", StandIn.idleUntil(
                () -> text(home, R.id.tv_everydaytest_days).startsWith("已坚持"), 30000));

        home.findViewById(R.id.layout_every_day_test).performClick();
        ShadowActivity.IntentForResult toDay = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExamDayActivity.class.getName(), toDay.intent.getComponent().getClassName());
        Shadows.shadowOf(home).getNextStartedActivity();
        ExamDayActivity day = Robolectric.buildActivity(ExamDayActivity.class, toDay.intent).setup().get();
        ViewPager pager = day.findViewById(R.id.vp);
        assertTrue("one question per subject loads", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 30000));
        assertEquals("今天", text(day, R.id.tv_title));

        // Option A of the first subject's question, then its analysis: the answer is sent.
        Fragment first = ExamPages.answer(day, 0, "A");
        assertTrue("the analysis shows the answer given", StandIn.idleUntil(
                () -> "A".equals(((TextView) first.getView().findViewById(R.id.tv_my_answer_objective)).getText().toString()), 10000));

        // Back on the tab: today counts as a day kept, and the red dot is gone.
        StandIn.idleUntil(() -> false, 1000);
        Shadows.shadowOf(home).receiveResult(toDay.intent, Activity.RESULT_CANCELED, null);
        assertTrue("the tab counts today", StandIn.idleUntil(
                () -> home.findViewById(R.id.red_circle_hint).getVisibility() == View.INVISIBLE, 30000));
        assertEquals("已坚持1天", text(home, R.id.tv_everydaytest_days));
    }

    @Test
    public void aDayWithoutQuestionsKeepsTheSubjectTabsShown() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab's statistics load", StandIn.idleUntil(
                () -> text(home, R.id.tv_everydaytest_days).startsWith("已坚持"), 30000));
        home.findViewById(R.id.layout_every_day_test).performClick();
        ShadowActivity.IntentForResult toDay = Shadows.shadowOf(home).getNextStartedActivityForResult();
        Shadows.shadowOf(home).getNextStartedActivity();
        ExamDayActivity day = Robolectric.buildActivity(ExamDayActivity.class, toDay.intent).setup().get();
        ViewPager pager = day.findViewById(R.id.vp);
        assertTrue("one question per subject loads", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 30000));
        View tabs = day.findViewById(R.id.title_tab);
        assertTrue("the subjects' tabs show", StandIn.shows(tabs, "专业一"));

        // A day that has no questions yet: the stand-in answers an empty list.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        day.loadDayExam(new CustomDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1,
                later.get(Calendar.DAY_OF_MONTH), CustomDate.State.FUTURE));
        StandIn.idleUntil(() -> false, 2000);

        // The tabs are drawn again (as a night-mode switch does) and still name the shown subjects.
        day.enableNightMode(false);
        assertTrue("the shown pages keep their tabs", StandIn.shows(tabs, "专业一"));
        assertEquals(2, pager.getAdapter().getCount());
    }
}
