package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Smart practice against the stand-in server, from the home's 题库 tab through its hint page: five
 * questions of the subject; the first answered right and the set submitted from the answer sheet
 * (confirming the unanswered rest) gives a report of one right in five; its finished record opens
 * its report.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class SmartPracticeTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void smartSetAnsweredAndSubmittedShowsItsReport() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab shows", StandIn.idleUntil(() -> home.findViewById(R.id.rl_smart_test) != null, 30000));

        home.findViewById(R.id.rl_smart_test).performClick();
        ShadowActivity.IntentForResult toHint = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExamSmartTestActivity.class.getName(), toHint.intent.getComponent().getClassName());
        Shadows.shadowOf(home).getNextStartedActivity();
        Activity hint = Robolectric.buildActivity(ExamSmartTestActivity.class, toHint.intent).setup().get();
        hint.findViewById(R.id.tv_start_answer).performClick();
        Intent start = Shadows.shadowOf(hint).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), start.getComponent().getClassName());
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, start).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the smart set loads", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5, 30000));

        // The first question answered with its right answer.
        ExamPages.answer(exam, 0, exam.mExamDataList.get(0).getExamResult());

        // Submitting with questions left asks first; the user submits anyway.
        exam.mAnswerSheetView.findViewById(R.id.tv_commit_answer).performClick();
        idle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(exam.getString(R.string.confirmCommitHint),
                ((TextView) confirm.findViewById(R.id.txt_message)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent[] report = new Intent[1];
        assertTrue("submitting opens the report", StandIn.idleUntil(
                () -> (report[0] = Shadows.shadowOf(exam).getNextStartedActivity()) != null, 30000));
        assertEquals(ExamReportActivity.class.getName(), report[0].getComponent().getClassName());
        Activity reportScreen = Robolectric.buildActivity(ExamReportActivity.class, report[0]).setup().get();
        idle(500);
        assertEquals("20%", ((TextView) reportScreen.findViewById(R.id.tv_right_rate)).getText().toString());
        assertEquals("共5题", ((TextView) reportScreen.findViewById(R.id.tv_total_count)).getText().toString());

        // 做题记录 → 已完成: the set's record opens its report.
        Intent record = ExamPages.openFinishedRecord("快速智能练习");
        assertEquals(ExamReportActivity.class.getName(), record.getComponent().getClassName());
    }
}
