/*
 * Exercises the exam screens and their helpers in Robolectric with no server. Questions are built
 * in memory and placed in static fields of two CommonExam classes (one in this package, one in
 * com.draremex.academy.test) and of Const. The activities are then told by NO_LOAD_EXAM to use
 * those fields. Because the fields are static and shared by all tests, each test sets the ones it
 * relies on before building its activity. The tests check paging and the answer card, option
 * replacement, images kept after a preview, an offline rate roll-up, and numbering without a
 * title.
 */
package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A paper of three single-choice questions handed to the exam screen the way the report's
 * "redo" hands them over (NO_LOAD_EXAM with CommonExam.mExamData): answering the first one moves
 * the screen to the second question, and the answer card then shows the first as done.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    /**
     * Builds a single-choice question with options A, B, C and D, in that order, each with one
     * text item and right as its answer string. An empty statistic is attached because the screens
     * read and write the answer state on it.
     */
    private static ExamQuestionVo question(int id, int num, String title, String right) {
        ExamQuestionVo question = new ExamQuestionVo();
        question.setExamQuestionId(id);
        question.setNumInExam(num);
        question.setExamQuestionTypeId(CommonExam.ExamQuestionType.SINGLE_CHOICE.value());
        question.setExamQuestionType("单选题");
        question.setExamResult(right);
        TextImgVo text = new TextImgVo();
        text.setType(TextImgVo.TEXT);
        text.setContent(title);
        // The title list is made mutable, and one test later sets it to null.
        question.setTitleArray(new ArrayList<>(Collections.singletonList(text)));
        List<ExamQuestionOptionVo> options = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C", "D"}) {
            ExamQuestionOptionVo option = new ExamQuestionOptionVo();
            option.setOptionName(name);
            option.setOptionContent("选项" + name);
            TextImgVo content = new TextImgVo();
            content.setType(TextImgVo.TEXT);
            content.setContent("选项" + name);
            option.setOptionContentArray(new ArrayList<>(Collections.singletonList(content)));
            options.add(option);
        }
        question.setOptionVos(options);
        question.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
        return question;
    }

    /**
     * Both waits use the same span, so a timer of up to millis on another thread gets a chance to
     * fire.
     */
    private static void idle(long millis) throws InterruptedException {
        // The fragment moves on through an Rx timer on another thread, then the main looper.
        Thread.sleep(millis);
        // After the sleep has let the timer thread post its work, idleFor runs the posted tasks
        // due within that span of shadow time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first walk that collects every TextView with id tv_answer_num in child order, so index
     * 0 is the first cell; it fills and returns the list it is given.
     */
    private static List<TextView> cells(View view, List<TextView> found) {
        if (view instanceof TextView && view.getId() == R.id.tv_answer_num) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void answeringAQuestionMovesOnAndMarksItOnTheAnswerCard() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // Frame callbacks run only with the looper clock.
        ShadowChoreographer.setPaused(true);
        ArrayList<ExamQuestionVo> paper = new ArrayList<>();
        paper.add(question(9001, 0, "第一题", "B"));
        paper.add(question(9002, 1, "第二题", "C"));
        paper.add(question(9003, 2, "第三题", "A"));
        // setup() runs create through resume, so these statics must be set first; they decide the
        // paper type and that answers are not in practice or browse mode.
        CommonExam.mExamType = CommonExam.PAPER;
        CommonExam.isPracticeMode = false;
        CommonExam.isBroswerMode = false;
        CommonExam.mExamData = paper;

        // NO_LOAD_EXAM makes the screen use CommonExam.mExamData rather than load a paper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("NO_LOAD_EXAM", true)
                .putExtra("BUSINESS_ID", 2001)
                .putExtra("SUBJECT_ID", 1)
                .putExtra("EXAM_TITLE", "模拟试卷一");
        ExamActivity activity = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        idle(50);

        ViewPager pager = activity.findViewById(R.id.vp);
        TextView position = activity.findViewById(R.id.tv_exam_pos);
        TextView count = activity.findViewById(R.id.tv_exam_count);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("/3", count.getText().toString());
        assertEquals("1", position.getText().toString());
        // Before any answer all three questions count as not done; after one right answer the
        // count is 2.
        assertEquals(3, CommonExam.checkNotDoExamCount(paper));

        // Option B of the first question, the right one.
        Fragment first = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(0);
        ExamChoicesView choices = first.getView().findViewById(R.id.choices_view);
        assertEquals(4, choices.getChildCount());
        // Child 1 is option B, since the options were built A to D; the "B" read back from
        // getLastResult confirms which one was clicked.
        choices.getChildAt(1).findViewById(R.id.ll_choice_body).performClick();
        // 300 ms covers the timer that moves the pager on after an answer.
        idle(300);

        ExamQuestionStatisticVo answered = paper.get(0).getExamQuestionStatisticVo();
        assertEquals("B", answered.getLastResult());
        assertEquals(ExamQuestionStatisticVo.DoState.CORRECT, answered.getDoState());
        assertEquals(2, CommonExam.checkNotDoExamCount(paper));
        // The pager moving to item 1 shows that page 0 was answered.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", position.getText().toString());

        // The title bar's answer-card button opens the card over the same questions.
        activity.findViewById(R.id.exam_title_bar).findViewById(R.id.ll_answer_sheet).performClick();
        // getNextStartedActivity returns null when nothing was started, which the assertNotNull
        // catches.
        Intent card = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(card);
        assertEquals(AnswerSheetActivity.class.getName(), card.getComponent().getClassName());
        AnswerSheetActivity sheet = Robolectric.buildActivity(AnswerSheetActivity.class, card).setup().get();
        idle(50);
        List<TextView> cells = cells(sheet.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(3, cells.size());
        // A done cell's text is white and an undone one has the title colour; cell 0 is done and
        // cells 1 and 2 are not.
        int done = sheet.getColor(R.color.white);
        int notDone = sheet.getColor(R.color.text_title_color);
        assertEquals("1", cells.get(0).getText().toString());
        assertEquals(done, cells.get(0).getCurrentTextColor());
        assertEquals(notDone, cells.get(1).getCurrentTextColor());
        assertEquals(notDone, cells.get(2).getCurrentTextColor());
    }

    @Test
    public void theNextOptionsReplaceTheEarlierOnes() {
        ShadowChoreographer.setPaused(true);
        // Any built activity serves as the view's context.
        ExamChoicesView choices = new ExamChoicesView(Robolectric.buildActivity(com.draremex.academy.vod.VideoDlnaUseTipsActivity.class).setup().get());
        choices.setData(question(9006, 0, "第一题", "B").getOptionVos(), CommonExam.ExamQuestionType.SINGLE_CHOICE.value());
        choices.setData(question(9007, 1, "第二题", "C").getOptionVos().subList(0, 3), CommonExam.ExamQuestionType.SINGLE_CHOICE.value());
        // Three children, not seven, shows that the second setData removed the four earlier
        // options.
        assertEquals(3, choices.getChildCount());
    }

    @Test
    public void anOldShortAnswerKeepsItsUploadedImagesAfterThePreview() throws Exception {
        ShadowChoreographer.setPaused(true);
        ExamQuestionVo question = question(9008, 0, "简述", "");
        // This test uses the CommonExam, ExamActivity and fragment classes from the
        // com.draremex.academy.test package, and Const.mExamData as their paper.
        question.setExamQuestionTypeId(com.draremex.academy.test.CommonExam.ExamQuestionType.SHORT_ANSWER.value());
        ExamQuestionStatisticVo statistic = question.getExamQuestionStatisticVo();
        statistic.setAnswerImgs(new ArrayList<>(java.util.Arrays.asList("answer/1.jpg", "answer/2.jpg")));
        // DONE marks the question as answered before, with two uploaded image values.
        statistic.setDoState(ExamQuestionStatisticVo.DoState.DONE);
        com.draremex.academy.test.CommonExam.mExamType = com.draremex.academy.test.CommonExam.PAPER;
        com.draremex.academy.test.CommonExam.isPracticeMode = false;
        com.draremex.academy.test.CommonExam.isBroswerMode = false;
        com.draremex.academy.utils.Const.mExamData = new ArrayList<>(Collections.singletonList(question));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.draremex.academy.test.ExamActivity.class)
                .putExtra("NO_LOAD_EXAM", true).putExtra("SUBJECT_ID", 1).putExtra("EXAM_TITLE", "模拟试卷一");
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(com.draremex.academy.test.ExamActivity.class, intent).setup().get();
        idle(50);
        Fragment page = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last ShortAnswerFragment found; if there is none, page stays null
            // and the reflection below throws.
            page = shown instanceof com.draremex.academy.test.ShortAnswerFragment ? shown : page;
        }
        // The grid as an upload leaves it (its request is not sent here): the picked files, the
        // statistic holding the uploaded values at the same places.
        java.lang.reflect.Field grid = page.getClass().getDeclaredField("mSelectData");
        grid.setAccessible(true);
        List<com.lzy.imagepicker.bean.ImageItem> images = (List<com.lzy.imagepicker.bean.ImageItem>) grid.get(page);
        // The grid entries are given local paths in the same order as the two uploaded values, as
        // a pick and upload would leave them.
        images.get(0).path = "/sdcard/DCIM/Camera/1.jpg";
        images.get(1).path = "/sdcard/DCIM/Camera/2.jpg";

        // The preview gives back the second image, the first deleted there.
        Intent back = new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>(
                Collections.singletonList(new com.lzy.imagepicker.bean.ImageItem("/sdcard/DCIM/Camera/2.jpg"))));
        // Request code 0x02 with RESULT_CODE_BACK hands back only the second path, so the
        // statistic must drop answer/1.jpg and keep answer/2.jpg, matched by position.
        page.onActivityResult(0x02, com.lzy.imagepicker.ImagePicker.RESULT_CODE_BACK, back);
        assertEquals(Collections.singletonList("answer/2.jpg"), statistic.getAnswerImgs());
    }

    @Test
    public void anOldSectionsOfflineReportGivesItsChapterTheSameRateForm() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Chapter 2 holds section 3; both hold the two questions, the first answered right, the second wrong.
        ExamQuestionVo right = question(9011, 0, "第一题", "A");
        ExamQuestionVo wrong = question(9012, 1, "第二题", "B");
        // One CORRECT and one WRONG question out of two gives a rate of 1/2 = 0.5.
        right.getExamQuestionStatisticVo().setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
        wrong.getExamQuestionStatisticVo().setDoState(ExamQuestionStatisticVo.DoState.WRONG);
        com.draremex.academy.utils.Const.mExamData = new ArrayList<>(java.util.Arrays.asList(right, wrong));
        ExamOutlineTreeVo section = outline(3, 2, new ArrayList<>());
        ExamOutlineTreeVo chapter = outline(2, 1, new ArrayList<>(Collections.singletonList(section)));
        com.draremex.academy.utils.Const.mOutlineTree = outline(1, 0, new ArrayList<>(Collections.singletonList(chapter)));
        // The section is the current outline, so its report writes the section's statistic first.
        com.draremex.academy.utils.Const.mCurrentOutline = section;
        com.draremex.academy.test.CommonExam.mExamType = com.draremex.academy.test.CommonExam.CHAPTER;

        // The section's report opens with no network, so the statistics are kept on the outline.
        Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only setup() is needed; the rates are read from the outline objects, not from the
        // screen.
        Robolectric.buildActivity(com.draremex.academy.test.ExamReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.draremex.academy.test.ExamReportActivity.class)
                        .putExtra("BUSINESS_ID", 3).putExtra("EXAM_TITLE", "大纲3").putExtra("SUBJECT_ID", 1)).setup();
        // Both are fractions, as the outline rows read them (CommonUtils.convertRate): 1 of 2 is 0.5.
        assertEquals(0.5f, section.getOutlineStatisticVo().getCorrectRate(), 0.001f);
        // The chapter's exam ids are the same two questions, so its rate is also 1 right of 2,
        // kept as the fraction 0.5 rather than 50.
        assertEquals(0.5f, chapter.getOutlineStatisticVo().getCorrectRate(), 0.001f);
    }

    /**
     * The root (parentId 0) has no exam ids and every other outline lists both questions. Each
     * outline gets an empty statistic so a report can write rates into it.
     */
    private static ExamOutlineTreeVo outline(int id, int parentId, List<ExamOutlineTreeVo> children) {
        ExamOutlineTreeVo outline = new ExamOutlineTreeVo(id, "大纲" + id);
        outline.setParentId(parentId);
        outline.setExamIds(parentId == 0 ? null : new ArrayList<>(java.util.Arrays.asList(9011, 9012)));
        outline.setOutlineStatisticVo(new com.draremex.academy.network.databean.ExamOutlineStatisticVo());
        outline.setChildren(children);
        return outline;
    }

    @Test
    public void practiceNumberingPassesOverAQuestionWithoutTitle() {
        // The challenge numbers its questions in practice mode; one may come without a title.
        ExamQuestionVo untitled = question(9004, 5, "", "A");
        untitled.setTitleArray(null);
        // With one question in the list its index is 0, replacing the 5 it was built with; the
        // missing title must not stop the numbering.
        CommonExam.setIndex(new ArrayList<>(Collections.singletonList(untitled)), true);
        assertEquals(0, untitled.getNumInExam());
    }
}
