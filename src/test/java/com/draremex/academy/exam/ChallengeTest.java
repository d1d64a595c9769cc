/*
 * Runs a full challenge in Robolectric, advancing the main looper by hand. The challenge screen's
 * start intent is used to build the exam screen, and the test answers page 0 right and page 1
 * wrong. It then checks the end dialog and the analysis pages, and hands a result back to the
 * challenge screen so it reloads its rank lists. The challenge activity is kept for the whole
 * test, so its fields and views can be read again after the exam. answer() needs the page's
 * fragment to exist already and its submit button to start disabled.
 */
package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.ExamChallengeRankVo;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The challenge against the stand-in server: one question right, the next one wrong ends it with
 * one right answer; back on the challenge screen the user's best is one, first of the day and
 * second of all time (a seed learner has three), as the rank pages get them. Each question's 提交
 * is off until an option is chosen. The end dialog's 查看解析 shows both questions with their
 * analysis and the user's answer.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class ChallengeTest {

    /**
     * idleFor runs every main-looper task due within the next millis of shadow time, so delayed
     * posts such as page moves run without real waiting.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks an option of the page's question: its right answer, or another one. */
    private static void answer(ExamActivity exam, int page, boolean right) {
        // The pager and its adapter are looked up on each call because the test answers pages one
        // at a time after the earlier page has moved on.
        ViewPager pager = exam.findViewById(R.id.vp);
        Fragment shown = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(page);
        // The right answer is a string of option letters, so contains works for one letter or
        // several; with answer "B", right=true clicks B and right=false clicks the first child
        // whose name is not in "B".
        String answer = exam.mExamDataList.get(page).getExamResult();
        ExamChoicesView choices = shown.getView().findViewById(R.id.choices_view);
        View submit = shown.getView().findViewById(R.id.tv_show_analysis);
        assertFalse("提交 is off until an option is chosen", submit.isEnabled());
        for (int c = 0; c < choices.getChildCount(); c++) {
            ExamChoiceView option = (ExamChoiceView) choices.getChildAt(c);
            // Comparing the contains result with right picks either a matching or a non-matching
            // option with one condition.
            if (answer.contains(option.getOptionEntity().getOptionName()) == right) {
                option.findViewById(R.id.ll_choice_body).performClick();
                // Stopping after one click means exactly one option is chosen; if no child
                // matches, nothing is clicked and the enabled check after the idle fails.
                break;
            }
        }
        // The idle lets work posted by the click run before submit's enabled state is read.
        idle(100);
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle(100);
    }

    @Test
    public void challengeEndsAtTheFirstWrongAnswerAndRanksTheUser() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // With the choreographer paused, frame callbacks run only as the looper clock advances, so
        // idle() also drives layout and animation frames.
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        ExamChallengeActivity challenge = Robolectric.buildActivity(ExamChallengeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamChallengeActivity.class)).setup().get();
        // The statistics arrive asynchronously, so the field is polled for up to 30 s instead of
        // idling a fixed time.
        assertTrue("the statistics load", StandIn.idleUntil(() -> challenge.mExamChallengeStatisticVo != null, 30000));
        assertEquals("3", ((TextView) challenge.findViewById(R.id.tv_all_data)).getText().toString());

        challenge.findViewById(R.id.tv_start_challenge).performClick();
        // Robolectric records the start both for-result and as a plain start; the plain one is
        // drained so it cannot be taken for a later start.
        ShadowActivity.IntentForResult start = Shadows.shadowOf(challenge).getNextStartedActivityForResult();
        Shadows.shadowOf(challenge).getNextStartedActivity();
        // Building from the recorded intent keeps every extra the challenge screen put on it.
        ExamChallengeExamActivity exam = Robolectric.buildActivity(ExamChallengeExamActivity.class, start.intent).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        assertTrue("the questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2, 30000));
        // The extra 300 ms lets the pages lay out before answer() looks up their views.
        idle(300);

        answer(exam, 0, true);
        // The page move after a right answer is asynchronous, so the current item is polled.
        assertTrue("a right answer moves on", StandIn.idleUntil(() -> pager.getCurrentItem() == 1, 10000));
        idle(300);
        answer(exam, 1, false);
        assertTrue("a wrong answer ends the challenge", StandIn.idleUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.txt_answer_num) != null, 30000));
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("答对1题", ((TextView) over.findViewById(R.id.txt_answer_num)).getText().toString());

        over.findViewById(R.id.txt_show_analysis).performClick();
        idle(500);
        assertEquals("查看解析 goes back to the first question", 0, pager.getCurrentItem());
        // Page 0 was answered right, so its shown answer equals the exam result; page 1 was
        // answered wrong, so it differs, and assertEquals(page == 0, …) checks both cases.
        for (int page = 0; page < 2; page++) {
            View shown = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(page).getView();
            assertEquals("question " + (page + 1) + " shows its analysis", View.VISIBLE,
                    shown.findViewById(R.id.ll_analysis).getVisibility());
            String mine = ((TextView) shown.findViewById(R.id.tv_my_answer_objective)).getText().toString();
            assertEquals(page == 0, mine.equals(exam.mExamDataList.get(page).getExamResult()));
        }

        // Using the same intent routes the result to the challenge screen's onActivityResult under
        // the request code it started with; it gets RESULT_CANCELED and no data.
        Shadows.shadowOf(challenge).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        assertTrue("the best record counts", StandIn.idleUntil(
                () -> "1".equals(((TextView) challenge.findViewById(R.id.tv_my_data)).getText().toString()), 30000));
        // The first row of the all-time list is checked to be the user's own, via isMySelf, before
        // its rank is read.
        ExamChallengeRankVo mine = challenge.mExamChallengeStatisticVo.getChallengeRankVosByAll().get(0);
        assertTrue(mine.isMySelf());
        assertEquals(2, mine.getRank());
        ExamChallengeRankVo today = challenge.mExamChallengeStatisticVo.getChallengeRankVosByDay().get(0);
        assertTrue(today.isMySelf());
        assertEquals("first of the day: as many right as the seed learner, in less time", 1, today.getRank());
    }
}
