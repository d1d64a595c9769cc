package com.draremex.academy.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.exam.ExamChapterListActivity;
import com.draremex.academy.exam.ExamChapterTrainActivity;
import com.draremex.academy.exam.ExamPagerAdapter;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Questions and answers on an exam question against the stand-in server: the analysis of a
 * chapter question shows the question a learner asked on it and opens its Q&A list; asking is
 * part of a bought course, so the seed user (no paid order) is told to buy one, and the user's
 * own Q&A list stays empty.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class QuestionAnswerTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void questionsOfAnExamQuestionListedAndAskingNeedsABoughtCourse() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        Activity chapters = Robolectric.buildActivity(ExamChapterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamChapterListActivity.class)).setup().get();
        assertTrue("the chapters load", StandIn.idleUntil(() -> chapters.findViewById(R.id.iv_do_exam) != null, 30000));
        chapters.findViewById(R.id.iv_do_exam).performClick();
        Activity exam = Robolectric.buildActivity(ExamChapterTrainActivity.class,
                Shadows.shadowOf(chapters).getNextStartedActivity()).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 30000));
        Fragment first = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(0);
        assertTrue("the first question loads", StandIn.idleUntil(
                () -> ((ExamChoicesView) first.getView().findViewById(R.id.choices_view)).getChildCount() > 0, 10000));
        ((ExamChoicesView) first.getView().findViewById(R.id.choices_view)).getChildAt(0)
                .findViewById(R.id.ll_choice_body).performClick();
        idle(100);
        first.getView().findViewById(R.id.tv_show_analysis).performClick();
        assertTrue("the analysis shows the learner's question", StandIn.idleUntil(
                () -> StandIn.shows(first.getView(), "卤素为什么会增加脂溶性？"), 10000));

        first.getView().findViewById(R.id.tv_ask).performClick();
        assertTrue("asking is refused without a bought course", StandIn.idleUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null, 10000));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(exam.getString(R.string.qa_answer_ask_not_paid),
                ((TextView) refused.findViewById(R.id.txt_message)).getText().toString());

        first.getView().findViewById(R.id.tv_to_qa).performClick();
        Intent list = Shadows.shadowOf(exam).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals(QuestionAnswerListActivity.class.getName(), list.getComponent().getClassName());
        Activity questions = Robolectric.buildActivity(QuestionAnswerListActivity.class, list).setup().get();
        assertTrue("the exam question's Q&A lists the question and its answer", StandIn.idleUntil(
                () -> StandIn.shows(questions.getWindow().getDecorView(), "卤素原子疏水，引入后分子极性降低。"), 30000));

        // My Q&A, as the 我的 tab opens it.
        Activity mine = Robolectric.buildActivity(QuestionAnswerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerListActivity.class)).setup().get();
        assertTrue("my Q&A has no question", StandIn.idleUntil(
                () -> StandIn.shows(mine.getWindow().getDecorView(), "您还没有提问"), 30000));
    }
}
