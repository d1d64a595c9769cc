/*
 * Answer-sheet view that builds one grid section per group of questions from the shared
 * Const.mExamData and forwards taps and the submit button to listeners set by the host. initSheet
 * groups questions by type, with material questions grouped by material type, or by difficulty
 * into three bands. Each section gets its own AnswerSheetAdapter, kept in adapterList so that
 * updateStatus can refresh them. The submit button counts unanswered questions: if none are
 * answered it shows a hint, if some are unanswered it shows a confirm dialog, and if all are
 * answered it sets Constants.COMMIT_ANSWER and calls onCommitClick. The context must be a
 * FragmentActivity, because each constructor casts it.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draremex.academy.common.Constants;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.test.AnswerSheetAdapter;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.test.PaperExamActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件描述: 答题卡控件
 */

public class AnswerSheetView extends LinearLayout {
    RelativeLayout rl_exam_root_box;
    LayoutInflater inflater;
    View contentView;
    ScrollView sv_wrapper;
    LinearLayout svBox;

    TextView tvCommitAnswer;
    ExamTitleBar titleBar;
    /**
     * Groups built in type mode, one list per question type or material type. It is replaced on
     * each type-mode rebuild and searched by findListByTypeId while it is being filled.
     */
    List<List<ExamQuestionVo>> typeList;
    /**
     * Starts true, so the initSheet call made during construction groups by type.
     * initSheet(boolean) switches the mode and rebuilds.
     */
    private boolean sortByType = true;
    /**
     * Reset to true at the start of each checkDoAllQuestion pass and cleared at the first
     * unanswered question.
     */
    private boolean isDoAll = true;

    /**
     * Each getLayout call appends the adapter of the grid it builds, and updateStatus walks this
     * list to refresh the grids.
     */
    private List<AnswerSheetAdapter> adapterList = new ArrayList<>();
    OnQuestionClickListenner onQuestionClickListenner;
    OnDialogClickListener onDialogClickListener;
    FragmentActivity mActivity;

    public interface OnQuestionClickListenner {
        void onItemClick(int id);
    }

    public AnswerSheetView(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not a FragmentActivity.
        // mActivity is needed later to show dialogs through its support fragment manager.
        mActivity = (FragmentActivity) context;
        init();
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (FragmentActivity) context;
        init();
    }

    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (FragmentActivity) context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mActivity = (FragmentActivity) context;
        init();
    }

    public long getTime() {
        return titleBar.getExamTime();
    }

    public void setOnQuestionClickListenner(OnQuestionClickListenner onQuestionClickListenner) {
        this.onQuestionClickListenner = onQuestionClickListenner;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        titleBar.setOnBackClickListenner(listener);
    }

    /**
     * Starts the title bar counter from time in the given direction and pauses it at once when
     * pauseCounter is true.
     */
    public void initTitle(ExamTitleBar.CounterType type, long time, final boolean pauseCounter) {
        titleBar.initCounter(type, time);
        if (pauseCounter) {
            titleBar.pause();
        }
        titleBar.setOnContinueClickListener(new ExamTitleBar.OnContinueClickListener() {
            @Override
            public void onContinueClick() {
                // pauseCounter is captured by the listener, so a counter that initTitle paused
                // stays paused when continue is pressed; only an unpaused counter resumes.
                if (!pauseCounter) {
                    titleBar.resume();
                }
            }
        });
        // Only a countdown gets a finish listener. At time-up it shows the time-up dialog only
        // inside PaperExamActivity during an exam of type 1023 or 1025, and otherwise does
        // nothing.
        if (type == ExamTitleBar.CounterType.DOWN) {
            titleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
                @Override
                public void onFinish() {
                    // Skips the dialog when the activity reference is null or the activity is
                    // already finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (mActivity instanceof PaperExamActivity && Const.isOeOrStExamType()) {
                            ((PaperExamActivity) mActivity).showTimeUpDialog();
                        }
                    }
                }
            });
        }
        titleBar.setAnswerPaperMode(true);
    }

    /**
     * Order matters: findView must run before initSheet and initListener, which use svBox and
     * tvCommitAnswer. The sheet is built from whatever Const.mExamData holds at construction, and
     * the title bar and submit button stay hidden until showTitleAndBar.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied before addView.
        contentView = inflater.inflate(R.layout.activity_answer_sheet, null);
        addView(contentView);
        findView();
        initSheet();
        initListener();

        //默认隐藏title和底部提交按钮等,待需要时显示出来
        rl_exam_root_box.setBackgroundResource(R.color.white);
        titleBar.setVisibility(View.GONE);
        tvCommitAnswer.setVisibility(View.GONE);
    }

    private void initListener() {
        tvCommitAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when there is no question list. With 10 questions, a not-done
                // count of 10 shows the hint and blocks submission, while a count of 3 goes on to
                // checkDoAllQuestion. An empty list gives 0 == 0 and also shows the hint.
                if (Const.mExamData != null) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_交卷按钮点击");
                    int examNotDoCount = CommonExam.checkNotDoExamCount(Const.mExamData);
                    if (examNotDoCount == Const.mExamData.size()) {
                        showNotDoHint();
                    } else {
                        checkDoAllQuestion();
                    }
                }
            }
        });
    }

    /**
     * 展示头部title和底栏
     */
    public void showTitleAndBar() {
        titleBar.setVisibility(View.VISIBLE);
        tvCommitAnswer.setVisibility(View.VISIBLE);

        // For exam types 104 and 105 the submit button stays hidden even after the title bar is
        // shown.
        if (CommonExam.mExamType == 105 || CommonExam.mExamType == 104) {
            tvCommitAnswer.setVisibility(View.GONE);
        }
    }

    private void findView() {
        sv_wrapper = (ScrollView) contentView.findViewById(R.id.sv_wrapper);
        svBox = (LinearLayout) contentView.findViewById(R.id.sv_box);
        tvCommitAnswer = (TextView) contentView.findViewById(R.id.tv_commit_answer);
        rl_exam_root_box = (RelativeLayout) contentView.findViewById(R.id.rl_exam_root_box);
        titleBar = (ExamTitleBar) contentView.findViewById(R.id.title_bar);
    }

    /**
     * Refreshes each grid's cells from its adapter without regrouping. initSheet has to be called
     * when the question list itself changes.
     */
    public void updateStatus() {
        for (AnswerSheetAdapter itemAdapter : adapterList) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void initSheet(boolean sortByType) {
        this.sortByType = sortByType;
        initSheet();
    }

    /**
     * 排列答题卡
     */
    public void initSheet() {
        // Old sections are removed first so that a rebuild does not stack a second copy under the
        // first.
        svBox.removeAllViews();
        if (sortByType) {
            typeList = new ArrayList<>();
            if (!ListUtils.isEmpty(Const.mExamData)) {
                for (ExamQuestionVo eqv : Const.mExamData) {
                    if (eqv != null) {
                        // Material questions are keyed by material type id and the others by
                        // question type id. findListByTypeId compares against the same key of each
                        // group's first item, so that first question fixes the group's key and,
                        // later, its title.
                        if (eqv.isMaterial()) {// 材料题型
                            List<ExamQuestionVo> list = findListByTypeId(eqv.getMaterialTypeId());
                            if (list != null) {// 已存在的类别,则添加
                                list.add(eqv);
                            } else {// 不存在的类别,则新建list,并添加在集合
                                list = new ArrayList<>();
                                list.add(eqv);
                                typeList.add(list);
                            }
                        } else {// 普通题型
                            List<ExamQuestionVo> list = findListByTypeId(eqv.getExamQuestionTypeId());
                            if (list != null) {// 已存在的类别,则添加
                                list.add(eqv);
                            } else {// 不存在的类别,则新建list,并添加在集合
                                list = new ArrayList<>();
                                list.add(eqv);
                                typeList.add(list);
                            }
                        }
                    }

                }

                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each section grid has its own adapter, so the tapped position is
                        // resolved within that section's list. The listener receives the
                        // question's number in the exam, not the grid position.
                        AnswerSheetAdapter adapter = (AnswerSheetAdapter) parent.getAdapter();
                        ExamQuestionVo item = adapter.getData(position);
                        if (item != null) {
                            onQuestionClickListenner.onItemClick(item.getNumInExam());
                        }
                    }
                };

                // Walks backwards so that removing an entry does not shift the index of entries
                // still to be checked.
                for (int mm = typeList.size() - 1; mm >= 0; mm--) {
                    if (ListUtils.isEmpty(typeList.get(mm))) {
                        typeList.remove(mm);
                    }
                }
                //排序
                Collections.sort(typeList, new ExamQuestionVo.TypeListComparator());

                for (List<ExamQuestionVo> list : typeList) {
                    if (!list.isEmpty()) {
                        ExamQuestionVo eqv = list.get(0);
                        if (eqv != null) {
                            View layout = getLayout(list, eqv.isMaterial() ? eqv.getMaterialTypeNamee() : eqv.getExamQuestionType(), listener);
                            svBox.addView(layout);
                        }
                    }
                }
            }
        } else {// 按照难度排序
            // Difficulty mode splits questions by the parsed hardLevel: 2 or less is easy, above 2
            // up to 4 is middle, and above 4 is hard, so "3.5" lands in middle. Questions without
            // statistics are left off the sheet, and a value that parses to NaN matches no band.
            List<ExamQuestionVo> easyList = new ArrayList<>();
            List<ExamQuestionVo> middleList = new ArrayList<>();
            List<ExamQuestionVo> hardList = new ArrayList<>();
            if (!ListUtils.isEmpty(Const.mExamData)) {
                for (ExamQuestionVo eqv : Const.mExamData) {
                    if (eqv != null) {
                        ExamQuestionStatisticVo vo = eqv.getExamQuestionStatisticVo();
                        if (vo != null) {
                            // Float.parseFloat throws NullPointerException for a null hardLevel
                            // and NumberFormatException for non-numeric text, which aborts the
                            // rebuild partway.
                            if (Float.parseFloat(vo.getHardLevel()) <= 2) {// 容易
                                easyList.add(eqv);
                            } else if (Float.parseFloat(vo.getHardLevel()) <= 4) {// 中等
                                middleList.add(eqv);
                            } else if (Float.parseFloat(vo.getHardLevel()) > 4) {// 困难
                                hardList.add(eqv);
                            }
                        }
                    }
                }
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AnswerSheetAdapter adapter = (AnswerSheetAdapter) parent.getAdapter();
                        ExamQuestionVo item = adapter.getData(position);
                        // Returns early when no question listener has been set.
                        if (onQuestionClickListenner == null) {
                            return;
                        }
                        if (item != null) {
                            onQuestionClickListenner.onItemClick(item.getNumInExam());
                        }
                    }
                };
                // Sections are added in the order easy, middle, hard, and a band with no questions
                // gets no section.
                if (!easyList.isEmpty()) {
                    View layout = getLayout(easyList, "易", listener);
                    svBox.addView(layout);
                }
                if (!middleList.isEmpty()) {
                    View layout = getLayout(middleList, "中", listener);
                    svBox.addView(layout);
                }
                if (!hardList.isEmpty()) {
                    View layout = getLayout(hardList, "难", listener);
                    svBox.addView(layout);
                }
            }
        }
    }

    /**
     * 在已分类的集合中查找与typeId相同类别的集合
     *
     * @return 找到的集合, 不存在时返回null
     */
    private List<ExamQuestionVo> findListByTypeId(int typeId) {
        // Linear search over the groups built so far. A null or empty typeList, or no group whose
        // first item carries this key, returns null so that the caller starts a new group.
        if (ListUtils.isEmpty(typeList)) {
            return null;
        }
        for (List<ExamQuestionVo> list : typeList) {
            if (ListUtils.isNotEmpty(list)) {
                ExamQuestionVo eviewItem = list.get(0);
                if (eviewItem != null &&
                        (eviewItem.isMaterial() ? eviewItem.getMaterialTypeId() : eviewItem.getExamQuestionTypeId())
                                == typeId) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Inflates one section whose grid is bound to a new AnswerSheetAdapter over list, registers
     * that adapter in adapterList and attaches listener. In difficulty mode the title is the band
     * label: it picks the coloured circle and is passed to CommonExam.findExamsByDifficulty to get
     * that band's right rate over all of Const.mExamData. The answerSheetDifficultyTitle format
     * then receives the label and the rate.
     */
    private View getLayout(List<ExamQuestionVo> list, String title, AdapterView.OnItemClickListener listener) {
        View layoutView = View.inflate(getContext(), R.layout.item_answer_box, null);
        GridView gridView = (GridView) layoutView.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) layoutView.findViewById(R.id.tv_exam_type);
        if (!sortByType) {// 按难度
            List<ExamQuestionVo> findList = CommonExam.findExamsByDifficulty(Const.mExamData, title);
            int calculateRightRate = CommonExam.calculateRightRate(findList);
            // Only the three labels passed by initSheet get an icon, and any other title is shown
            // without one.
            switch (title) {
                case "易":
                    tvExamType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.easy_circle_shape), null, null, null);
                    tvExamType.setCompoundDrawablePadding(15);
                    break;

                case "中":
                    tvExamType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.middle_circle_shape), null, null, null);
                    tvExamType.setCompoundDrawablePadding(15);
                    break;

                case "难":
                    tvExamType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hard_circle_shape), null, null, null);
                    tvExamType.setCompoundDrawablePadding(15);
                    break;
            }
            String difficulty = AppContext.getContext().getString(R.string.answerSheetDifficultyTitle);
            tvExamType.setText(String.format(difficulty, title, calculateRightRate));
        } else { // 按类型
            tvExamType.setText(title);
        }

        AnswerSheetAdapter itemAdapter = new AnswerSheetAdapter(getContext());
        itemAdapter.setDatas(list);
        adapterList.add(itemAdapter);
        gridView.setId(list.size());
        gridView.setAdapter(itemAdapter);
        gridView.setOnItemClickListener(listener);
        return layoutView;
    }

    /**
     * 当只是收藏什么的 没有做任何题目的时候，显示提示信息框，不能提交
     */
    private void showNotDoHint() {
        CommonDialog.create().setMessage("请做题后再提交")
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * Scans Const.mExamData in order, skipping null entries, and stops at the first question that
     * has no statistics or is NOT_DONE, showing the confirm dialog with that question's list
     * index. When no such question is found it sets Constants.COMMIT_ANSWER and calls
     * onCommitClick directly. For example, if indexes 0 to 3 are done and index 4 is not, the
     * dialog opens with index 4.
     */
    private void checkDoAllQuestion() {
        if (Const.mExamData != null) {
            isDoAll = true;
            for (int i = 0; i < Const.mExamData.size(); i++) {
                ExamQuestionVo eqv = Const.mExamData.get(i);
                if (eqv != null) {
                    ExamQuestionStatisticVo vo = eqv.getExamQuestionStatisticVo();
                    if (vo == null || vo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        isDoAll = false;
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗展现");
                        showCommitDialog(i);
                        break;
                    }
                }
            }
            if (isDoAll) {
                Constants.COMMIT_ANSWER = true;
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCommitClick();
                }
            }
        }
    }

    /**
     * The positive button commits through the same flag and callback as the all-answered path. The
     * negative button hands index, the list position of the first unanswered question, to
     * onContinueClick.
     */
    private void showCommitDialog(int index) {
        CommonDialog.create()
                .setMessage(mActivity.getString(R.string.confirmCommitHint))
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_现在交卷按钮点击");
                        Constants.COMMIT_ANSWER = true;
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onCommitClick();
                        }
                        AnalyzeUtils.event("答题卡_交卷按钮");
                    }

                    @Override
                    public void onNegativeClick() {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_继续答题按钮点击");
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onContinueClick(index);
                        }
                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        /**
         * 检验全部做完后的点击事件
         */
        void onCommitClick();

        /**
         * 检验未全部完成的继续做当前题目的点击事件
         *
         * @param index 当前题号
         */
        void onContinueClick(int index);
    }
}
