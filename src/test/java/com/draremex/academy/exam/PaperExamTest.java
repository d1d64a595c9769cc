package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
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

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.ExamPaperDescription;
import com.draremex.academy.view.ExamChoiceView;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed simulation paper against the stand-in server: opened in the app's exam screen as the
 * paper's description screen opens it, answered by tapping options, submitted from the answer
 * sheet; the report shows the score of those answers, and so does the report that its finished
 * record opens.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class PaperExamTest {

    /** The seed paper and its subject (stubs/com/draremex/stub/server/Seed). */
    private static final int PAPER_ID = 301;
    private static final int SUBJECT_ID = 101;

    @Test
    public void seedPaperAnsweredAndSubmittedShowsItsScoreInTheReport() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // As the simulation paper list opens a paper not yet done: its description screen, whose
        // start button opens the exam screen.
        CommonExam.mExamType = 1025;
        Intent describe = new Intent(RuntimeEnvironment.getApplication(), ExamPaperDescriptionActivity.class)
                .putExtra("EXAM_PAPER_DESCRIPTION", new ExamPaperDescription(PAPER_ID, "执业药师专业一模拟试卷（一）", 3, 0, 0, SUBJECT_ID));
        Activity description = Robolectric.buildActivity(ExamPaperDescriptionActivity.class, describe).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        description.findViewById(R.id.start).performClick();
        Intent open = Shadows.shadowOf(description).getNextStartedActivity();
        assertEquals(ExamChapterActivity.class.getName(), open.getComponent().getClassName());
        ExamChapterActivity exam = Robolectric.buildActivity(ExamChapterActivity.class, open).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the paper's questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4, 30000));

        // Seed answers: B, A, C, ABD (2, 2, 2 and 4 points). Answered: B, A, A (wrong), ABD: 8 points.
        // Pages are questions in order, with the sections' tip pages between them.
        String[] answers = {"B", "A", "A", "ABD"};
        int answered = 0;
        for (int page = 0; page < pager.getAdapter().getCount() && answered < answers.length; page++) {
            pager.setCurrentItem(page, false);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Fragment shown = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(page);
            ExamChoicesView choices = shown == null ? null : find(shown.getView());
            if (choices == null) {
                continue;
            }
            // The question's text and options come with its own request.
            assertTrue("the question loads", StandIn.idleUntil(() -> choices.getChildCount() > 0, 10000));
            for (int c = 0; c < choices.getChildCount(); c++) {
                ExamChoiceView option = (ExamChoiceView) choices.getChildAt(c);
                if (answers[answered].contains(option.getOptionEntity().getOptionName())) {
                    option.findViewById(R.id.ll_choice_body).performClick();
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
            answered++;
        }
        assertEquals("every question had its options", answers.length, answered);

        // The answer sheet (from the title bar) submits the paper.
        exam.findViewById(R.id.exam_title_bar).findViewById(R.id.ll_answer_sheet).performClick();
        ShadowActivity.IntentForResult sheetIntent = Shadows.shadowOf(exam).getNextStartedActivityForResult();
        assertEquals(AnswerSheetActivity.class.getName(), sheetIntent.intent.getComponent().getClassName());
        // Robolectric lists that start among the plain starts too; it is taken off there.
        Shadows.shadowOf(exam).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(AnswerSheetActivity.class, sheetIntent.intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sheet.findViewById(R.id.tv_commit_answer).performClick();
        assertTrue(sheet.isFinishing());
        Shadows.shadowOf(exam).receiveResult(sheetIntent.intent, Shadows.shadowOf(sheet).getResultCode(),
                Shadows.shadowOf(sheet).getResultIntent());

        Intent[] report = new Intent[1];
        assertTrue("submitting opens the report", StandIn.idleUntil(
                () -> (report[0] = Shadows.shadowOf(exam).getNextStartedActivity()) != null, 30000));
        assertEquals(NewExamReportActivity.class.getName(), report[0].getComponent().getClassName());
        Activity reportScreen = Robolectric.buildActivity(NewExamReportActivity.class, report[0]).setup().get();
        // The score counts up to the stand-in's result for these answers.
        TextView score = reportScreen.findViewById(R.id.tv_do_count);
        StandIn.idleUntil(() -> "8".equals(score.getText().toString()), 10000);
        assertEquals("8", score.getText().toString());
        assertEquals(View.VISIBLE, score.getVisibility());

        // 做题记录 → 已完成: the paper's record opens its report with that score.
        Intent record = ExamPages.openFinishedRecord("执业药师专业一模拟试卷");
        assertEquals(NewExamReportActivity.class.getName(), record.getComponent().getClassName());
        Activity recordReport = Robolectric.buildActivity(NewExamReportActivity.class, record).setup().get();
        TextView recordScore = recordReport.findViewById(R.id.tv_do_count);
        assertTrue(StandIn.idleUntil(() -> "8".equals(recordScore.getText().toString()), 10000));
    }

    /** The first option list under the view, or null. */
    private static ExamChoicesView find(View view) {
        if (view instanceof ExamChoicesView) {
            return (ExamChoicesView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExamChoicesView v = find(((ViewGroup) view).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
