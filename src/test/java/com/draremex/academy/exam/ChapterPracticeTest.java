package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Chapter practice against the stand-in server, from the home's 题库 tab: the first chapter of the
 * outline list, answered (one of its four questions wrong) and submitted from the answer sheet,
 * shows its right rate on the report, and the tab's count of questions done grows once the user
 * is back on it.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class ChapterPracticeTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int number(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        String text = view == null ? "" : view.getText().toString();
        return text.isEmpty() ? -1 : Integer.parseInt(text);
    }

    @Test
    public void chapterAnsweredFromTheTabShowsItsReportAndTheTabCountsIt() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab's statistics load", StandIn.idleUntil(() -> number(home, R.id.tv_done_count) >= 0, 30000));
        int doneBefore = number(home, R.id.tv_done_count);

        home.findViewById(R.id.chapter_test_ll).performClick();
        ShadowActivity.IntentForResult toList = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExamChapterListActivity.class.getName(), toList.intent.getComponent().getClassName());
        // Robolectric lists that start among the plain starts too; it is taken off there.
        Shadows.shadowOf(home).getNextStartedActivity();
        Activity chapters = Robolectric.buildActivity(ExamChapterListActivity.class, toList.intent).setup().get();
        assertTrue("the chapters load", StandIn.idleUntil(() -> chapters.findViewById(R.id.iv_do_exam) != null, 30000));
        assertTrue(StandIn.shows(chapters.getWindow().getDecorView(), "第一章 药物与药学专业知识"));
        chapters.findViewById(R.id.iv_do_exam).performClick();
        Intent practice = Shadows.shadowOf(chapters).getNextStartedActivity();
        ExamActivity exam = (ExamActivity) Robolectric.buildActivity(ExamChapterTrainActivity.class, practice).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the chapter's questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 30000));

        // Seed answers of the chapter: A, C, B, ABD; the second one is answered wrong.
        String[] answers = {"A", "A", "B", "ABD"};
        for (int page = 0; page < answers.length; page++) {
            ExamPages.answer(exam, page, answers[page]);
        }
        // Every question is answered, so the answer sheet's submit sends the practice at once.
        exam.mAnswerSheetView.findViewById(R.id.tv_commit_answer).performClick();
        Intent[] report = new Intent[1];
        assertTrue("submitting opens the report", StandIn.idleUntil(
                () -> (report[0] = Shadows.shadowOf(exam).getNextStartedActivity()) != null, 30000));
        assertEquals(NewExamReportActivity.class.getName(), report[0].getComponent().getClassName());
        Activity reportScreen = Robolectric.buildActivity(NewExamReportActivity.class, report[0]).setup().get();
        idle(500);
        assertEquals("75%", ((TextView) reportScreen.findViewById(R.id.tv_right_rate)).getText().toString());

        // Back on the tab (the chapter list returns to it), its count of questions done grows.
        Shadows.shadowOf(home).receiveResult(toList.intent, Activity.RESULT_CANCELED, null);
        assertTrue("the tab counts the answered questions", StandIn.idleUntil(
                () -> number(home, R.id.tv_done_count) > doneBefore, 30000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_done_count_change).getVisibility());
    }
}
