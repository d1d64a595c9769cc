/*
 * Builds an exam answer sheet: a vertical layout holding a title bar with a timer, a scrollable
 * box of question grids and a submit bar. Callers pass the question list through setExamData,
 * which rebuilds the grids either grouped by question type or split into three difficulty bands.
 * Each grid gets its own adapter, kept in adapterList so that updateStatus and night mode can
 * refresh every grid. Tapping a cell reports the question's exam number through OnActionListenner.
 * Tapping submit checks how many questions are done, then either blocks, asks for confirmation or
 * reports the commit through OnDialogClickListener. The title bar and submit bar stay hidden until
 * showTitleAndBar is called.
 */
package com.draremex.academy.exam;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Must be created with a BaseAppActivity context, because each constructor casts the context and
 * would throw ClassCastException otherwise; that activity supplies the fragment manager for
 * dialogs and the context for grid adapters.
 */
public class AnswerSheetView extends LinearLayout implements NightMode {

    View contentView;
    LinearLayout svBox;
    TextView tvCommitAnswer;
    OnActionListenner onActionListenner;
    OnTimeUpListenner onTimeUpListenner;
    LayoutInflater inflater;
    RelativeLayout rl_exam_root_box;
    ScrollView sv_wrapper;
    ExamTitleBar titleBar;

    /**
     * Filled by ButterKnife.bind in init, unlike the other views, which findView looks up by hand.
     */
    @BindView(R.id.ll_commit_answer)
    LinearLayout llCommitAnswer;

    BaseAppActivity mActivity;
    /**
     * One adapter per grid made by getLayout, so that updateStatus and enableNightMode reach every
     * grid.
     */
    private List<AnswerSheetAdapter> adapterList = new ArrayList<>();
    /**
     * Full question list, used for the submit checks and, in difficulty mode, for each band's
     * rate.
     */
    public List<ExamQuestionVo> mExamData;
    /**
     * Groups returned by CommonExam.sortExamByType; each nonempty group whose first entry is
     * non-null becomes one grid.
     */
    List<List<ExamQuestionVo>> typeList;
    private boolean sortByType = true;    //true：按题型排序（默认） false：按难易分类排序

    /**
     * Reset to true on each submit check and cleared as soon as an unfinished question is found.
     */
    private boolean isDoAll = true;
    public AnswerSheetView(Context context) {
        super(context);
        mActivity = (BaseAppActivity) context;
        init();
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (BaseAppActivity) context;
        init();
    }

    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (BaseAppActivity) context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mActivity = (BaseAppActivity) context;
        init();
    }

    /**
     * 返回用时
     */
    public int getTime() {
        return titleBar.getExamTime();
    }

    /**
     * 初始化title
     */
    public void initTitle(ExamTitleBar.CounterType counterType, long updateTime, final boolean pauseCounter) {
        // pauseCounter is captured as final, so when it is true the counter stays paused even
        // after the continue button is pressed.
        titleBar.initCounter(counterType, updateTime);
        if (pauseCounter) {     //暂停计时器
            titleBar.pause();
        }
        titleBar.setOnContinueClickListener(new ExamTitleBar.OnContinueClickListener() {
            @Override
            public void onContinueClick() {
                if (!pauseCounter) {    //开始计时器
                    titleBar.resume();
                }
            }
        });
        //试题限时回调
        if (counterType == ExamTitleBar.CounterType.DOWN) {
            // The finish callback is registered only for CounterType.DOWN. On finish it returns
            // early if the activity is finishing, shows the chapter activity's time-up dialog for
            // the exam types CommonExam.isOeOrStExamType accepts, and then notifies
            // onTimeUpListenner if one is set.
            titleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
                @Override
                public void onFinish() {
                    if (ActivityUtils.isFinish(mActivity))return;
                    if (mActivity instanceof ExamChapterActivity && CommonExam.isOeOrStExamType()) {
                        ((ExamChapterActivity)mActivity).showTimeUpDialog();
                    }
                    if (onTimeUpListenner != null)
                        onTimeUpListenner.onTimeUp();
                }
            });
        }
    }

    /**
     * Order matters: contentView must be inflated and added before binding and findView, and
     * findView must run before initListener and the visibility calls, which use tvCommitAnswer,
     * titleBar and llCommitAnswer.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
        contentView =  inflater.inflate(R.layout.answer_sheet, null);
        addView(contentView);
        ButterKnife.bind(this, contentView);
        findView();
        initListener();

        //默认隐藏titleBar
        titleBar.setVisibility(GONE);
        // Each visibility change is mirrored to the GrowingIO SDK through VdsAgent so its view
        // tracking stays in step.
        VdsAgent.onSetViewVisibility(titleBar, GONE);
        titleBar.setAnswerPaperMode(true);
        //默认不显示底部提交按钮
        llCommitAnswer.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(llCommitAnswer, GONE);
    }

    private void initListener() {
        tvCommitAnswer.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // Clicks before any data is set are ignored.
                if (mExamData == null)return;
                AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_交卷按钮点击");
                int exam_notDoCont = CommonExam.checkNotDoExamCount(mExamData);
                // With 20 questions and 20 not done, only the hint is shown; with 19 not done,
                // checkDoAllQuestion decides between the confirm dialog and a direct commit.
                if (exam_notDoCont == mExamData.size()) { //一题未做
                    showNotDoHint();
                } else {
                    checkDoAllQuestion();
                }
            }
        });
    }

    /**
     *显示标题和交卷按钮
     */
    public void showTitleAndBar() {
        titleBar.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(titleBar, VISIBLE);
        //浏览模式隐藏提交按钮
        if (CommonExam.isBroswerMode || CommonExam.mExamType == CommonExam.COLLECTION
                || CommonExam.mExamType == CommonExam.WRONGLIST) {
            llCommitAnswer.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llCommitAnswer, GONE);
        }else{
            llCommitAnswer.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(llCommitAnswer, VISIBLE);
        }
    }

    private void findView() {
        sv_wrapper = (ScrollView) contentView.findViewById(R.id.sv_wrapper);
        svBox = (LinearLayout) contentView.findViewById(R.id.sv_box);
        tvCommitAnswer = (TextView) contentView.findViewById(R.id.tv_commit_answer);
        rl_exam_root_box = (RelativeLayout) contentView.findViewById(R.id.rl_exam_root_box);
        titleBar = (ExamTitleBar)contentView.findViewById(R.id.title_bar);

    }

    public void updateStatus() {
        for (AnswerSheetAdapter adapter : adapterList) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the current grouping mode, which defaults to grouping by question type.
     */
    public void setExamData(List<ExamQuestionVo> mExamData) {
        this.mExamData = mExamData;
        initSheet();
    }

    public void setExamData(List<ExamQuestionVo> mExamData, boolean sortByType){
        this.mExamData = mExamData;
        this.sortByType = sortByType;
        initSheet();
    }

    /**
     * 初始化答题卡列表
     */
    public void initSheet() {
        // A null or empty list returns before clearing, so the grids already shown stay in place.
        if (ListUtils.isEmpty(mExamData))return;
        titleBar.setExamData(mExamData);
        // Old grids are removed before rebuilding so that repeated calls do not stack sections.
        svBox.removeAllViews();
        if(sortByType){
            typeList = CommonExam.sortExamByType(mExamData);
            // sort by type
            AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this,parent,view,position,id);
                    AnswerSheetAdapter adapter = (AnswerSheetAdapter) parent.getAdapter();
                    ExamQuestionVo examQuestion = adapter.getItem(position);
                    if (examQuestion == null) {
                        return;
                    }
                    // Reports the question's number in the whole exam rather than its position in
                    // this grid.
                    onActionListenner.onItemClick(examQuestion.getNumInExam() );
                }
            };
            for (List<ExamQuestionVo> typeBean : typeList) {
                if(typeBean.isEmpty())continue;
                ExamQuestionVo vo = typeBean.get(0);
                if (vo == null) continue;
                // Material questions are headed by their material type name; the others by their
                // question type.
                String type = vo.isMaterial() ? vo.getMaterialTypeNamee() : vo.getExamQuestionType();
                View content = getLayout(typeBean, type, clickListener);
                svBox.addView(content);
            }
        }else {
            List<ExamQuestionVo> easyList = new ArrayList<>();      //易
            List<ExamQuestionVo> commonList = new ArrayList<>();    //中
            List<ExamQuestionVo> hardList = new ArrayList<>();      //难
            for(ExamQuestionVo vo : mExamData){
                if(vo == null)continue;
                ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
                if(statisticVo == null)continue;
                // hardLevel is parsed as a float: 2 or below is easy, above 2 up to 4 is medium,
                // above 4 is hard, so 3.5 goes to the medium list. A non-numeric level throws
                // NumberFormatException, a NaN level matches no band, and questions without
                // statistics are left out.
                if(Float.parseFloat(statisticVo.getHardLevel()) <= 2){
                    easyList.add(vo);
                }else if(Float.parseFloat(statisticVo.getHardLevel()) <= 4){
                    commonList.add(vo);
                }else if(Float.parseFloat(statisticVo.getHardLevel()) > 4){
                    hardList.add(vo);
                }
            }
            // sort by difficulty
            AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this,parent,view,position,id);
                    AnswerSheetAdapter adapter = (AnswerSheetAdapter) parent.getAdapter();
                    ExamQuestionVo examQuestion = adapter.getItem(position);
                    if (onActionListenner != null && examQuestion != null)
                        onActionListenner.onItemClick(examQuestion.getNumInExam());
                }
            };
            // Bands are added in the order easy, medium, hard, and an empty band gets no section.
            if(!easyList.isEmpty()){
                View content = getLayout(easyList, "易", clickListener);
                svBox.addView(content);
            }
            if(!commonList.isEmpty()){
                View content = getLayout(commonList, "中", clickListener);
                svBox.addView(content);
            }
            if(!hardList.isEmpty()){
                View content = getLayout(hardList, "难", clickListener);
                svBox.addView(content);
            }

        }
    }

    private View getLayout(List<ExamQuestionVo> typeListBean,String type, AdapterView.OnItemClickListener clickListener) {
        View content = View.inflate(getContext(), R.layout.item_exam_answer_box, null);
        GridView gv_answer_sheet = (GridView) content.findViewById(R.id.gv_answer_sheet);
        TextView tv_exam_type = (TextView) content.findViewById(R.id.tv_exam_type);
        // In difficulty mode the header gets a colored circle for its band, and its title shows
        // the band label with a rate that CommonExam computes from mExamData for that label.
        if(!sortByType){
            List<ExamQuestionVo> list = CommonExam.findExamsByDifficulty(mExamData,type);
            int rate = CommonExam.calculateRightRate(list);
            switch (type){
                case "易":
                    tv_exam_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.easy_circle_shape),null,null,null);
                    tv_exam_type.setCompoundDrawablePadding(15);
                    break;
                case "中":
                    tv_exam_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.middle_circle_shape),null,null,null);
                    tv_exam_type.setCompoundDrawablePadding(15);
                    break;
                case "难":
                    tv_exam_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hard_circle_shape),null,null,null);
                    tv_exam_type.setCompoundDrawablePadding(15);
                    break;
            }
            // The format resource takes the band label first and the integer rate second.
            String title = String.format(AppContext.getContext().getString(R.string.answerSheetDifficultyTitle), type, rate);
            tv_exam_type.setText(title);
        }else {
            tv_exam_type.setText(type);
        }
        // Each grid's adapter is registered so that later status and night-mode refreshes reach
        // it.
        AnswerSheetAdapter gridAdapter = new AnswerSheetAdapter(mActivity, typeListBean);
        adapterList.add(gridAdapter);
        gv_answer_sheet.setId(typeListBean.size());
        gv_answer_sheet.setAdapter(gridAdapter);
        gv_answer_sheet.setOnItemClickListener(clickListener);
        return content;
    }

    private void showNotDoHint() {
        CommonDialog.create()
                .setMessage("请做题后再提交")
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * Scans questions in list order and stops at the first one with no statistics or a NOT_DONE
     * state, whose index goes to the confirm dialog; for example, if index 3 is the first
     * unanswered one, showCommitDialog(3) runs. Null entries are skipped, and when every question
     * is done, the commit is reported at once.
     */
    private void checkDoAllQuestion() {
        if (mExamData == null)return;
        isDoAll = true;
        for (int i = 0; i < mExamData.size(); i++){
            ExamQuestionVo vo = mExamData.get(i);
            if (vo == null)continue;
            ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
            if (statisticVo == null || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                isDoAll = false;
                AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗展现");
                showCommitDialog(i);
                break;
            }
        }
        if(isDoAll){
            if(onDialogClickListener != null){
                onDialogClickListener.onCommitClick();
            }
        }
    }

    /**
     * The positive button reports a commit; the negative button reports onContinueClick with the
     * first unfinished question's index, so the host can jump back to it.
     */
    private void showCommitDialog(final int position) {

        CommonDialog.create()
                .setMessage(mActivity.getString(R.string.confirmCommitHint))
                .setPositiveText(mActivity.getString(R.string.string_commit))
                .setNegativeText("继续做题")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_现在交卷按钮点击");
                        if(onDialogClickListener != null){
                            onDialogClickListener.onCommitClick();
                        }
                        AnalyzeUtils.event( "答题卡_交卷按钮");
                    }

                    @Override
                    public void onNegativeClick() {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_继续答题按钮点击");
                        if(onDialogClickListener != null){
                            onDialogClickListener.onContinueClick(position);
                        }
                    }
                }).show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void enableNightMode(boolean isNight) {
        // Night mode is applied to this view, to the title bar and, through the selected state, to
        // the submit button, and then to each grid adapter before it is refreshed.
        CommonAppUtils.enableNightMode(this, isNight);
        this.titleBar.enableNightMode(isNight);
        this.tvCommitAnswer.setSelected(isNight);

        for (AnswerSheetAdapter adapter : adapterList) {
            adapter.setNightMode(isNight);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置错误试题数
     */
    public void setWrongExamCount(final int totalCount,final int notDoCount){
        // A totalCount of -1 leaves the title bar's counter unchanged; any other value installs a
        // counter returning the two given numbers.
        if(totalCount != -1) {
            titleBar.setExamsCounter(new ExamTitleBar.ExamsCounter() {

                @Override
                public int totalCount() {
                    return totalCount;
                }

                @Override
                public int notDoCount() {
                    return notDoCount;
                }
            });
        }
    }

    public void setRootBackgroundRes(int resId) {
        this.rl_exam_root_box.setBackgroundResource(resId);
    }

    public void setOnTimeUpListenner(OnTimeUpListenner onTimeUpListenner) {
        this.onTimeUpListenner = onTimeUpListenner;
    }

    public void setOnActionListenner(OnActionListenner onActionListenner) {
        this.onActionListenner = onActionListenner;
    }

    public void setOnBackClickListener(View.OnClickListener listener){
        titleBar.setOnBackClickListenner(listener);
    }

    /**
     * index is the question's number in the exam, as given by getNumInExam.
     */
    public interface OnActionListenner {
        void onItemClick(int index);
    }

    public interface OnTimeUpListenner {
        void onTimeUp();
    }

    OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * onContinueClick receives the mExamData index of the first unfinished question found by
     * checkDoAllQuestion.
     */
    public interface OnDialogClickListener{
        void onCommitClick();
        void onContinueClick(int index);
    }
}
