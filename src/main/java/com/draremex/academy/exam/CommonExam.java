/*
 * Holds the exam module's shared state and helpers as static members. Launch methods set the mode
 * fields (mExamType, isBroswerMode, isPracticeMode), clear earlier records and start the matching
 * activity with its extras. Later screens read those same fields through predicates such as
 * isNeedTitle, canFastAnswer and getFeedBackState. Converters turn server answer sheets and cards
 * into ExamQuestionVo lists and record objects, which the statistics helpers count and write back
 * into outline tree nodes, while the tree builders wrap ExamOutlineTreeVo nodes in TreeNode views.
 * Because all of this state is static and mutable, call order matters: a launch method must run
 * before the screen it opens reads the mode.
 */
package com.draremex.academy.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamMaterialVo;
import com.draremex.academy.network.databean.ExamModuleType;
import com.draremex.academy.network.databean.ExamOutlineStatisticVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperReportVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.network.databean.ExamProcessVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.ExamRecordVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamDetailVo;
import com.draremex.academy.network.databean.NewExamPaperCardVo;
import com.draremex.academy.network.databean.NewExamPaperCategoryVo;
import com.draremex.academy.network.databean.NewExamPaperVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewExamRecordReportVo;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;
import com.draremex.academy.network.databean.NewExamVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.network.databean.PaperResultSaveVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.requests.GetExamProcessRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.nodes.ExamReportThreeView.ExamReportHolder;
import com.draremex.academy.view.nodes.OutlineNodeHolder;
import com.draremex.academy.view.nodes.WrongCollectNodeHolder;
import com.draremex.academy.view.popwindow.ExamProgressPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.unnamed.b.atv.model.TreeNode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CommonExam {

    public static final int RIGHT = 0;
    public static final int ERROR = 1;
    public static final int NODO = 2;
    public static final int SUBJECTIVE = 3;

    public static final String TEXT_ANSWER = "text";
    public static final String IMAGE_ANSWER = "img";
    /**
     * 章节精练
     */
    public static final int CHAPTER = 101;
    /**
     * 连对挑战
     */
    public static final int RIGHT_CHALLENGE = 102;
    /**
     * 课后练习
     */
    public static final int VOD_TEST = 103;
    /**
     * 我的错题集
     */
    public static final int WRONGLIST = 104;
    /**
     * 收藏夹
     */
    public static final int COLLECTION = 105;
    /**
     * 试卷
     */
    public static final int PAPER = 107;
    /**
     * 每日一题
     */
    public static final int DAY_EXAM = 109;
    /**
     * 直播测验
     */
    public static final int LIVE_TEST = 111;
    /**
     * 大纲测试
     */
    public static final int OUTLINE_TEST = 120;
    /**
     * 问答关联试题
     */
    public static final int QA_RELATIVE_EXAM = 135;
    /**
     * 模拟测试
     */
    public static final int SIMULATION_TEST = 1025;
    /**
     * 历年真题
     */
    public static final int TRUE_EXAM = 1023;
    /**
     * 快速智能练习
     */
    public static final int SMARTTEST = 200;

    /**
     * NOT_DONE and DONE hold 101 and 102, the same numbers as CHAPTER and RIGHT_CHALLENGE. Once
     * stored in mExamType they cannot be told apart from those module codes, so the NOT_DONE value
     * that doExam stores is treated by isNeedTitle and getExamTypeName exactly as CHAPTER.
     */
    public static final int NOT_DONE = 101;
    public static final int DONE = 102;

    public static ArrayList<ExamQuestionVo> mExamData;
    /**
     * Set by getExamsFromDayExamVo to the first list entry added for the day whose date equals the
     * server day. When no entry matches, it keeps whatever value it held before.
     */
    public static ExamQuestionVo mTodayExam;

    public static List<ExamPaperCategoryVo> mPaperCategoryVos;

    /**
     * Together with mExamType, these flags form the current exam mode. The launch methods below
     * overwrite them before starting their activity, so the new screen reads the values chosen for
     * it rather than leftovers from the previous screen.
     */
    public static boolean isBroswerMode;
    public static boolean isNightMode;
    public static boolean isPracticeMode;
    public static ExamPaperEntity mCurPaperVo;
    public static String mExamDifficulty = "111";
    public static ExamReportVo mExamReport;
    public static int mExamTextMode;
    public static int mExamType;
    /**
     * mLastPaperRecordVo is the record consulted for TRUE_EXAM and SIMULATION_TEST, and
     * mLastRecordVo is used for every other type. isDoNothing and saveNotCommitQuestionStatistics
     * choose between them through isOeOrStExamType, so a launch method that changes the type
     * should also reset the matching record.
     */
    public static ExamPaperRecordVo mLastPaperRecordVo;
    public static ExamRecordVo mLastRecordVo;
    public static ExamPaperReportVo mPaperReport;
    public static ExamPaperResultSaveVo mPaperResultSave;
    public static int mSelectedPage = -1;
    public static NewExamCommonData newExamCommonData;
    public static PaperResultSaveVo paperResultSaveVo;

    /**
     * 保存进入大纲测试前的考试模式
     */
    public static class PreExamType {
        /**
         * Copies of the three global mode fields as they stood before an outline test began.
         * setOutlineTestType fills them, and releaseExamType writes them back to the static
         * fields.
         */
        private boolean isBroswerMode;
        private boolean isPracticeMode;
        private int mExamType;

        public boolean isBroswerMode() {
            return isBroswerMode;
        }

        public void setBroswerMode(boolean broswerMode) {
            isBroswerMode = broswerMode;
        }

        public boolean isPracticeMode() {
            return isPracticeMode;
        }

        public void setPracticeMode(boolean practiceMode) {
            isPracticeMode = practiceMode;
        }

        public int getmExamType() {
            return mExamType;
        }

        public void setmExamType(int mExamType) {
            this.mExamType = mExamType;
        }
    }

    /**
     * Non-null only between setOutlineTestType and releaseExamType. While it is null,
     * releaseExamType returns without touching the mode, and doOutlineExamAgain never sets it.
     */
    public static PreExamType mPrePreExamType;

    /**
     * 判断是否是历年真题或模拟测试
     *
     * @return
     */
    public static boolean isOeOrStExamType() {
        // The zero check only returns early for an unset type. For any other value the answer
        // matches the int overload near the end of the class applied to mExamType.
        if (mExamType == 0) {
            return false;
        }
        return mExamType == TRUE_EXAM || mExamType == SIMULATION_TEST;
    }

    ;

    public static boolean isDuringOeStExam() {
        // Checks only the two flags and not mExamType. It is therefore true for any mode left with
        // both flags off, such as after doSimulation, or after doTrueExam with isPractice false.
        return !isBroswerMode && !isPracticeMode;
    }

    /**
     * 找到第一个未做的题
     */
    public static int findExamFirstNotDoIndex(List<ExamQuestionVo> examQuestions) {
        // Returns the numInExam value (the zero-based position written by setIndex) of the first
        // NOT_DONE question in list order. Null entries and questions without statistics are
        // skipped. When nothing is left undone it returns 0, the same value as the first question,
        // so the caller cannot tell the two cases apart.
        if (examQuestions == null) {
            return 0;
        }

        for (ExamQuestionVo examQuestion : examQuestions) {
            if (examQuestion == null) {
                continue;
            }
            ExamQuestionStatisticVo examQuestionStatisticVo = examQuestion.getExamQuestionStatisticVo();
            if (examQuestionStatisticVo == null) {
                continue;
            }
            if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                return examQuestion.getNumInExam();
            }
        }
        return 0;
    }

    /**
     * Linear scan of the last non-paper record for an answer whose itemId equals examId. It
     * returns the first match, or null when there is no record, the answer list is empty, or
     * nothing matches.
     */
    public static ExamRecordAnswerVo findExamRecordById(int examId) {
        if (mLastRecordVo == null) {
            return null;
        }
        List<ExamRecordAnswerVo> recordAnswers = mLastRecordVo.getExamRecordAnswerVos();
        if (ListUtils.isEmpty(recordAnswers)) {
            return null;
        }
        for (ExamRecordAnswerVo recordAnswerVo : recordAnswers) {
            if (recordAnswerVo.getItemId() == examId)
                return recordAnswerVo;
        }
        return null;
    }

    /**
     * Same lookup against the paper record used for true exams and simulations. Null entries in
     * the answer list are skipped here.
     */
    public static ExamRecordAnswerVo findExamRecordByIdPaper(int examId) {
        if (mLastPaperRecordVo == null) {
            return null;
        }
        List<ExamRecordAnswerVo> recordAnswers = mLastPaperRecordVo.getExamRecordAnswerVos();
        if (ListUtils.isEmpty(recordAnswers)) {
            return null;
        }
        for (ExamRecordAnswerVo recordAnswerVo : recordAnswers) {
            if (recordAnswerVo == null) {
                continue;
            }
            if (recordAnswerVo.getItemId() == examId)
                return recordAnswerVo;
        }
        return null;
    }

    /**
     * Returns the first question whose day-exam entry falls on the same year, month and day as
     * date, or null for an empty list, a null date or no match. Questions lacking statistics or a
     * day-exam entry are skipped.
     */
    public static ExamQuestionVo findQuestionByDate(List<ExamQuestionVo> questions, CustomDate date) {
        if (ListUtils.isEmpty(questions) || date == null) {
            return null;
        }
        for (ExamQuestionVo questionVo : questions) {
            if (questionVo == null) {
                continue;
            }
            if (questionVo.getExamQuestionStatisticVo() == null) {
                continue;
            }
            if (questionVo.getExamQuestionStatisticVo().getDayExamVo() == null) {
                continue;
            }
            // The stored date string is parsed as epoch milliseconds and split into fields in the
            // device's default time zone. Calendar.MONTH is zero-based, hence the +1 before
            // comparing with date.getMonth(); a time on the 5th of March yields month 3 and day 5.
            // A non-numeric string throws NumberFormatException.
            Date questionDate = new Date(Long.parseLong(questionVo.getExamQuestionStatisticVo()
                    .getDayExamVo().getDate()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(questionDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (year == date.getYear() && month == date.getMonth() && day == date.getDay()) {
                return questionVo;
            }
        }
        return null;
    }

    public static boolean isSingleQuestionMode() {
        return mExamType == QA_RELATIVE_EXAM;
    }

    /**
     * A1 and A2 count as single choice alongside SINGLE_CHOICE. removeSubjectQuestion and
     * containsObjectiveItems build their objective-question sets on top of this check.
     */
    public static boolean isSingleChoice(int examTypeId) {
        return examTypeId == ExamQuestionType.SINGLE_CHOICE.value() ||
                examTypeId == ExamQuestionType.A1.value() ||
                examTypeId == ExamQuestionType.A2.value();
    }

    /**
     * Builds a fresh root and attaches every outline level, leaves included, each wrapped in an
     * ExamReportHolder. The statics map, keyed by outline id, is written into each child's
     * statistic object in place.
     */
    public static TreeNode getExamReportNode(Activity activity, ExamOutlineTreeVo root, SparseArray<Integer> statics) {
        TreeNode dir = TreeNode.root();

        addExamReportChildren(activity, dir, root, statics);
        return dir;
    }

    private static void addExamReportChildren(Activity activity, TreeNode dir, ExamOutlineTreeVo root,
                                              SparseArray<Integer> statics) {
        // A null root or a null child list ends the recursion. Unlike addOutlineChildren, every
        // child is added, whether or not it has children of its own.
        if (root == null || root.getChildren() == null) {
            return;
        }
        for (int i = 0; i < root.getChildren().size(); i++) {
            ExamOutlineTreeVo child = root.getChildren().get(i);

            ExamOutlineStatisticVo outlineStatisticVo = child.getOutlineStatisticVo();
            if (outlineStatisticVo != null && statics != null) {
                // SparseArray.get with a default returns 0 for ids missing from the map, so nodes
                // absent from statics get page 0.
                int page = statics.get(child.getOutlineId(), 0);
                outlineStatisticVo.setShowOutlinePage(page);
            }

            TreeNode childNode = new TreeNode(child).setViewHolder(new ExamReportHolder(activity));
            if (child.getChildren() != null) {
                addExamReportChildren(activity, childNode, child, statics);
            }
            dir.addChildren(childNode);
        }
    }

    /**
     * The root is passed twice: once as the node to walk from, and once as the whole-tree
     * reference that every OutlineNodeHolder receives.
     */
    public static TreeNode getOutlineNode(ExamOutlineTreeVo root, Activity activity, List<Integer> questionIds, boolean supportNetwork) {
        TreeNode dir = TreeNode.root();

        addOutlineChildren(dir, root, root, activity, questionIds, supportNetwork);
        return dir;
    }

    private static void addOutlineChildren(TreeNode dir, ExamOutlineTreeVo root,
                                           ExamOutlineTreeVo first, Activity activity, List<Integer> questionIds, boolean supportNetwork) {
        if (dir == null || root == null || first == null) {
            return;
        }
        List<ExamOutlineTreeVo> firstChildren = first.getChildren();
        if (ListUtils.isEmpty(firstChildren)) {
            return;
        }
        for (ExamOutlineTreeVo child : firstChildren) {
            TreeNode childNode = new TreeNode(child)
                    .setViewHolder(new OutlineNodeHolder(activity, root, questionIds, supportNetwork));
            List<ExamOutlineTreeVo> children = child.getChildren();
            // The method recurses only when the child's first grandchild itself has children, so
            // the deepest level of the outline is never added. For chapter, then section, then
            // point leaves: chapters and sections become nodes, but because a section's first
            // child (a point) has no children, the points are left out.
            if (ListUtils.isNotEmpty(children) && ListUtils.isNotEmpty(children.get(0).getChildren())) {
                addOutlineChildren(childNode, root, child, activity, questionIds, supportNetwork);
            }
            dir.addChildren(childNode);
        }
    }

    /**
     * Builds the same tree shape as getOutlineNode, with WrongCollectNodeHolder views in place of
     * outline holders.
     */
    public static TreeNode getWrongCollectNode(ExamOutlineTreeVo root, FragmentActivity activity, List<Integer> questionIds) {
        TreeNode dir = TreeNode.root();
        addWrongCollectChildren(dir, root, root, activity, questionIds);
        return dir;
    }

    private static void addWrongCollectChildren(TreeNode dir, ExamOutlineTreeVo root,
                                                ExamOutlineTreeVo first, FragmentActivity activity, List<Integer> questionIds) {
        if (dir == null || root == null || first == null) {
            return;
        }
        List<ExamOutlineTreeVo> firstChildren = first.getChildren();
        if (ListUtils.isEmpty(firstChildren)) {
            return;
        }
        for (ExamOutlineTreeVo child : firstChildren) {
            TreeNode childNode = new TreeNode(child).setViewHolder(new WrongCollectNodeHolder(activity, root, questionIds));
            List<ExamOutlineTreeVo> children = child.getChildren();
            // Uses the same depth rule as addOutlineChildren: a child is expanded only when its
            // first grandchild has children, so the bottom level is omitted.
            if (ListUtils.isNotEmpty(children) && ListUtils.isNotEmpty(children.get(0).getChildren())) {
                addWrongCollectChildren(childNode, root, child, activity, questionIds);
            }
            dir.addChildren(childNode);
        }
    }

    /**
     * Joins question ids with commas and skips null entries; ids 7 and 9 give "7,9". The result is
     * a StringBuilder, empty for a null or empty list, so callers can keep appending to it.
     */
    public static StringBuilder getExamIds(List<ExamQuestionVo> examQuestions) {
        StringBuilder examIds = new StringBuilder();

        if (ListUtils.isEmpty(examQuestions)) {
            return examIds;
        }

        for (int i = 0; i < examQuestions.size(); i++) {
            ExamQuestionVo questionVo = examQuestions.get(i);
            if (questionVo == null) {
                continue;
            }
            if (examIds.length() > 0) {
                examIds.append(",");
            }
            examIds.append(questionVo.getExamQuestionId());
        }
        return examIds;
    }

    /**
     * 是否显示序号标题
     */
    public static boolean isNeedTitle() {
        // Question-and-answer and day exams never show the numbered title. The right-answer
        // challenge shows it only in browse mode, and every other type shows it.
        if (mExamType == QA_RELATIVE_EXAM || mExamType == DAY_EXAM) {
            return false;
        } else if (mExamType == RIGHT_CHALLENGE) {
            return isBroswerMode;
        }
        return true;
    }

    /**
     * Returns true when the number of answered questions equals the answer count of the last
     * stored record, meaning nothing new has been answered since that record. Example: a record
     * with 5 answers and 5 questions done gives true, while 6 done gives false. A null list also
     * counts as doing nothing.
     */
    public static boolean isDoNothing(ArrayList<ExamQuestionVo> examData) {
        if (examData == null) {
            return true;
        }
        if (CommonExam.isOeOrStExamType()) {
            if (mLastPaperRecordVo == null || mLastPaperRecordVo.getExamRecordAnswerVos() == null) {
                // With no stored record to compare against, the list counts as untouched only when
                // not a single question has been answered.
                if (checkDoExamCount(examData) != 0)
                    return false;
                return true;
            }
            if (mLastPaperRecordVo.getExamRecordAnswerVos().size() != checkDoExamCount(examData))
                return false;
            return true;
        } else {
            if (mLastRecordVo == null || mLastRecordVo.getExamRecordAnswerVos() == null) {
                if (checkDoExamCount(examData) != 0)
                    return false;
                return true;
            }
            if (mLastRecordVo.getExamRecordAnswerVos().size() != checkDoExamCount(examData))
                return false;
            return true;
        }
    }

    /*==========================================for paper=========================================*/
    public static void calculateStaticsForPaperQuestion(ExamQuestionVo question, ExamPaperRecordVo paperRecordVo) {
        // Adds one to the done count for each record answer whose itemId matches the question, and
        // one to the error count when that answer is not correct. Counts are added to the existing
        // values, so calling it twice for the same question doubles them. The record's answer list
        // is iterated directly and must be non-null.
        if (paperRecordVo == null || question == null) {
            return;
        }

        ExamQuestionStatisticVo qStatisticVo = question.getExamQuestionStatisticVo();
        if (qStatisticVo == null) {
            qStatisticVo = new ExamQuestionStatisticVo();
            question.setExamQuestionStatisticVo(qStatisticVo);
        }
        for (ExamRecordAnswerVo recordAnswerVo : paperRecordVo.getExamRecordAnswerVos()) {
            if (recordAnswerVo == null) {
                continue;
            }

            if (recordAnswerVo.getItemId() == question.getExamQuestionId()) {
                qStatisticVo.setiDoneCount(qStatisticVo.getiDoneCount() + 1);
                if (!recordAnswerVo.isCorrect()) {
                    qStatisticVo.setiDoneErrorCount(qStatisticVo.getiDoneErrorCount() + 1);
                }
            }
        }
    }
    /*==========================================for paper=========================================*/

    /**
     * 是否开启快速答题
     */
    public static boolean canFastAnswer() {
        // Fast answering is on in practice mode and always in the right-answer challenge, whatever
        // the practice flag holds.
        return isPracticeMode || mExamType == RIGHT_CHALLENGE;
    }

    public static void doExam(Context context, ExamOutlineTreeVo child) {
        if (child == null) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastAlone.longToast(context.getString(R.string.error_net));
            return;
        }
        // The mode is written before the exam-count check below, so the fields stay changed even
        // when the toast ends the call without opening a screen.
        isBroswerMode = false;
        mExamType = NOT_DONE;
        isPracticeMode = true;
        // A node whose exam count is zero or below is refused. A node with no statistic object at
        // all passes through and is launched.
        if (child.getOutlineStatisticVo() != null && child.getOutlineStatisticVo().getExamCount() <= 0) {
            ToastAlone.shortToast("老师还未上传试题");
            return;
        }
        // The current outline and the sibling list are rebuilt so that findNext can step to the
        // next node at the same depth. saveCurrentLevelNode walks mOutlineTree; when that tree is
        // null, nothing is added and findNext later returns null.
        mCurrentOutline = child;
        if (mNextOutlines != null) {
            mNextOutlines.clear();
        }
        mLastRecordVo = null;
        saveCurrentLevelNode(mOutlineTree, child);
        Intent intent = new Intent(context, ExamChapterTrainActivity.class);
        intent.putExtra("BUSINESS_ID", child.getOutlineId());
        intent.putExtra("EXAM_TITLE", child.getOutlineName());
        context.startActivity(intent);
    }

    /**
     * Wraps the bare id and name in a new ExamOutlineTreeVo and follows the same path as the node
     * overload.
     */
    public static void doExam(Context context, int childId, String childName) {
        doExam(context, new ExamOutlineTreeVo(childId, childName));
    }

    public static void doWrongExam(Context context, ExamOutlineTreeVo child, boolean isBroswerMode) {
        if (child == null) {
            return;
        }

        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastAlone.longToast(context.getString(R.string.error_net));
            return;
        }
        // The parameter shadows the static field, which is why the assignment is qualified with
        // the class name.
        CommonExam.isBroswerMode = isBroswerMode;
        mExamType = WRONGLIST;
        isPracticeMode = true;
        mLastRecordVo = null;
        Intent intent = new Intent(context, ExamWrongActivity.class);
        intent.putExtra("BUSINESS_ID", child.getOutlineId());
        intent.putExtra("EXAM_TITLE", child.getOutlineName());
        context.startActivity(intent);
    }

    public static void doWrongExam(Context context, ExamOutlineTreeVo child) {
        doWrongExam(context, child, false);
    }

    public static void doCollectExam(Context context, ExamOutlineTreeVo child, boolean isBroswerMode) {
        if (child == null) {
            return;
        }

        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastAlone.longToast(context.getString(R.string.error_net));
            return;
        }
        // Class-qualified for the same reason as in doWrongExam. The collect screen always starts
        // in practice mode with the previous non-paper record cleared.
        CommonExam.isBroswerMode = isBroswerMode;
        mExamType = COLLECTION;
        isPracticeMode = true;
        mLastRecordVo = null;
        Intent intent = new Intent(context, ExamCollectActivity.class);
        intent.putExtra("BUSINESS_ID", child.getOutlineId());
        intent.putExtra("EXAM_TITLE", child.getOutlineName());
        context.startActivity(intent);
    }

    public static void doCollectExam(Context context, ExamOutlineTreeVo child) {
        doCollectExam(context, child, false);
    }

    /**
     * Accepts either a fragment or an activity as an Object; a null argument returns before the
     * mode is set. The network check only shows a toast and does not stop the launch, so the
     * activity is still started while offline.
     */
    public static void doSmartTest(Object context) {
        if (context == null) {
            return;
        }
        mExamType = SMARTTEST;
        isPracticeMode = true;
        isBroswerMode = false;

        if (context instanceof Context) {
            if (!NetWorkUtils.isNetworkConnected((Context) context)) {
                ToastAlone.longToast(AppContext.getContext().getString(R.string.error_net));
            }
        } else {
            if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                ToastAlone.longToast(AppContext.getContext().getString(R.string.error_net));
            }
        }
        // A tab fragment starts the activity for a result using NEED_REFRESH as the request code,
        // so the fragment's own result callback receives it. Other activities use a plain start,
        // and any other object type sets the mode but opens nothing.
        if (context instanceof ExamTabFragment) {
            ExamTabFragment fragment = (ExamTabFragment) context;
            Intent intent = new Intent(fragment.getContext(), ExamActivity.class);
            fragment.startActivityForResult(intent, ExamTabFragment.NEED_REFRESH);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, ExamActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns the subject id of the first paper whose id matches, or 0 for an empty list or no
     * match.
     */
    public static int findSubjectIdByPapers(long paperId, List<ExamPaperEntity> paperEntities) {
        if (ListUtils.isEmpty(paperEntities)) {
            return 0;
        }
        for (ExamPaperEntity paperEntity : paperEntities) {
            if (paperEntity.getPaperId() == paperId) {
                return paperEntity.getSubjectId();
            }
        }
        return 0;
    }

    public static void doVodTest(FragmentActivity context, int outlineId, int subjectId, String name) {
        // An invalid context, a zero outline id or an empty name returns before the mode fields
        // change, so the previous mode stays in place.
        if (context == null || outlineId == 0 || TextUtils.isEmpty(name)) {
            return;
        }
        mExamType = VOD_TEST;
        isPracticeMode = true;
        isBroswerMode = false;

        Intent intent = new Intent(context, ExamVodTestActivity.class);
        intent.putExtra("BUSINESS_ID", outlineId);
        intent.putExtra("EXAM_TITLE", name);
        intent.putExtra("SUBJECT_ID", subjectId);
        context.startActivity(intent);
    }

    /**
     * isPractice decides whether the true exam is practised or taken. Both paper fields are
     * cleared so that the chapter activity does not reuse a paper or record from an earlier
     * session.
     */
    public static void doTrueExam(Context context, int paperId, String name, boolean isPractice, int subjectId) {
        if (context == null) {
            return;
        }

        isBroswerMode = false;
        isPracticeMode = isPractice;
        mExamType = TRUE_EXAM;

        mCurPaperVo = null;
        mLastPaperRecordVo = null;

        Intent intent = new Intent(context, ExamChapterActivity.class);
        intent.putExtra("BUSINESS_ID", paperId);
        intent.putExtra("EXAM_TITLE", name);
        intent.putExtra("SUBJECT_ID", subjectId);
        context.startActivity(intent);
    }

    /**
     * Simulations always run in neither browse nor practice mode, so isDuringOeStExam returns true
     * afterwards. The paper fields are cleared just as in doTrueExam.
     */
    public static void doSimulation(Context context, int paperId, String name, int subjectId) {
        if (context == null) {
            return;
        }

        isBroswerMode = false;
        isPracticeMode = false;
        mExamType = SIMULATION_TEST;

        mCurPaperVo = null;
        mLastPaperRecordVo = null;

        Intent intent = new Intent(context, ExamChapterActivity.class);
        intent.putExtra("BUSINESS_ID", paperId);
        intent.putExtra("EXAM_TITLE", name);
        intent.putExtra("SUBJECT_ID", subjectId);
        context.startActivity(intent);
    }

    public static void doOutlineExam(Context context, int outlineId, String exam_title, int subjectId, int categoryId) {
        if (context == null) {
            return;
        }

        // The snapshot must be taken before the two flags are overwritten below; otherwise it
        // would record the outline-test values instead of the previous mode.
        setOutlineTestType();

        isBroswerMode = false;
        isPracticeMode = true;

        Intent intent = new Intent(context, ExamOutlineTrainActivity.class);
        intent.putExtra("BUSINESS_ID", outlineId);
        intent.putExtra("EXAM_TITLE", exam_title);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("CATEGORY_ID", categoryId);

        context.startActivity(intent);
    }

    /**
     * Sets OUTLINE_TEST directly without taking a snapshot, so mPrePreExamType keeps whatever the
     * first outline entry saved. Unlike doOutlineExam, it also clears the paper fields.
     */
    public static void doOutlineExamAgain(Context context, int outlineId, String exam_title, int subjectId, int categoryId) {
        if (context == null) {
            return;
        }

        isBroswerMode = false;
        isPracticeMode = true;
        mExamType = OUTLINE_TEST;

        mCurPaperVo = null;
        mLastPaperRecordVo = null;

        Intent intent = new Intent(context, ExamOutlineTrainActivity.class);
        intent.putExtra("BUSINESS_ID", outlineId);
        intent.putExtra("EXAM_TITLE", exam_title);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("CATEGORY_ID", categoryId);

        context.startActivity(intent);
    }


    private static void setOutlineTestType() {
        // When already in an outline test, the earlier snapshot is kept, so releaseExamType
        // returns to the mode in force before the first outline test rather than to the outline
        // test itself.
        if (mExamType == OUTLINE_TEST) {
            return;
        }
        PreExamType preExamType = new PreExamType();
        preExamType.setmExamType(mExamType);
        // isBroswerMode and isPracticeMode still hold the previous mode's values here, so the
        // snapshot records them together with the earlier exam type.
        preExamType.setBroswerMode(isBroswerMode);
        preExamType.setPracticeMode(isPracticeMode);
        mPrePreExamType = preExamType;

        mExamType = OUTLINE_TEST;
    }

    /**
     * Restores all three mode fields from the snapshot and drops it, so a second call without a
     * new setOutlineTestType does nothing.
     */
    public static void releaseExamType() {
        if (mPrePreExamType == null) {
            return;
        }
        isBroswerMode = mPrePreExamType.isBroswerMode();
        isPracticeMode = mPrePreExamType.isPracticeMode();
        mExamType = mPrePreExamType.getmExamType();
        mPrePreExamType = null;

    }

    public static void toRelativeExam(Context context, int questionGroupId, boolean isQuestionId, String title) {
        if (context == null)
            return;

        // A zero id is rejected with a toast before any mode field changes. A valid id switches to
        // single-question mode with both the browse and practice flags on.
        if (questionGroupId == 0) {
            ToastAlone.shortToast("问答ID有误！");
            return;
        }
        mExamType = QA_RELATIVE_EXAM;
        Intent intent = new Intent(context, ExamActivity.class);
        mLastRecordVo = null;
        isPracticeMode = true;
        isBroswerMode = true;
        intent.putExtra("QUESTION_ID", questionGroupId);
        intent.putExtra("QUESTION_HELP_ID", title);
        intent.putExtra("IS_QUESTION_ID", isQuestionId);
        context.startActivity(intent);
    }

    /**
     * Concatenates the content of the non-image parts with no separator; parts "A", an image, "B"
     * give "AB". It returns null for a null or empty list, and an empty string when every part is
     * an image.
     */
    public static String parseImageTextToContent(List<TextImgVo> answerArray) {
        if (ListUtils.isEmpty(answerArray)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (TextImgVo imgVo : answerArray) {
            if (!imgVo.isImage()) {
                sb.append(imgVo.getContent());
            }
        }
        return sb.toString();
    }

    /**
     * Collects image contents in list order. It returns null for a null or empty list, and an
     * empty list when no part is an image.
     */
    public static List<String> parseImageTextToList(List<TextImgVo> answerArray) {
        List<String> answerImgs = new ArrayList<>();
        if (ListUtils.isEmpty(answerArray)) {
            return null;
        }
        for (TextImgVo imgVo : answerArray) {
            if (imgVo.isImage()) {
                answerImgs.add(imgVo.getContent());
            }
        }
        return answerImgs;
    }

    /**
     * Copies analysis, personal-answer, favourite, question-and-answer and question-body data from
     * a detail response into the question and marks it LOAD. The detail's analysis and question
     * beans are read without null checks and must be present; the existing statistic object is
     * reused, so fields not set here, such as doState, survive.
     */
    public static void addExamDetailToExamQuestion(ExamQuestionVo examQuestionVo, NewExamDetailVo examDetailVo) {
        if (examQuestionVo == null || examDetailVo == null) {
            return;
        }

        examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.LOAD);

        ExamQuestionStatisticVo statisticVo;
        if (examQuestionVo.getExamQuestionStatisticVo() == null) {
            statisticVo = new ExamQuestionStatisticVo();
        } else {
            statisticVo = examQuestionVo.getExamQuestionStatisticVo();
        }
        NewExamDetailVo.ExamAnalysisBean analysisBean = examDetailVo.getExamAnalysis();
        statisticVo.setAnalysisArray(analysisBean.getAnalysisArray());
        statisticVo.setiDoneCount(analysisBean.getCustomerDoneCount());
        statisticVo.setiDoneErrorCount(analysisBean.getCustomerErrorCount());

        // The difficulty is stored in string form; findExamsByDifficulty later parses it back with
        // Float.parseFloat.
        statisticVo.setHardLevel(String.valueOf(analysisBean.getDifficultyLevel()));
        statisticVo.setDoneCorrectRate(analysisBean.getDoneCorrectRate());
        statisticVo.setDoneCustomerCount(analysisBean.getDoneCustomerCount());
        statisticVo.setEasyErrorAnswer(analysisBean.getEasyErrorAnswer());

        NewExamDetailVo.CustomerAnswerBean customerAnswerBean = examDetailVo.getCustomerAnswer();
        if (customerAnswerBean != null) {
            // Both the score and the customer score take the customer's score from the answer
            // bean.
            examQuestionVo.setScore(customerAnswerBean.getCustomerScore());
            examQuestionVo.setCustomerScore(customerAnswerBean.getCustomerScore());
            examQuestionVo.setComment(customerAnswerBean.getComment());
        }

        statisticVo.setFavorite(examDetailVo.isFavorite());
        statisticVo.setQaCount(examDetailVo.getQaCount());
        statisticVo.setLastQA(examDetailVo.getQa());
        statisticVo.setVideoVoList(analysisBean.getVideoVoList());

        examQuestionVo.setExamQuestionStatisticVo(statisticVo);

        NewExamDetailVo.ExamQuestionBean questionBean = examDetailVo.getExamQuestion();
        examQuestionVo.setTitleArray(questionBean.getExamQuestionTitleArray());
        examQuestionVo.setMaterialTitleArray(questionBean.getExamMaterialTitleArray());
        examQuestionVo.setIsPastPaper(questionBean.isIsPastPaper());
        examQuestionVo.setPastPaperNo(questionBean.getPastPaperNo());
        examQuestionVo.setExamResult(questionBean.getExamAnswer());
        examQuestionVo.setOptionVos(questionBean.getOptions());

        // An empty or null outline list sets the out-of-outline flag and leaves any outline
        // already on the question untouched.
        if (ListUtils.isEmpty(examDetailVo.getOutlines())) {
            examQuestionVo.setOutOfOutline(true);
        } else {
            examQuestionVo.setOutlineVo(examDetailVo.getOutlines());
        }
    }

    /**
     * Defaults to practice, meaning every include flag on, for the exam-paper module.
     */
    public static NewExamVo ExamToRequestBody(List<ExamQuestionVo> examQuestionVos) {
        return ExamToRequestBody(examQuestionVos, true, ExamModuleType.ExamPaper.getType());
    }

    /**
     * The practice flag switches analysis, exam, outline and question-and-answer data on or off
     * together, while favourites are always requested. Question, material and record-detail ids
     * are set only when they are non-zero, and material ids only for material questions. The input
     * list must be non-null.
     */
    public static NewExamVo ExamToRequestBody(List<ExamQuestionVo> examQuestionVos, boolean isPrcatice, int moduleType) {
        NewExamVo newExamVo = new NewExamVo();
        newExamVo.setIncludeAnalysis(isPrcatice);
        newExamVo.setIncludeExam(isPrcatice);
        newExamVo.setIncludeFavorite(true);
        newExamVo.setIncludeOutline(isPrcatice);
        newExamVo.setIncludeQa(isPrcatice);
        newExamVo.setModule(moduleType);
        List<NewExamVo.ExamQuestionsBean> examQuestionsBeans = new ArrayList<>(examQuestionVos.size());
        for (ExamQuestionVo examQuestionVo : examQuestionVos) {
            NewExamVo.ExamQuestionsBean examQuestionsBean = new NewExamVo.ExamQuestionsBean();
            if (examQuestionVo.getExamQuestionId() != 0) {
                examQuestionsBean.setQuestionId(examQuestionVo.getExamQuestionId());
            }
            if (examQuestionVo.isMaterial()) {
                examQuestionsBean.setMaterialId(examQuestionVo.getMateriaId());
            }
            if (examQuestionVo.getQuestionRecordDetailId() != 0) {
                examQuestionsBean.setQuestionRecordDetailId(examQuestionVo.getQuestionRecordDetailId());
            }
            examQuestionsBeans.add(examQuestionsBean);
        }
        newExamVo.setExamQuestions(examQuestionsBeans);
        return newExamVo;
    }

    /**
     * Writes each question's zero-based position into numInExam and puts the one-based number
     * before the first text part of its title. A question at position 4 titled "What is..."
     * becomes "5.What is...". A dot at index 1, 2 or 3, as in "12.xxx", is read as an existing
     * number and left alone, so repeated calls do not stack prefixes.
     */
    public static void setIndex(ArrayList<ExamQuestionVo> examData, boolean isPractice) {
        if (ListUtils.isEmpty(examData)) {
            return;
        }
        int size = examData.size();
        for (int i = 0; i < size; i++) {
            ExamQuestionVo examQuestionVo = examData.get(i);
            if (examQuestionVo == null) {
                continue;
            }
            examQuestionVo.setNumInExam(i);
            List<TextImgVo> questionText = examQuestionVo.getTitleArray();
            if (questionText != null) {
                for (int j = 0; j < questionText.size(); j++) {
                    TextImgVo textImg = questionText.get(j);
                    if (TEXT_ANSWER.equals(textImg.getType())) {
                        String content = textImg.getContent();
                        int index = content.indexOf('.');
                        if (index != 1 && index != 2 && index != 3)
                            textImg.setContent(examQuestionVo.getNumInExam() + 1 + "." + textImg.getContent());
                        break;
                    }
                }
            }
        }
    }

    public static void setIndex(ArrayList<ExamQuestionVo> examData) {
        setIndex(examData, false);
    }

    /**
     * Finds the current outline in the sibling list and returns the entry after it. Example: with
     * entries 3, 5 and 8 and current 5, it returns 8; with current 8 there is no later entry, so
     * it returns null. The count check guards against reading past the end of the list.
     */
    public static ExamOutlineTreeVo findNext() {
        if (ListUtils.isEmpty(mNextOutlines) || mCurrentOutline == null) {
            return null;
        }
        int currentId = mCurrentOutline.getOutlineId();
        int count = mNextOutlines.size();
        for (int i = 0; i < count; i++) {
            ExamOutlineTreeVo outlineTreeVo = mNextOutlines.get(i);
            if (outlineTreeVo == null) {
                continue;
            }
            if (outlineTreeVo.getOutlineId() == currentId) {
                if (count >= i + 2) {
                    return mNextOutlines.get(i + 1);
                }
                break;
            }
        }
        return null;
    }

    /**
     * Builds a paper entity from a card. Only the exam mode is copied into the new statistic
     * object, and the card's paper object must be non-null.
     */
    public static ExamPaperEntity convertToPaperVo(NewExamPaperCardVo newCard) {
        if (newCard == null) {
            return null;
        }
        NewExamPaperVo paperVo = newCard.getPaperVo();
        ExamPaperEntity paperEntity = new ExamPaperEntity();
        paperEntity.setAdviseAnswerTime(paperVo.getAdviseAnswerTime());
        paperEntity.setCategoryId(newCard.getCategoryId());
        paperEntity.setTitle(paperVo.getPaperName());
        paperEntity.setPaperId(paperVo.getPaperId());
        paperEntity.setStatus(paperVo.getStatus());

        ExamPaperStatisticVo statisticVo = new ExamPaperStatisticVo();
        statisticVo.setDoneExamMode(paperVo.getExamMode());
        paperEntity.setPaperStatisticVo(statisticVo);
        return paperEntity;
    }

    /**
     * 按照题型id对试卷中试题分类 返回一个list,每个元素是一个List<ExamQuestionVo>,每个List里面的元素
     * 类型是相同的,单选就是单选,多选就是多选
     *
     * @param examQuestionVos
     */
    public static List<List<ExamQuestionVo>> sortExamByType(List<ExamQuestionVo> examQuestionVos) {
        // Groups questions by a type key: the material type id for material questions, otherwise
        // the paper category type id, or the question type id when that is 0. Each group keeps the
        // input order, and the groups are then ordered by TypeListComparator. A material question
        // and a plain question with equal keys end up in the same group, and a null or empty input
        // gives null.
        if (ListUtils.isEmpty(examQuestionVos)) {
            return null;
        }
        List<List<ExamQuestionVo>> examListByPaperType = new ArrayList<>();
        for (ExamQuestionVo examQuestionVo : examQuestionVos) {
            if (examQuestionVo == null) {
                continue;
            }
            if (examQuestionVo.isMaterial()) {
                List<ExamQuestionVo> existList = findListByTypeId(examListByPaperType, examQuestionVo.getMaterialTypeId());
                if (existList != null) {
                    existList.add(examQuestionVo);
                } else {
                    List<ExamQuestionVo> newExamList = new ArrayList<>();
                    newExamList.add(examQuestionVo);
                    examListByPaperType.add(newExamList);
                }
            } else {
                List<ExamQuestionVo> existList = findListByTypeId(examListByPaperType,
                        examQuestionVo.getPaperCategoryTypeId() == 0 ? examQuestionVo.getExamQuestionTypeId() : examQuestionVo.getPaperCategoryTypeId());
                if (existList != null) {
                    existList.add(examQuestionVo);
                } else {
                    List<ExamQuestionVo> newExamList = new ArrayList<>();
                    newExamList.add(examQuestionVo);
                    examListByPaperType.add(newExamList);
                }
            }
        }
        int size = examListByPaperType.size();
        for (int i = size - 1; i >= 0; i--) {
            if (ListUtils.isEmpty(examListByPaperType.get(i))) {
                examListByPaperType.remove(i);
            }
        }
        Collections.sort(examListByPaperType, new ExamQuestionVo.TypeListComparator());
        return examListByPaperType;
    }

    /**
     * Recomputes the key from each group's first element, using the same rule as sortExamByType,
     * and returns the first group whose key equals typeId, or null when none does.
     */
    public static List<ExamQuestionVo> findListByTypeId(List<List<ExamQuestionVo>> lists, int typeId) {
        if (ListUtils.isEmpty(lists)) {
            return null;
        }
        for (List<ExamQuestionVo> list : lists) {
            if (ListUtils.isEmpty(list)) {
                continue;
            }
            ExamQuestionVo examQuestionVo = list.get(0);
            if (examQuestionVo == null) {
                continue;
            }
            int thisTypeId = examQuestionVo.getPaperCategoryTypeId() == 0 ? examQuestionVo.getExamQuestionTypeId() : examQuestionVo.getPaperCategoryTypeId();
            if (examQuestionVo.isMaterial()) {
                thisTypeId = examQuestionVo.getMaterialTypeId();
            }
            if (thisTypeId == typeId) {
                return list;
            }
        }
        return null;
    }

    /**
     * Turns a paper card into a record. Pages are counted one-based across all categories in
     * order, and the first question with status 2 becomes the current page. Example: with
     * categories of 3 and 2 questions, where the first status-2 question is the second in the
     * second category, the current page is 4. Status-2 questions get no answer entry, and a card
     * where every question is answered keeps page 1.
     */
    public static ExamPaperRecordVo convertToRecordVo(NewExamPaperCardVo newCard) {
        if (newCard == null) {
            return null;
        }
        ExamPaperRecordVo recordVo = new ExamPaperRecordVo();

        recordVo.setDoneTime(newCard.getPaperVo().getTakeTotalTime());
        recordVo.setCurrPageNo(1);

        List<NewExamPaperCategoryVo> paperCategoryVos = newCard.getPaperCategoryVos();
        if (!ListUtils.isEmpty(paperCategoryVos)) {
            List<ExamRecordAnswerVo> recordAnswerVos = new ArrayList<>();
            int pageNo = 0;
            boolean hasSetNoDone = false;
            for (int i = 0; i < paperCategoryVos.size(); i++) {
                NewExamPaperCategoryVo paperCategoryVo = paperCategoryVos.get(i);
                List<NewExamQuestionVo> examQuestionVos = paperCategoryVo.getExamQuestionVos();
                for (NewExamQuestionVo examQuestionVo : examQuestionVos) {
                    pageNo += 1;
                    if (examQuestionVo.getAnswerQuestionStatus() == 2 && !hasSetNoDone) {
                        hasSetNoDone = true;
                        recordVo.setCurrPageNo(pageNo);
                    }
                    if (examQuestionVo.getAnswerQuestionStatus() != 2) {
                        ExamRecordAnswerVo recordAnswerVo = new ExamRecordAnswerVo();
                        // A non-empty customer answer string is used directly. Otherwise the text
                        // parts of the answer array are joined into the answer and the image parts
                        // are gathered separately; when both are empty the entry carries no
                        // answer.
                        if (StringUtils.isEmpty(examQuestionVo.getCustomerAnswer())) {
                            List<TextImgVo> answerArray = examQuestionVo.getAnswerArray();
                            if (!ListUtils.isEmpty(answerArray)) {
                                StringBuilder sb = new StringBuilder();
                                List<String> answerImgs = new ArrayList<>();
                                for (TextImgVo textImgVo : answerArray) {
                                    if (TEXT_ANSWER.equals(textImgVo.getType())) {
                                        sb.append(textImgVo.getContent());
                                    }
                                    if (IMAGE_ANSWER.equals(textImgVo.getType())) {
                                        answerImgs.add(textImgVo.getContent());
                                    }
                                }
                                recordAnswerVo.setAnswerImgs(answerImgs);
                                recordAnswerVo.setAnswer(sb.toString());
                            }
                        } else {
                            recordAnswerVo.setAnswer(examQuestionVo.getCustomerAnswer());
                        }
                        recordAnswerVo.setMaterial(examQuestionVo.getMaterialId() != 0);
                        recordAnswerVo.setExamQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
                        recordAnswerVo.setItemId(examQuestionVo.getExamQuestionId());
                        recordAnswerVo.setMaterialId(examQuestionVo.getMaterialId());
                        // Status 0 marks a correct answer; every other answered status is stored
                        // as incorrect.
                        recordAnswerVo.setIsCorrect(examQuestionVo.getAnswerQuestionStatus() == 0);
                        recordAnswerVos.add(recordAnswerVo);
                    }
                }
            }
            recordVo.setExamRecordAnswerVos(recordAnswerVos);
            recordVo.setStatus(0);
        }
        return recordVo;
    }

    /**
     * Follows the same page and answer rules as convertToRecordVo over question-type groups
     * instead of paper categories, and also copies the record id. No status is set on the result.
     */
    public static ExamRecordVo convertToExamRecodeVo(NewOutLineCardVo cardRecord) {
        if (cardRecord == null)
            return null;
        ExamRecordVo recordVo = new ExamRecordVo();
        recordVo.setRecordId(cardRecord.getRecordId());
        recordVo.setDoneTime(cardRecord.getTakeTotalTime());
        recordVo.setCurrPageNo(1);

        List<NewExamTypeQuestionVo> examTypeQuestionVos = cardRecord.getExamTypeQuestionVos();
        if (!ListUtils.isEmpty(examTypeQuestionVos)) {
            List<ExamRecordAnswerVo> recordAnswerVos = new ArrayList<>();
            int pageNo = 0;
            boolean hasSetNoDone = false;
            for (int i = 0; i < examTypeQuestionVos.size(); i++) {
                NewExamTypeQuestionVo typeQuestionVo = examTypeQuestionVos.get(i);
                List<NewExamQuestionVo> examQuestionVos = typeQuestionVo.getExamQuestionVos();

                for (NewExamQuestionVo examQuestionVo : examQuestionVos) {
                    pageNo += 1;
                    if (examQuestionVo.getAnswerQuestionStatus() == 2 && !hasSetNoDone) {
                        hasSetNoDone = true;
                        recordVo.setCurrPageNo(pageNo);
                    }
                    if (examQuestionVo.getAnswerQuestionStatus() != 2) {
                        ExamRecordAnswerVo recordAnswerVo = new ExamRecordAnswerVo();
                        if (StringUtils.isEmpty(examQuestionVo.getCustomerAnswer())) {
                            List<TextImgVo> answerArray = examQuestionVo.getAnswerArray();
                            if (!ListUtils.isEmpty(answerArray)) {
                                StringBuilder sb = new StringBuilder();
                                List<String> answerImgs = new ArrayList<>();
                                for (TextImgVo textImgVo : answerArray) {
                                    if (TEXT_ANSWER.equals(textImgVo.getType())) {
                                        sb.append(textImgVo.getContent());
                                    }
                                    if (IMAGE_ANSWER.equals(textImgVo.getType())) {
                                        answerImgs.add(textImgVo.getContent());
                                    }
                                }
                                recordAnswerVo.setAnswerImgs(answerImgs);
                                recordAnswerVo.setAnswer(sb.toString());
                            }
                        } else {
                            recordAnswerVo.setAnswer(examQuestionVo.getCustomerAnswer());
                        }
                        recordAnswerVo.setMaterial(examQuestionVo.getMaterialId() != 0);
                        recordAnswerVo.setExamQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
                        recordAnswerVo.setItemId(examQuestionVo.getExamQuestionId());
                        recordAnswerVo.setMaterialId(examQuestionVo.getMaterialId());
                        recordAnswerVo.setIsCorrect(examQuestionVo.getAnswerQuestionStatus() == 0);
                        recordAnswerVos.add(recordAnswerVo);
                    }
                }
            }
            recordVo.setExamRecordAnswerVos(recordAnswerVos);
        }
        return recordVo;
    }

    /**
     * Follows only the first child at each level and counts the steps down to a node with no
     * children. A leaf gives 0; a node whose first child is a leaf gives 1; a null node gives 0.
     */
    public static int calculateDescendingLevel(ExamOutlineTreeVo node) {
        return calculateDescendingLevel(node, 0);
    }

    private static int calculateDescendingLevel(ExamOutlineTreeVo node, int level) {
        if (node == null) {
            return 0;
        }
        if (ListUtils.isNotEmpty(node.getChildren())) {
            return calculateDescendingLevel(node.getChildren().get(0), level + 1);
        }
        return level;
    }

    //获取最小子集id
    public static void obtainExamOutlineIds(ExamOutlineTreeVo root, List<Integer> outlineIds) {
        if (outlineIds == null || root == null) {
            return;
        }
        if (ListUtils.isEmpty(root.getChildren())) {
            outlineIds.add(root.getOutlineId());
        } else {
            for (ExamOutlineTreeVo vo : root.getChildren()) {
                obtainExamOutlineIds(vo, outlineIds);
            }
        }
    }

    /**
     * 计算向上的层级
     */
    public static int calculateAscendLevel(ExamOutlineTreeVo outlineTreeSO, ExamOutlineTreeVo node) {
        return calculateAscendLevel(outlineTreeSO, node, 0);
    }

    private static int calculateAscendLevel(ExamOutlineTreeVo outlineTreeSO,
                                            ExamOutlineTreeVo node, int level) {
        // The node must be non-null. Each step looks the parent up from the tree root by id and
        // stops at a missing parent or one whose id is 0 or below. For a point under section 12,
        // under chapter 3, under a root with id 0, the result is 2.
        ExamOutlineTreeVo parent = findOutlineById(outlineTreeSO, node.getParentId());
        if (parent == null || parent.getOutlineId() <= 0) {
            return level;
        }
        return calculateAscendLevel(outlineTreeSO, parent, level + 1);
    }

    /**
     * 保存大纲节点统计信息
     */
    public static void saveStatisticsToOutLine(ArrayList<ExamQuestionVo> questions, ExamOutlineTreeVo outlineTreeVo) {
        // Recounts done and correct questions for this node, then for each descendant, then for
        // the ancestors reached through mOutlineTree. The node's statistic object is written
        // without a null check and must exist. Ids repeated in the node's exam id list are counted
        // once per repetition.
        if (ListUtils.isEmpty(questions)) {
            return;
        }
        if (outlineTreeVo == null || ListUtils.isEmpty(outlineTreeVo.getExamIds())) {
            return;
        }
        ExamOutlineStatisticVo statisticVo = outlineTreeVo.getOutlineStatisticVo();
        // Counters are zeroed first so that repeated calls recompute from the current answers
        // instead of adding to the previous totals.
        statisticVo.setCorrectExamCount(0);
        statisticVo.setDoneExamCount(0);
        statisticVo.setCorrectRate(0f);
        for (int i = 0; i < outlineTreeVo.getExamIds().size(); i++) {
            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j) != null && outlineTreeVo.getExamIds().get(i) == questions.get(j).getExamQuestionId()) {
                    ExamQuestionStatisticVo questionStatisticVo = questions.get(j).getExamQuestionStatisticVo();
                    if (questionStatisticVo == null || questionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        continue;
                    }
                    statisticVo.setDoneExamCount(statisticVo.getDoneExamCount() + 1);
                    if (questionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                        statisticVo.setCorrectExamCount(statisticVo.getCorrectExamCount() + 1);
                        // The denominator is the number of objective questions in the whole list,
                        // not in this node. Example: 3 correct against 4 objective questions
                        // stores 0.75. The rate is updated only when a correct answer is counted.
                        statisticVo.setCorrectRate((float) statisticVo.getCorrectExamCount() / removeSubjectQuestion(questions).size());
                    }
                }
            }
        }
        if (ListUtils.isNotEmpty(outlineTreeVo.getChildren())) {
            for (ExamOutlineTreeVo treeVo : outlineTreeVo.getChildren()) {
                saveStatisticsToOutLine(questions, treeVo);
            }
        }
        // Every recursive call for a child also climbs to its ancestors, so in a deep subtree the
        // ancestors are recounted several times. The final values are the same because each
        // recount starts from zero.
        saveStatisticsToParent(questions, findOutlineById(mOutlineTree, outlineTreeVo.getParentId()));
    }

    /**
     * Applies the same counting as saveStatisticsToOutLine to one node without visiting its
     * children, then repeats it for each ancestor found through mOutlineTree until the lookup
     * returns null.
     */
    private static void saveStatisticsToParent(ArrayList<ExamQuestionVo> questions, ExamOutlineTreeVo outlineTreeVo) {
        if (ListUtils.isEmpty(questions)) {
            return;
        }
        if (outlineTreeVo == null || ListUtils.isEmpty(outlineTreeVo.getExamIds())) {
            return;
        }
        ExamOutlineStatisticVo statisticVo = outlineTreeVo.getOutlineStatisticVo();
        statisticVo.setCorrectExamCount(0);
        statisticVo.setDoneExamCount(0);
        statisticVo.setCorrectRate(0f);
        for (int i = 0; i < outlineTreeVo.getExamIds().size(); i++) {
            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j) != null && outlineTreeVo.getExamIds().get(i) == questions.get(j).getExamQuestionId()) {
                    ExamQuestionStatisticVo questionStatisticVo = questions.get(j).getExamQuestionStatisticVo();
                    if (questionStatisticVo == null || questionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        continue;
                    }
                    statisticVo.setDoneExamCount(statisticVo.getDoneExamCount() + 1);
                    if (questionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                        statisticVo.setCorrectExamCount(statisticVo.getCorrectExamCount() + 1);
                        // Here the rate is stored as a fraction over all objective questions in
                        // the list. For example, 3 correct out of 4 gives 0.75.
                        statisticVo.setCorrectRate((float) statisticVo.getCorrectExamCount() / removeSubjectQuestion(questions).size());
                    }
                }
            }
        }
        ExamOutlineTreeVo parent = findOutlineById(mOutlineTree, outlineTreeVo.getParentId());
        if (parent != null) {
            saveStatisticsToParent(questions, parent);
        }
    }

    /**
     * Depth-first search by id. A node whose child list is null is never returned, even when its
     * id matches, while an empty child list still allows a match.
     */
    public static ExamOutlineTreeVo findOutlineById(ExamOutlineTreeVo outlineTreeVo, int outlineId) {
        if (outlineTreeVo == null || outlineTreeVo.getChildren() == null) {
            return null;
        } else if (outlineTreeVo.getOutlineId() == outlineId) {
            return outlineTreeVo;
        } else {
            for (ExamOutlineTreeVo vo : outlineTreeVo.getChildren()) {
                ExamOutlineTreeVo treeVo = findOutlineById(vo, outlineId);
                if (treeVo != null) {
                    return treeVo;
                }
            }
        }
        return null;
    }

    /**
     * mCurrentOutline is the node doExam opened, mNextOutlines the same-depth nodes collected by
     * saveCurrentLevelNode, and mOutlineTree the full tree used for parent lookups and sibling
     * collection.
     */
    public static ExamOutlineTreeVo mCurrentOutline;

    public static List<ExamOutlineTreeVo> mNextOutlines;
    public static ExamOutlineTreeVo mOutlineTree;

    /**
     * Appends to mNextOutlines without clearing it, so callers clear the list first, as doExam
     * does. Children with the same depth as the current node and at least one exam are added in
     * tree order. Deeper children are searched recursively, and shallower ones are skipped.
     */
    public static void saveCurrentLevelNode(ExamOutlineTreeVo root, ExamOutlineTreeVo currentOutline) {
        if (root == null || currentOutline == null) {
            return;
        }
        if (mNextOutlines == null) {
            mNextOutlines = new ArrayList<>();
        }
        if (ListUtils.isEmpty(root.getChildren())) {
            return;
        }
        int currentLevel = calculateDescendingLevel(currentOutline);
        for (int i = 0; i < root.getChildren().size(); i++) {
            ExamOutlineTreeVo child = root.getChildren().get(i);
            int level = calculateDescendingLevel(child);
            if (level == currentLevel) {
                if (child != null && child.getOutlineStatisticVo() != null && child.getOutlineStatisticVo().getExamCount() > 0) {
                    mNextOutlines.add(child);
                }
            } else if (level > currentLevel) {
                saveCurrentLevelNode(child, currentOutline);
            }
        }
    }

    /**
     * Returns a new list holding only the choice-type questions (single, A1, A2, multi, matching
     * and uncertain choice), judged by the question type id. The input list is left unchanged.
     */
    public static List<ExamQuestionVo> removeSubjectQuestion(List<ExamQuestionVo> examQuestions) {
        List<ExamQuestionVo> temp = new ArrayList<>();
        //validation
        if (ListUtils.isEmpty(examQuestions)) {
            return temp;
        }

        for (int j = 0; j < examQuestions.size(); j++) {
            ExamQuestionVo examQuestionVo = examQuestions.get(j);
            if (examQuestionVo == null) {
                continue;
            }

            int paperCategoryTypeId = examQuestionVo.getExamQuestionTypeId();
            if (isSingleChoice(paperCategoryTypeId) || paperCategoryTypeId == ExamQuestionType.MULTI_CHOICE.value()
                    || paperCategoryTypeId == ExamQuestionType.PEI_WU_CHOICE.value() || paperCategoryTypeId == ExamQuestionType.UNCERTAIN_CHOICE.value()) {
                temp.add(examQuestionVo);
            }
        }
        return temp;
    }

    public static void saveAnswerSheetToList(NewExamQuestionVo answerSheet, List<ExamQuestionVo> examQuestions) {
        saveAnswerSheetToList(answerSheet, examQuestions, -1);
    }

    /**
     * A null sheet still adds a null entry, so the list gains one slot per sheet. A subjectId of
     * -1 leaves the subject unset. The question starts NOTLOAD, and addExamDetailToExamQuestion
     * later fills in its body and marks it LOAD.
     */
    public static void saveAnswerSheetToList(NewExamQuestionVo answerSheet, List<ExamQuestionVo> examQuestions, int subjectId) {
        if (examQuestions == null) {
            return;
        }
        if (answerSheet == null) {
            examQuestions.add(null);
            return;
        }
        ExamQuestionVo examQuestionVo = new ExamQuestionVo();
        if (subjectId != -1)
            examQuestionVo.setSubjectId(subjectId);
        examQuestionVo.setPaperCategoryId(answerSheet.getPaperCategoryId());
        examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.NOTLOAD);
        examQuestionVo.setPaperCategoryTypeId(answerSheet.getPaperCategoryTypeId());
        examQuestionVo.setExamQuestionId(answerSheet.getExamQuestionId());
        examQuestionVo.setExamQuestionTypeId(answerSheet.getExamQuestionTypeId());
        examQuestionVo.setExamQuestionType(parseTypeIdToStr(answerSheet.getPaperCategoryTypeId()));

        long materialId = answerSheet.getMaterialId();
        if (materialId == 0) {
            examQuestionVo.setIsMaterial(false);
        } else {
            examQuestionVo.setIsMaterial(true);
            examQuestionVo.setMaterialTypeNamee(parseTypeIdToStr(answerSheet.getPaperCategoryTypeId()));
            examQuestionVo.setMaterialQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
            examQuestionVo.setMaterialTypeId(answerSheet.getPaperCategoryTypeId());
            examQuestionVo.setMateriaId((int) materialId);
        }
        examQuestionVo.setQuestionRecordDetailId(answerSheet.getQuestionRecordDetailId());
        examQuestionVo.setAnswerQuestionStatus(answerSheet.getAnswerQuestionStatus());
        ExamQuestionStatisticVo questionStatisticVo = new ExamQuestionStatisticVo();
        questionStatisticVo.setLastDoneTime(answerSheet.getDoneTime());
        questionStatisticVo.setExamTime(answerSheet.getDoneTime());
        // An answer array, when present, supplies both the images and the joined text; otherwise
        // the plain customer answer string becomes the last result.
        if (ListUtils.isEmpty(answerSheet.getAnswerArray())) {
            questionStatisticVo.setLastResult(answerSheet.getCustomerAnswer());
        } else {
            questionStatisticVo.setAnswerImgs(parseImageTextToList(answerSheet.getAnswerArray()));
            questionStatisticVo.setLastResult(parseImageTextToContent(answerSheet.getAnswerArray()));
        }
        // Status 0 maps to CORRECT, 1 to WRONG and 3 to DONE. Any other value, including 2, which
        // the record converters treat as unanswered, maps to NOT_DONE.
        if (answerSheet.getAnswerQuestionStatus() == 0) {
            questionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
        } else if (answerSheet.getAnswerQuestionStatus() == 1) {
            questionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
        } else if (answerSheet.getAnswerQuestionStatus() == 3) {
            questionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
        } else {
            questionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);
        }

        examQuestionVo.setExamQuestionStatisticVo(questionStatisticVo);
        examQuestions.add(examQuestionVo);
    }

    public static void saveExamQuestionToList(ExamVo examPaperVo, List<ExamQuestionVo> examQuestions) {
        if (examQuestions == null) {
            return;
        }
        // A null input, or one with neither a material nor a question, adds a null entry so the
        // list still gains a slot.
        if (examPaperVo == null || examPaperVo.getExamMaterialVo() == null && examPaperVo.getExamQuestionVo() == null) {
            examQuestions.add(null);
            return;
        }
        // A plain question is added as it is. A material is expanded into its sub-questions, each
        // copying the material's id, name, title and type; a material with no sub-question list
        // adds nothing.
        if (!examPaperVo.isMaterial()) {
            examQuestions.add(examPaperVo.getExamQuestionVo());
        } else {
            ExamMaterialVo materialVo = examPaperVo.getExamMaterialVo();
            if (materialVo == null) {
                return;
            }
            List<ExamQuestionVo> questionVos = materialVo.getExamQuestionVos();
            if (questionVos == null) {
                return;
            }
            int size = questionVos.size();
            for (int j = 0; j < size; j++) {
                ExamQuestionVo questionVo = questionVos.get(j);
                if (questionVo == null) {
                    continue;
                }
                questionVo.setMateriaId(materialVo.getExamMaterialId());
                questionVo.setMaterialName(materialVo.getTitle());
                questionVo.setMaterialTitleArray(materialVo.getTitleArray());
                questionVo.setMaterialTypeNamee(materialVo.getExamMaterialType());
                questionVo.setMaterialTypeId(materialVo.getExamMaterialTypeId());
                // A1 and A2 materials are flattened: their sub-questions are marked non-material
                // and take the material's type name and id as their own.
                if (materialVo.getExamMaterialTypeId() == ExamQuestionType.A1.value() ||
                        materialVo.getExamMaterialTypeId() == ExamQuestionType.A2.value()) {
                    questionVo.setIsMaterial(false);
                    questionVo.setExamQuestionType(materialVo.getExamMaterialType());
                    questionVo.setExamQuestionTypeId(materialVo.getExamMaterialTypeId());
                } else {
                    questionVo.setIsMaterial(true);
                }
                questionVo.setCreateAt(System.currentTimeMillis());
                questionVo.genId();
                questionVo.setMaterialQuestionTypeId(materialVo.getExamMaterialTypeId());
                examQuestions.add(questionVo);
            }
        }
    }

    /**
     * Overlays the stored record answer onto the question's statistics for questions answered
     * since the last commit. The record comes from the paper record for true exams and simulations
     * and from the general record otherwise; without a record or a matching answer, nothing
     * changes.
     */
    public static void saveNotCommitQuestionStatistics(ExamQuestionVo examQuestionVo) {
        if (examQuestionVo == null) {
            return;
        }

        boolean hasRecord;
        ExamRecordAnswerVo recordAnswerVo;
        if (isOeOrStExamType()) {
            recordAnswerVo = findExamRecordByIdPaper(examQuestionVo.getExamQuestionId());
            hasRecord = mLastPaperRecordVo != null;
        } else {
            recordAnswerVo = findExamRecordById(examQuestionVo.getExamQuestionId());
            hasRecord = mLastRecordVo != null;
        }
        if (recordAnswerVo == null || !hasRecord) {
            return;
        }
        if (examQuestionVo.getExamQuestionStatisticVo() == null) {
            examQuestionVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
        }
        ExamQuestionStatisticVo questionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
        // Only answers carrying text or images change the state. Objective questions become
        // CORRECT or WRONG from the record, while short-answer questions become DONE whatever the
        // record says.
        if (!TextUtils.isEmpty(recordAnswerVo.getAnswer()) || !ListUtils.isEmpty(recordAnswerVo.getAnswerImgs())) {
            questionStatisticVo.setLastResult(recordAnswerVo.getAnswer());
            questionStatisticVo.setExamTime(questionStatisticVo.getLastDoneTime());
            if (!isSubjective(examQuestionVo)) {
                questionStatisticVo.setDoState(recordAnswerVo.isCorrect() ?
                        ExamQuestionStatisticVo.DoState.CORRECT : ExamQuestionStatisticVo.DoState.WRONG);
            } else {
                questionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
            }
        }
        if (ListUtils.isNotEmpty(recordAnswerVo.getAnswerImgs())) {
            questionStatisticVo.setAnswerImgs(recordAnswerVo.getAnswerImgs());
        }
    }

    public static boolean isSubjective(ExamQuestionVo question) {
        if (question == null) {
            return false;
        }
        return question.getExamQuestionTypeId() == ExamQuestionType.SHORT_ANSWER.value();
    }

    /**
     * Matches statistics to questions by question id. Each matched statistic is removed from the
     * caller's list, so it is used at most once and the list shrinks. Questions with no match get
     * an empty statistic, and matched ones then receive any uncommitted answers through
     * saveNotCommitQuestionStatistics.
     */
    public static void saveExamStatic(List<ExamQuestionVo> examQuestionVos, List<ExamQuestionStatisticVo> questionStatisticVos) {
        if (ListUtils.isEmpty(questionStatisticVos) || examQuestionVos == null) {
            return;
        }
        for (int i = 0; i < examQuestionVos.size(); i++) {
            ExamQuestionVo examQuestionVo = examQuestionVos.get(i);
            if (examQuestionVo == null) {
                continue;
            }
            for (int j = 0; j < questionStatisticVos.size(); j++) {
                ExamQuestionStatisticVo statisticVo = questionStatisticVos.get(j);
                if (examQuestionVo.getExamQuestionId() == statisticVo.getExamQuestionId()) {
                    examQuestionVo.setExamQuestionStatisticVo(statisticVo);
                    saveNotCommitQuestionStatistics(examQuestionVo);
                    questionStatisticVos.remove(j);
                    break;
                }
            }
            if (examQuestionVo.getExamQuestionStatisticVo() == null) {
                examQuestionVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
            }
        }
    }

    /**
     * Keeps the answered questions plus the one whose numInExam equals index, even if that one is
     * unanswered, in their original order. Null entries are dropped.
     */
    public static ArrayList<ExamQuestionVo> removeNotDoneExam(List<ExamQuestionVo> examQuestionVos, int index) {
        ArrayList<ExamQuestionVo> temp = new ArrayList<>();
        if (examQuestionVos == null) {
            return temp;
        }
        for (int i = 0; i <= examQuestionVos.size() - 1; i++) {
            ExamQuestionVo examQuestionVo = examQuestionVos.get(i);
            if (examQuestionVo == null) {
                continue;
            }
            if (examQuestionVo.getNumInExam() == index) {
                temp.add(examQuestionVo);
                continue;
            }
            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (statisticVo == null || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                continue;
            }
            temp.add(examQuestionVo);
        }
        return temp;
    }

    /**
     * Counts questions whose statistic is missing or NOT_DONE. Null entries are skipped, not
     * counted.
     */
    public static int checkNotDoExamCount(List<ExamQuestionVo> examQuestionVos) {
        if (examQuestionVos == null) {
            return 0;
        }
        int notDone = 0;
        for (int i = 0; i < examQuestionVos.size(); i++) {
            ExamQuestionVo examQuestionVo = examQuestionVos.get(i);
            if (examQuestionVo == null) {
                continue;
            }
            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (statisticVo == null || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                notDone = notDone + 1;
            }
        }
        return notDone;
    }

    /**
     * Derived as size minus the not-done count, so null entries count as done. Example: 5 entries
     * with one null and one not done gives 5 - 1 = 4.
     */
    public static int checkDoExamCount(ArrayList<ExamQuestionVo> examData) {
        if (ListUtils.isEmpty(examData)) {
            return 0;
        }

        return examData.size() - checkNotDoExamCount(examData);
    }

    public static void popExamProgressWindow(BaseAppActivity baseActivity,
                                             View parent, ExamOutlineTreeVo root) {
        // The root's statistic object must be non-null. With no answered questions a toast is
        // shown and no request is sent.
        if (root != null && root.getOutlineStatisticVo().getDoneExamCount() > 0) {
            baseActivity.showProgressDialog();
            // The request uses the session category, the subject at the saved subject index, the
            // root outline id and mExamDifficulty. A progress dialog stays up until either
            // callback closes it.
            RequestExcutor.execute(baseActivity,
                    new GetExamProcessRequest(SharedSession.getInstance().getCategoryId(),
                            getSubjectId(SharedConfig.getInstance().getExamSubjectIndex()), root.getOutlineId(), mExamDifficulty), new HxJsonCallBack<ArrayList<ExamProcessVo>>(baseActivity) {
                        @Override
                        public void onSuccess(LzyResponse<ArrayList<ExamProcessVo>> gResponse) {
                            baseActivity.closeProgressDialog();
                            ExamProgressPopWindow window = new ExamProgressPopWindow(baseActivity, gResponse.getData());
                            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
                            // The popup is shown and the same call is passed to VdsAgent with
                            // identical arguments.
                            VdsAgent.showAtLocation((PopupWindow) window, parent, Gravity.CENTER, 0, 0);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            baseActivity.closeProgressDialog();
                        }
                    });
        } else {
            ToastAlone.shortToast("您还没有做过题目哦");
        }
    }

    /**
     * Correct answers of any type are counted against the number of objective questions. Example:
     * 3 correct out of 4 objective questions passes 0.75 to convertRate. An empty list, or one
     * with no objective questions, gives 0.
     */
    public static int calculateRightRate(List<ExamQuestionVo> examQuestions) {
        if (ListUtils.isEmpty(examQuestions)) {
            return 0;
        }
        int absExamSize = removeSubjectQuestion(examQuestions).size();
        int postCorrectCount = 0;
        for (int j = 0; j < examQuestions.size(); j++) {
            ExamQuestionVo examQuestionVo = examQuestions.get(j);
            if (examQuestionVo == null) {
                continue;
            }
            ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (examQuestionStatisticVo == null || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                continue;
            }
            if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                postCorrectCount = postCorrectCount + 1;
            } else if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {

            }
        }
        return absExamSize > 0 ? CommonUtils.convertRate((float) postCorrectCount / absExamSize) : 0;
    }

    /**
     * Buckets by the parsed difficulty: below 3 for the easy tag, from 3 up to but not including 5
     * for the medium tag, and 5 or more for the hard tag. A difficulty of "4" falls in the medium
     * bucket. Any other tag returns an empty list, and a non-numeric difficulty throws
     * NumberFormatException.
     */
    public static List<ExamQuestionVo> findExamsByDifficulty(List<ExamQuestionVo> examQuestions, String difTag) {
        List<ExamQuestionVo> examQuestionVos = new ArrayList<>();
        if (ListUtils.isEmpty(examQuestions)) {
            return examQuestionVos;
        }
        for (int i = 0; i < examQuestions.size(); i++) {
            ExamQuestionVo examQuestionVo = examQuestions.get(i);
            if (examQuestionVo == null || examQuestionVo.getExamQuestionStatisticVo() == null) {
                continue;
            }

            switch (difTag) {
                case "易":
                    if (Float.parseFloat(examQuestionVo.getExamQuestionStatisticVo().getHardLevel()) < 3) {
                        examQuestionVos.add(examQuestionVo);
                    }
                    break;
                case "中":
                    if (Float.parseFloat(examQuestionVo.getExamQuestionStatisticVo().getHardLevel()) < 5 &&
                            Float.parseFloat(examQuestionVo.getExamQuestionStatisticVo().getHardLevel()) >= 3) {
                        examQuestionVos.add(examQuestionVo);
                    }
                    break;
                case "难":
                    if (Float.parseFloat(examQuestionVo.getExamQuestionStatisticVo().getHardLevel()) >= 5) {
                        examQuestionVos.add(examQuestionVo);
                    }
                    break;
                default:
                    break;
            }
        }
        return examQuestionVos;
    }

    /**
     * True as soon as one short-answer question is found; null entries are skipped.
     */
    public static boolean containsSubjectiveItems(List<ExamQuestionVo> examQuestionVos) {
        if (ListUtils.isEmpty(examQuestionVos)) {
            return false;
        }
        for (ExamQuestionVo vo : examQuestionVos) {
            if (vo == null) {
                continue;
            }
            if (vo.getExamQuestionTypeId() == ExamQuestionType.SHORT_ANSWER.value()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as one choice-type question is found, using the same type set as
     * removeSubjectQuestion.
     */
    public static boolean containsObjectiveItems(List<ExamQuestionVo> examQuestionVos) {
        if (examQuestionVos == null) {
            return false;
        }
        for (ExamQuestionVo vo : examQuestionVos) {
            if (vo == null) {
                continue;
            }
            int typeId = vo.getExamQuestionTypeId();
            if (isSingleChoice(typeId) || typeId == ExamQuestionType.MULTI_CHOICE.value() ||
                    typeId == ExamQuestionType.UNCERTAIN_CHOICE.value() ||
                    typeId == ExamQuestionType.PEI_WU_CHOICE.value()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tri-state result: null means no feedback state applies, which covers non-browse mode, types
     * other than true exams and simulations, a missing report, or a report that needs no
     * correction. Reports built by getPaperReport (fromNew) map status 3 to true and 1 or 2 to
     * false. Other reports map FEEDBACK to true and SENSOR_FAILED, TO_SENSOR or TO_FEEDBACK to
     * false, and any other status gives null.
     */
    public static Boolean getFeedBackState() {
        if (!isBroswerMode) {
            return null;
        } else if (mExamType == 0 || mPaperReport == null) {
            return null;
        } else if (mExamType != TRUE_EXAM && mExamType != SIMULATION_TEST) {
            return null;
        } else if (!mPaperReport.isNeedCorrected()) {
            return null;
        } else {
            if (mPaperReport.isFromNew()) {
                switch (mPaperReport.getStatus()) {
                    case 3:
                        return true;
                    case 1:
                    case 2:
                        return false;
                    default:
                        break;
                }
            } else {
                switch (mPaperReport.getPaperStatus()) {
                    case SENSOR_FAILED:
                        return false;
                    case TO_SENSOR:
                        return false;
                    case TO_FEEDBACK:
                        return false;
                    case FEEDBACK:
                        return true;
                    default:
                        break;
                }
            }
            return null;
        }
    }

    /**
     * Copies the new record report into an ExamPaperReportVo and sets fromNew, which routes
     * getFeedBackState to its numeric status branch. The common data and its record report must
     * both be non-null.
     */
    public static ExamPaperReportVo getPaperReport(NewExamCommonData commonData) {
        NewExamRecordReportVo examRecordReportVo = commonData.getRecordReportVo();
        ExamPaperReportVo paperReportVo = new ExamPaperReportVo();
        paperReportVo.setAvgScore(examRecordReportVo.getAvgScore());
        paperReportVo.setFromNew(true);
        paperReportVo.setPaperScore(examRecordReportVo.getPaperScore());
        paperReportVo.setSubjectiveScore(examRecordReportVo.getSubjectiveScore());
        paperReportVo.setTotalTime(examRecordReportVo.getTakeTotalTime());
        paperReportVo.setNeedCorrected(examRecordReportVo.isCheckService());
        paperReportVo.setDefeatRate(String.valueOf(examRecordReportVo.getDefeatRate()));
        paperReportVo.setScore(examRecordReportVo.getCustomerScore());
        paperReportVo.setObjectiveScore(examRecordReportVo.getObjectiveScore());
        paperReportVo.setStatus(examRecordReportVo.getCheckStatus());
        return paperReportVo;
    }

    /**
     * Builds one list from day entries. An entry with no question data adds a null slot; otherwise
     * the statistic is attached to the plain question or to the first material sub-question, and
     * saveExamQuestionToList then appends every question of the entry.
     */
    public static ArrayList<ExamQuestionVo> getExamsFromDayExamVo(List<ExamDayVo> data) {
        ArrayList<ExamQuestionVo> examQuestionList = new ArrayList<>();
        if (data == null) {
            return examQuestionList;
        }
        for (int i = 0; i < data.size(); i++) {
            ExamDayVo examDayVo = data.get(i);
            if (examDayVo== null) {
                continue;
            }
            int start = examQuestionList.size();
            ExamVo examVo = examDayVo.getExamVo();
            if (examVo == null || (examVo.getExamMaterialVo() == null && examVo.getExamQuestionVo() == null)) {
                saveExamQuestionToList(examVo, examQuestionList);
            } else {
                ExamQuestionVo question = examVo.getExamQuestionVo();
                if (question == null && examVo.getExamMaterialVo()!= null && !ListUtils.isEmpty(examVo.getExamMaterialVo().getExamQuestionVos())){
                    question =  examVo.getExamMaterialVo().getExamQuestionVos().get(0);
                }
                // Skipping here also skips the date check, so such an entry can never become
                // mTodayExam.
                if (question == null) {
                    continue;
                }

                ExamQuestionStatisticVo statisticVo = examDayVo.getExamQuestionStatisticVo();
                if (statisticVo == null) {
                    statisticVo = new ExamQuestionStatisticVo();
                }
                question.setExamQuestionStatisticVo(statisticVo);
                statisticVo.setDayExamVo(examDayVo);

                ExamQuestionStatisticVo.DoState doState = null;
                // A finished entry becomes CORRECT when marked correct and WRONG otherwise; a
                // finished short-answer entry not marked correct gets a null state. An unfinished
                // entry is NOT_DONE.
                if (examDayVo.isFinished()) {
                    if (examDayVo.isCorrect()) {
                        doState = ExamQuestionStatisticVo.DoState.CORRECT;
                    } else if (question.getExamQuestionTypeId() != ExamQuestionType.SHORT_ANSWER.value()) {
                        doState = ExamQuestionStatisticVo.DoState.WRONG;
                    }
                    statisticVo.setExamTime(statisticVo.getLastDoneTime());
                } else {
                    doState = ExamQuestionStatisticVo.DoState.NOT_DONE;
                }
                question.getExamQuestionStatisticVo().setDoState(doState);
                saveExamQuestionToList(examVo, examQuestionList);
            }
            // The full date is compared with the server date.
            CustomDate dayDate = DateUtil.date2CustomDate(new Date(Long.parseLong((examDayVo.getDate()))));
            // Both dates go through the same CustomDate conversion so that isSameDay compares like
            // with like.
            CustomDate serverDay = DateUtil.date2CustomDate(SharedSession.getInstance().getServerDate());
            if (DateUtil.isSameDay(dayDate, serverDay)) {
                // The first list entry added for this day is taken.
                if (start < examQuestionList.size())
                    mTodayExam = examQuestionList.get(start);
            }
        }
        return examQuestionList;
    }

    /**
     * 是不是展示超出大纲的标志
     *
     * @return true - show
     */
    public static boolean isShowOutOfOutlineTag() {
        // The out-of-outline tag is hidden only for after-class practice.
        return mExamType != VOD_TEST;
    }

    /**
     * Marks the first module of each run of equal suitable-date values. Values 5, 5, 7 give true,
     * false, true. Because the tracker starts at 0, a leading module whose value is 0 is not
     * marked.
     */
    public static void setYearTag(SubjectVo data) {
        if (data == null || data.getModules() == null) {
            return;
        }
        int temp = 0;
        for (GoodsModuleVo module : data.getModules()) {
            int dateInt = module.getSuitableDateInt();
            if (dateInt != temp) {
                temp = dateInt;
                module.setNeedShowTag(true);
            } else {
                module.setNeedShowTag(false);
            }
        }
    }

    /**
     * An index past the end of the list, or an empty list, gives 0, and a null entry falls back to
     * the first subject. A negative index is not checked and throws from List.get.
     */
    public static int getSubjectId(int index) {
        List<SubjectVo> subjectVos = SharedSession.getInstance().getExamSubjects();
        if (ListUtils.isEmpty(subjectVos) || index >= subjectVos.size()) {
            return 0;
        }
        SubjectVo subjectVo = subjectVos.get(index);
        if (subjectVo == null) {
            subjectVo = subjectVos.get(0);
            if (subjectVo == null) {
                return 0;
            }
        }
        return subjectVo.getSubjectId();
    }

    /**
     * Applies the same bounds and fallback rules as getSubjectId, but returns the short name, and
     * an empty string in place of 0.
     */
    public static String getSubjectName(int index) {
        List<SubjectVo> subjectVos = SharedSession.getInstance().getExamSubjects();
        if (ListUtils.isEmpty(subjectVos) || index >= subjectVos.size()) {
            return "";
        }
        SubjectVo subjectVo = subjectVos.get(index);
        if (subjectVo == null) {
            subjectVo = subjectVos.get(0);
            if (subjectVo == null) {
                return "";
            }
        }
        return subjectVo.getSubjectShortName();
    }

    /**
     * Returns null when no subjects are stored; otherwise the short names in stored order.
     */
    public static List<String> getSubjectNameList() {
        List<SubjectVo> subjectVos = SharedSession.getInstance().getExamSubjects();
        if (ListUtils.isEmpty(subjectVos)) {
            return null;
        }

        List<String> nameList = new ArrayList<>();
        for (SubjectVo subjectVo : subjectVos) {
            nameList.add(subjectVo.getSubjectShortName());
        }
        return nameList;
    }

    public static boolean isOeOrStExamType(int examType) {
        return examType == TRUE_EXAM || examType == SIMULATION_TEST;
    }

    /**
     * Codes with no case, such as OUTLINE_TEST and LIVE_TEST, return the unknown label.
     */
    public static String getExamTypeName(int examType) {
        switch (examType) {
            case CommonExam.CHAPTER:
                return "章节精练";
            case CommonExam.RIGHT_CHALLENGE:
                return "连对挑战";
            case CommonExam.VOD_TEST:
                return "课后练习";
            case CommonExam.WRONGLIST:
                return "错题集";
            case CommonExam.COLLECTION:
                return "收藏夹";
            case CommonExam.SMARTTEST:
                return "快速智能练习";
            case CommonExam.DAY_EXAM:
                return "每日一题";
            case CommonExam.QA_RELATIVE_EXAM:
                return "问答关联试题";
            case CommonExam.SIMULATION_TEST:
                return "模拟测试";
            case CommonExam.PAPER:
                return "试卷";
            case CommonExam.TRUE_EXAM:
                return "历年真题";
            default:
                return "未知";
        }
    }

    /**
     * Maps a type id to its display label; the ids shared with ExamQuestionType use the same
     * numbers as that enum. Ids with no case return the unknown label.
     */
    public static String parseTypeIdToStr(int typeId) {
        String result;
        switch (typeId) {
            case 1113:
                result = "其它";
                break;
            case 1115:
                result = "单项选择题";
                break;
            case 1117:
                result = "多项选择题";
                break;
            case 1119:
                result = "不定项选择题";
                break;
            case 1121:
                result = "问答题";
                break;
            case 1123:
                result = "计算题";
                break;
            case 1125:
                result = "综合题";
                break;
            case 1127:
                result = "简答题";
                break;
            case 1129:
                result = "计算问答题";
                break;
            case 1131:
                result = "计算分析题";
                break;
            case 1133:
                result = "案例分析题";
                break;
            case 1135:
                result = "名词解释";
                break;
            case 1137:
                result = "判断题";
                break;
            case 1139:
                result = "填空题";
                break;
            case 1141:
                result = "论述题";
                break;
            case 1143:
                result = "材料分析题";
                break;
            case 1145:
                result = "简析题";
                break;
            case 1147:
                result = "完形填空题";
                break;
            case 1149:
                result = "阅读理解题";
                break;
            case 1169:
                result = "配伍选择题";
                break;
            case 1171:
                result = "综合分析选择题";
                break;
            case 1185:
                result = "综合分析题";
                break;
            case 1283:
                result = "A1型题";
                break;
            case 1285:
                result = "A2型题";
                break;
            case 1287:
                result = "A3/4型题";
                break;
            case 1289:
                result = "B型题";
                break;
            default:
                result = "未知";
                break;
        }
        return result;
    }

    /**
     * Always returns false, whatever the mode.
     */
    public static boolean isOeStTipPageEnabled() {
        return false;
    }

    public enum ExamReportMode implements Serializable {
        /**
         * 错题分析
         */
        WrongAnalysis(3),
        /**
         * 全部分析
         */
        AllAnalysis(2);

        int value;

        ExamReportMode(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /**
         * Reverse lookup from the stored number; any value other than 2 or 3 returns null.
         */
        public static ExamReportMode valueOf(int value) {
            switch (value) {
                case 3:
                    return WrongAnalysis;
                case 2:
                    return AllAnalysis;
                default:
                    return null;
            }
        }
    }

    /**
     * 题目类型
     */
    public enum ExamQuestionType {
        /**
         * 单项选择题
         */
        SINGLE_CHOICE(1115),
        /**
         * 多项选择题
         */
        MULTI_CHOICE(1117),
        /**
         * 配伍选择题
         */
        PEI_WU_CHOICE(1169),
        /**
         * 简答题
         */
        SHORT_ANSWER(1127),
        /**
         * 不定项选择题
         */
        UNCERTAIN_CHOICE(1119),
        /**
         * A1型题
         */
        A1(1283),
        /**
         * A2型题
         */
        A2(1285),
        A34(1287),
        /**
         * B型题
         */
        B(1289);

        private int value;

        public int value() {
            return this.value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by the stored number;
         * unknown numbers return null.
         */
        public static ExamQuestionType valueOf(int value) {
            switch (value) {
                case 1115:
                    return SINGLE_CHOICE;
                case 1117:
                    return MULTI_CHOICE;
                case 1169:
                    return PEI_WU_CHOICE;
                case 1127:
                    return SHORT_ANSWER;
                case 1119:
                    return UNCERTAIN_CHOICE;
                case 1283:
                    return A1;
                case 1285:
                    return A2;
                case 1287:
                    return A34;
                case 1289:
                    return B;
                default:
                    return null;
            }
        }

        private ExamQuestionType(int value) {
            this.value = value;
        }
    }
}
