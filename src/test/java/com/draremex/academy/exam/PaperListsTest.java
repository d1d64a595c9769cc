/*
 * Starts from the home's exam tab opened by ExamPages. Each list is started for a result; the test
 * builds it from the recorded intent and waits until its RecyclerView has bound row 0. It then
 * taps that row and checks that the description screen is started. The third case builds an older
 * list class from the test package with no intent and reads the drawable state of its difficulty
 * popup.
 */
package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.StateSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.view.popwindow.SelectDifficultyPopwindow;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The simulation and past paper lists against the stand-in server, from the home's 题库 tab: each
 * list draws its seed paper, a row opens that paper's description, and the past paper's start
 * opens its questions.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class PaperListsTest {

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due within
     * it. This is how the tests let posted work and short delays finish.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a list from the tab's entry and taps its first row; returns the description screen. */
    private static Activity choose(HomeActivity home, int entry, Class<? extends Activity> list) throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        home.findViewById(entry).performClick();
        // The entry starts the list for a result, so its intent is read from the for-result queue.
        ShadowActivity.IntentForResult toList = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(list.getName(), toList.intent.getComponent().getClassName());
        // Takes the same start off home's plain queue, so nothing is left there when the second
        // list is opened from the same home.
        Shadows.shadowOf(home).getNextStartedActivity();
        Activity papers = Robolectric.buildActivity(list, toList.intent).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition stays null until the adapter has data and a layout pass
        // has bound row 0. Polling it therefore waits for both the server reply and the drawing,
        // for at most 30 s.
        assertTrue("the list draws its paper", StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 30000));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent describe = Shadows.shadowOf(papers).getNextStartedActivity();
        assertEquals(ExamPaperDescriptionActivity.class.getName(), describe.getComponent().getClassName());
        Activity description = Robolectric.buildActivity(ExamPaperDescriptionActivity.class, describe).setup().get();
        // Gives the description screen time to fill its texts before the caller reads
        // txt_exam_name.
        idle(300);
        return description;
    }

    @Test
    public void simulationAndPastPaperChosenFromTheirLists() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab shows", StandIn.idleUntil(() -> home.findViewById(R.id.ll_simulate) != null, 30000));

        Activity simulation = choose(home, R.id.ll_simulate, ExamSimulationListActivity.class);
        // The name on the description screen shows that the paper behind the list's first row was
        // passed on through the intent.
        assertEquals("执业药师专业一模拟试卷（一）", ((TextView) simulation.findViewById(R.id.txt_exam_name)).getText().toString());

        Activity past = choose(home, R.id.ll_history_true, ExamTrueListActivity.class);
        assertEquals("2023年执业药师专业一真题", ((TextView) past.findViewById(R.id.txt_exam_name)).getText().toString());
        com.draremex.academy.ButterKnifeClicks.reopen();
        past.findViewById(R.id.start).performClick();
        Intent open = Shadows.shadowOf(past).getNextStartedActivity();
        assertEquals(ExamChapterActivity.class.getName(), open.getComponent().getClassName());
        ExamChapterActivity exam = Robolectric.buildActivity(ExamChapterActivity.class, open).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp);
        // At least 3 pages, not exactly 3: tip pages between sections can add pages beyond the
        // questions.
        assertTrue("the past paper's questions load", StandIn.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 3, 30000));
        // The count label shows the question total after the slash, "/3", whatever number of pages
        // the pager holds.
        assertEquals("/3", ((TextView) exam.findViewById(R.id.tv_exam_count)).getText().toString());
    }

    @Test
    public void aPastPaperWithoutStatisticsOpensItsDescription() throws Exception {
        HomeActivity home = ExamPages.examTab();
        assertTrue("the tab shows", StandIn.idleUntil(() -> home.findViewById(R.id.ll_history_true) != null, 30000));
        com.draremex.academy.ButterKnifeClicks.reopen();
        home.findViewById(R.id.ll_history_true).performClick();
        ShadowActivity.IntentForResult toList = Shadows.shadowOf(home).getNextStartedActivityForResult();
        ExamTrueListActivity papers = Robolectric.buildActivity(ExamTrueListActivity.class, toList.intent).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rv);
        assertTrue("the list draws its paper", StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 30000));
        // paperVos is read from the adapter by reflection. Setting its first paper's statistics to
        // null makes the tap run the row's handling for a paper without statistics. The test
        // passes only if that still starts the description screen.
        List<ExamPaperEntity> listed = ReflectionHelpers.getField(papers.adapter, "paperVos");
        listed.get(0).setPaperStatisticVo(null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent describe = Shadows.shadowOf(papers).getNextStartedActivity();
        assertEquals(ExamPaperDescriptionActivity.class.getName(), describe.getComponent().getClassName());
    }

    @Test
    public void theOldPastPaperListsCheckedDifficultiesAreInTheirImagesDrawableState() throws Exception {
        // With frames paused, frame callbacks run only as idle advances the clock, as in
        // ExamPages' login.
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Activity papers = Robolectric.buildActivity(com.draremex.academy.test.TrueExamListActivity.class).setup().get();
        idle(300);
        // All three levels start checked ("111").
        SelectDifficultyPopwindow difficulty = ReflectionHelpers.getField(
                ((com.draremex.academy.test.TrueExamListActivity) papers).tb, "selectDifficultyPopwindow");
        int[] easy = difficulty.getContentView().findViewById(R.id.iv_easy).getDrawableState();
        // stateSetMatches passes only if state_checked is among the image's drawable states. The
        // checked level must therefore reach the image itself, not just the popup's own record.
        assertTrue("easy is checked", StateSet.stateSetMatches(new int[] {android.R.attr.state_checked}, easy));
    }
}
