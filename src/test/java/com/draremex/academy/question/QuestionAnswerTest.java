package com.draremex.academy.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.exam.ExamPages;
import com.draremex.academy.qa.QuestionAnswerCenterActivity;
import com.draremex.academy.qa.QuestionAnswerCollectedFragment;
import com.draremex.academy.qa.QuestionAnswerDetailActivity;
import com.draremex.academy.qa.QuestionAnswerToRespondFragment;
import com.draremex.academy.view.HeaderArrow;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.NotificationDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Questions and answers on an exam question against the stand-in server: the seed user, who holds
 * the seed course of subject 101, asks from a chapter question's analysis; the question shows in
 * my Q&amp;A, in the Q&amp;A centre's waiting tab, and in its detail; changed, my Q&amp;A shows the
 * new words, and withdrawn it leaves my Q&amp;A; a question asked from my Q&amp;A's choice of
 * question type (教材问题, a subject) shows there too. A question of a subject the course does not cover gets the app's refusal.
 * The Q&amp;A centre's title lists its pages; turning the phone keeps its 我的收藏 page loading and the offer to turn notifications on.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class QuestionAnswerTest {

    /** The message of the dialog shown last, or null. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(R.id.txt_message);
        return message == null ? null : message.getText().toString();
    }

    /** Logs the seed user in and opens the chapter list of the subject at the index (0 or 1). */
    private static Activity chapters(int subjectIndex) throws Exception {
        Activity chapters = ExamPages.chapterList();
        if (subjectIndex > 0) {
            // The title's subject arrow opens the subject list; the chosen row reloads the chapters.
            ((HeaderArrow) chapters.findViewById(R.id.txt_title).getParent().getParent()).performClick();
            ListView subjects = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.subject_lv);
            subjects.performItemClick(null, subjectIndex, subjectIndex);
            assertTrue("the subject's chapters load", StandIn.idleUntil(
                    () -> StandIn.shows(chapters.getWindow().getDecorView(), "第一章 药品管理法律体系"), 30000));
        }
        return chapters;
    }

    /** Types the words on the ask screen and sends them with the header's button; the dialog confirms. */
    private static void send(Activity adding, String words) {
        ((EditText) adding.findViewById(R.id.edt_content)).setText(words);
        ((ViewGroup) adding.findViewById(R.id.header_right)).getChildAt(0).performClick();
        assertTrue("the question is sent", StandIn.idleUntil(
                () -> adding.getString(R.string.qa_adding_question_submit_succeeded).equals(message()), 10000));
    }

    /** My Q&A, as the 我的 tab opens it, once it shows the words. */
    private static Activity myQaShowing(String words) {
        Activity mine = Robolectric.buildActivity(QuestionAnswerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerListActivity.class)).setup().get();
        assertTrue("my Q&A shows " + words, StandIn.idleUntil(
                () -> StandIn.shows(mine.getWindow().getDecorView(), words), 30000));
        return mine;
    }

    /** Starts the first chapter's practice, answers its first question and shows its analysis. */
    private static Fragment analysis(Activity chapters) {
        return ExamPages.answer(ExamPages.practice(chapters), 0, "A");
    }

    /** My Q&amp;A's 提问: the intent of the ask screen it opens for a question on the textbook. */
    private static Intent askFromTheChoice() {
        // My Q&A's 提问 opens the choice: 教材问题, then the subject; the held course is its only
        // service source, so the ask screen follows.
        Activity choice = Robolectric.buildActivity(QuestionSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionSelectionActivity.class)).setup().get();
        RecyclerView rows = choice.findViewById(R.id.rv);
        assertTrue(StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 10000));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name3).performClick();
        assertTrue("the subjects follow", StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(3) != null
                && StandIn.shows(rows.findViewHolderForAdapterPosition(3).itemView, "专业一"), 10000));
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name1).performClick();
        Intent[] toAsk = new Intent[1];
        assertTrue("the ask screen opens", StandIn.idleUntil(
                () -> (toAsk[0] = Shadows.shadowOf(choice).getNextStartedActivity()) != null, 10000));
        return toAsk[0];
    }

    @Test
    public void questionAskedOnAnExamQuestionShowsInMyQaAndItsDetail() throws Exception {
        String asked = "卤素原子为什么疏水？（问答测试）";
        Fragment first = analysis(chapters(0));
        first.getView().findViewById(R.id.tv_ask).performClick();
        Intent[] toAsk = new Intent[1];
        assertTrue("the held course lets the user ask", StandIn.idleUntil(
                () -> (toAsk[0] = Shadows.shadowOf(first.getActivity()).getNextStartedActivity()) != null, 10000));
        Activity adding = Robolectric.buildActivity(QuestionAnswerAddingActivity.class, toAsk[0]).setup().get();
        View submit = ((ViewGroup) adding.findViewById(R.id.header_right)).getChildAt(0);
        assertTrue("an empty question cannot be sent", !submit.isEnabled());
        send(adding, asked);
        Activity mine = myQaShowing(asked);

        // The Q&A centre's waiting tab lists it newest first; its row opens the detail.
        QuestionAnswerCenterActivity center = Robolectric.buildActivity(QuestionAnswerCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerCenterActivity.class)).setup().get();
        ((ViewPager) center.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        RecyclerView[] waiting = new RecyclerView[1];
        assertTrue("the centre's waiting tab lists the question", StandIn.idleUntil(() -> {
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionAnswerToRespondFragment && f.getView() != null
                        && StandIn.shows(f.getView(), asked)) {
                    waiting[0] = f.getView().findViewById(R.id.rv);
                }
            }
            return waiting[0] != null;
        }, 30000));
        waiting[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = Shadows.shadowOf(center).getNextStartedActivity();
        assertEquals(QuestionAnswerDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(QuestionAnswerDetailActivity.class, toDetail).setup().get();
        assertTrue("its detail shows the question", StandIn.idleUntil(
                () -> StandIn.shows(detail.getWindow().getDecorView(), asked), 10000));

        // Not answered yet, it is changed (修改) from my Q&A; my Q&A opened again shows the new words.
        String changed = "卤素原子为什么疏水？（修改后）";
        mine.findViewById(R.id.txt_question_modify).performClick();
        Activity modifying = Robolectric.buildActivity(QuestionAnswerAddingActivity.class,
                Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
        send(modifying, changed);
        ButterKnifeClicks.reopen();
        Activity again = myQaShowing(changed);

        // Then it is withdrawn (撤销), confirmed, and leaves the list.
        again.findViewById(R.id.txt_question_cancel).performClick();
        assertTrue(StandIn.idleUntil(() -> "确认删除吗？".equals(message()), 10000));
        ButterKnifeClicks.reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("the withdrawn question leaves my Q&A", StandIn.idleUntil(
                () -> !StandIn.shows(again.getWindow().getDecorView(), changed), 10000));
        // The dismissed dialog never runs ButterKnife's re-enabling of clicks; the next test's login taps.
        ButterKnifeClicks.reopen();
    }

    @Test
    public void questionAskedFromTheQuestionTypeChoiceShowsInMyQa() throws Exception {
        String asked = "片剂的崩解时限怎么记？（教材提问）";
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        Activity adding = Robolectric.buildActivity(QuestionAnswerAddingActivity.class, askFromTheChoice()).setup().get();
        send(adding, asked);
        ButterKnifeClicks.reopen();
        myQaShowing(asked);
    }

    @Test
    public void anOlderAskScreenQuestionWithAPhotoIsSent() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        Activity adding = Robolectric.buildActivity(com.draremex.academy.qa.QuestionAnswerAddingActivity.class,
                com.draremex.academy.qa.QuestionAnswerAddingActivity.newIntent(RuntimeEnvironment.getApplication(),
                        40102, com.draremex.academy.qa.QuestionAnswerAddingActivity.SubmitType.ADDING, 1)).setup().get();
        // The picture grid's add cell offers 从相册选择; the gallery's first photo is picked.
        RecyclerView pictures = adding.findViewById(R.id.grid);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        pictures.layout(0, 0, 720, pictures.getMeasuredHeight());
        pictures.getChildAt(0).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select).performClick();
        Intent toGallery = Shadows.shadowOf(adding).getNextStartedActivityForResult().intent;
        Activity gallery = Robolectric.buildActivity(ImageGridActivity.class, toGallery).setup().get();
        GridView photos = gallery.findViewById(android.R.id.list);
        assertTrue("the gallery lists its photos", StandIn.idleUntil(() -> photos.getChildCount() == 2, 10000));
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((ViewGroup) photos.getParent()).getChildAt(1).performClick();
        Shadows.shadowOf(adding).receiveResult(toGallery, Shadows.shadowOf(gallery).getResultCode(),
                Shadows.shadowOf(gallery).getResultIntent());
        assertTrue("the photo is added", StandIn.idleUntil(() -> pictures.getAdapter().getItemCount() == 2, 10000));
        ((EditText) adding.findViewById(R.id.edit)).setText("这张图里的包衣片为什么会开裂？");
        ((BaseCustomTopBarActivity) adding).getTopBarBuilder().getRightButtonTxt().performClick();
        // The photo is uploaded, then the question goes; the stand-in refuses this screen's
        // subject-less question (as above), so the sending dialog ends on the error, not stuck.
        assertTrue("the sending ends", StandIn.idleUntil(
                () -> adding.getString(R.string.error_submit).equals(message()), 20000));
        ButterKnifeClicks.reopen();
    }

    /** The screen as Android rebuilds it when the phone turns: its state saved, destroyed, made anew from that state. */
    private static <T extends Activity> ActivityController<T> turned(ActivityController<T> screen) {
        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) screen.get().getClass();
        return Robolectric.buildActivity(type, screen.get().getIntent()).setup(state);
    }

    /** The offer to turn the phone's notifications on, where the screen shows it. */
    private static NotificationDialog offer(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationDialog) {
                return (NotificationDialog) f;
            }
        }
        return null;
    }

    @Test
    public void qaPagesOutliveTheirScreenBeingRecreated() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // The Q&A centre's 我的收藏 page is chosen, and the phone turns while it loads.
        ActivityController<QuestionAnswerCenterActivity> centre = Robolectric.buildActivity(QuestionAnswerCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerCenterActivity.class)).setup();
        assertTrue(StandIn.idleUntil(() -> ReflectionHelpers.getField(centre.get(), "mRespondedFetcherBinder") != null, 10000));
        // The title opens its list of pages; its second row is 我的收藏.
        ((View) centre.get().findViewById(R.id.top_bar_title).getParent()).performClick();
        ListView pages = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        pages.layout(0, 0, 720, pages.getMeasuredHeight());
        assertEquals("我的收藏", ((TextView) pages.getChildAt(1)).getText().toString());
        pages.performItemClick(pages.getChildAt(1), 1, 1);
        Object page = ReflectionHelpers.getField(centre.get(), "mCollectedFragment");
        while (ReflectionHelpers.getField(page, "mFetcherBinder") == null) { // the page is added and starts loading
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        QuestionAnswerCenterActivity turned = turned(centre).get();
        assertTrue("the restored page loads its collections", StandIn.idleUntil(() -> {
            for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionAnswerCollectedFragment && ReflectionHelpers.getField(f, "mFetcherBinder") != null) {
                    return true;
                }
            }
            return false;
        }, 10000));
        StandIn.idleUntil(() -> false, 2000); // its answer comes in

        // A question sent with the phone's notifications off offers to turn them on; the phone turns.
        Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ButterKnifeClicks.reopen();
        ActivityController<QuestionAnswerAddingActivity> adding = Robolectric.buildActivity(QuestionAnswerAddingActivity.class,
                askFromTheChoice()).setup();
        ((EditText) adding.get().findViewById(R.id.edt_content)).setText("片剂的崩解时限怎么记？（转屏）");
        ((ViewGroup) adding.get().findViewById(R.id.header_right)).getChildAt(0).performClick();
        assertTrue("the offer shows", StandIn.idleUntil(() -> offer(adding.get()) != null, 10000));
        QuestionAnswerAddingActivity addingTurned = turned(adding).get();
        StandIn.idleUntil(() -> false, 500);
        assertEquals("开启【系统通知】，示例应用会在老师回复后第一时间通知你",
                ((TextView) offer(addingTurned).getDialog().findViewById(R.id.txt_message1)).getText().toString());
        ButterKnifeClicks.reopen();
    }

    @Test
    public void askingOnASubjectTheHeldCourseDoesNotCoverIsRefused() throws Exception {
        int index = SharedConfig.getInstance().getExamSubjectIndex();
        int subjectId = SharedConfig.getInstance().getExamSubjectId();
        try {
            Fragment first = analysis(chapters(1));
            first.getView().findViewById(R.id.tv_ask).performClick();
            assertTrue("the app refuses the question", StandIn.idleUntil(
                    () -> first.getString(R.string.qa_answer_ask_no_service_subject).equals(message()), 10000));
            assertEquals("no ask screen opens", null, Shadows.shadowOf(first.getActivity()).getNextStartedActivity());
        } finally {
            // The chosen subject is kept in the app's settings; the other tests start on the one before.
            SharedConfig.getInstance().setExamSubjectIndex(index);
            SharedConfig.getInstance().setExamSubjectId(subjectId);
        }
    }

    @Test
    public void aRefusedQuestionClosesTheAskScreenAsCancelled() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        // This ask screen sends no subject, and the stand-in refuses a question on a subject the
        // held course does not cover; closing the error must not report the question as asked.
        Activity adding = Robolectric.buildActivity(com.draremex.academy.qa.QuestionAnswerAddingActivity.class,
                com.draremex.academy.qa.QuestionAnswerAddingActivity.newIntent(RuntimeEnvironment.getApplication(),
                        40101, com.draremex.academy.qa.QuestionAnswerAddingActivity.SubmitType.ADDING, 1)).setup().get();
        ((EditText) adding.findViewById(R.id.edit)).setText("片剂为什么要包衣？");
        ((BaseCustomTopBarActivity) adding).getTopBarBuilder().getRightButtonTxt().performClick();
        assertTrue("the refusal is shown", StandIn.idleUntil(
                () -> adding.getString(R.string.error_submit).equals(message()), 10000));
        // The user closes the error with its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(StandIn.idleUntil(adding::isFinishing, 10000));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(adding).getResultCode());
        ButterKnifeClicks.reopen();
    }

    /** A list that loads more at its end without a footer row (the footer is optional) asks for the next page. */
    @Test
    public void aListWithoutAFooterLoadsMoreAtItsEnd() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRecycleView list = new CustomRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setLoadMoreEnabled(true);
        int[] asked = {0};
        list.setOnLoadMoreListener(() -> asked[0]++);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "行");
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.setHaveMore(true);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, asked[0]);
    }
}
