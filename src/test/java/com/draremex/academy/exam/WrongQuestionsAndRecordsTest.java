package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wrong-question book and the records list against the stand-in server, after a chapter
 * practice whose first question is answered wrong and submitted: the book lists the chapter with
 * its wrong question, the finished records list the practice with its counts and open its report.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class WrongQuestionsAndRecordsTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in, answers the first chapter's first question with B (its answer is A) and submits. */
    private static void practiseOneWrong() throws Exception {
        ExamActivity exam = ExamPages.practice(ExamPages.chapterList());
        ExamPages.answer(exam, 0, "B");
        exam.mAnswerSheetView.findViewById(R.id.tv_commit_answer).performClick();
        idle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue("the practice is submitted", StandIn.idleUntil(
                () -> Shadows.shadowOf(exam).getNextStartedActivity() != null, 30000));
    }

    @Test
    public void wrongAnswerIsListedInTheWrongQuestionBook() throws Exception {
        practiseOneWrong();
        Activity book = Robolectric.buildActivity(ExamWrongListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamWrongListActivity.class)).setup().get();
        assertTrue("the book lists the chapter", StandIn.idleUntil(
                () -> StandIn.shows(book.getWindow().getDecorView(), "第一章 药物与药学专业知识"), 30000));
        assertTrue(StandIn.shows(book.getWindow().getDecorView(), "答对0题"));

        // Its practice holds the question answered wrong.
        book.findViewById(R.id.iv_do_exam).performClick();
        Intent practice = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(ExamWrongActivity.class.getName(), practice.getComponent().getClassName());
        Activity wrong = Robolectric.buildActivity(ExamWrongActivity.class, practice).setup().get();
        assertTrue("the wrong question shows", StandIn.idleUntil(
                () -> StandIn.shows(wrong.getWindow().getDecorView(), "药物分子中引入卤素原子"), 30000));
    }

    @Test
    public void submittedPracticeIsInTheFinishedRecords() throws Exception {
        practiseOneWrong();
        Activity records = Robolectric.buildActivity(ExamRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamRecordListActivity.class)).setup().get();
        ViewPager tabs = records.findViewById(R.id.vp);
        tabs.setCurrentItem(1, false);
        assertTrue("the finished records list the practice", StandIn.idleUntil(
                () -> StandIn.shows(records.getWindow().getDecorView(), "做了1道 做对0道"), 30000));
        assertTrue(StandIn.shows(records.getWindow().getDecorView(), "第一章 药物与药学专业知识"));

        // Its row opens the practice's report.
        Intent report = ExamPages.openFinishedRecord("第一章 药物与药学专业知识");
        assertEquals(NewExamReportActivity.class.getName(), report.getComponent().getClassName());
    }
}
