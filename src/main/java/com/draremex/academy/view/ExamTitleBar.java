/*
 * Custom title bar for the exam screens. It inflates its own layout into itself and binds the
 * child views, then exposes setters that choose which buttons show, attach click listeners and
 * swap icons for night mode. The timer slot wraps an ExamTimingView. Tapping it pauses the timer,
 * counts total and unanswered questions from the exam list or an ExamsCounter, and shows a centred
 * pause pop-up whose continue button closes it and notifies OnContinueClickListener. canClick and
 * hasCollect together pick the collect icon. The collect button sends a toggle request whose reply
 * updates the icon only while hasChangePage is still false.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.NightMode;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.popwindow.CounterPausePopWindow;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 题库顶部的自定义控件
 */
public class ExamTitleBar extends RelativeLayout
        implements NightMode {

    /**
     * States of the pull-down title list; setArrowStatus compares against these to decide which
     * rotation animation the arrow plays.
     */
    public enum LIST_STATU {
        LIST_OPEN, LIST_CLOSED
    }

    /**
     * Context passed to the constructor; the timer tap shows its pop-up only when this is an
     * Activity.
     */
    Context context;
    /**
     * Notified after the pause pop-up's continue button has dismissed it.
     */
    OnContinueClickListener onContinueClickListener;
    /**
     * Each annotated view field is filled by ButterKnife.bind inside init, so none of them can be
     * used before a constructor returns.
     */
    @BindView(2131428493)
    LinearLayout llExamModuleWrapper;
    @BindView(2131428047)
    ImageView ivBack;
    @BindView(2131428455)
    LinearLayout llBack;
    @BindView(2131428162)
    ImageView ivMore;
    @BindView(2131428522)
    LinearLayout llMore;
    @BindView(2131428037)
    ImageView ivAnswerSheet;
    @BindView(2131428448)
    LinearLayout llAnswerSheet;
    @BindView(2131427783)
    ExamTimingView examCounterViewNew;
    @BindView(2131428477)
    LinearLayout llCounter;
    @BindView(2131428082)
    ImageView ivCollect;
    @BindView(2131428469)
    LinearLayout llColllect;
    @BindView(2131428196)
    ImageView ivRemove;
    @BindView(2131428546)
    LinearLayout llRemove;
    @BindView(2131428038)
    ImageView ivArrow;
    @BindView(2131428570)
    LinearLayout llTitle;
    @BindView(2131428966)
    RelativeLayout rlBackground;
    @BindView(2131428467)
    LinearLayout llClose;
    @BindView(2131430214)
    TextView tvTitle;
    /**
     * The timer tap returns early while this is null, even when an ExamsCounter has been set.
     */
    private List<ExamQuestionVo> mExamData;
    /**
     * When set, its counts replace the ones derived from mExamData in the pause pop-up.
     */
    private ExamsCounter examsCounter;
    private LayoutInflater layoutInflater;
    /**
     * Whether the bar accepts taps; it also selects the enabled or disabled art for the collect
     * and remove icons.
     */
    private boolean canClick;
    /**
     * Remembers setCounterCanClick, so setCanClick only changes the counter's clickability when
     * this is true.
     */
    private boolean counterCanClick;
    /**
     * Null until setPullTitleText sets it to LIST_CLOSED; while null, setArrowStatus matches
     * neither branch and animates nothing.
     */
    private LIST_STATU nowStatu;
    /**
     * Created lazily by initCounter on its first call with a non-null type; until then the timer
     * tap does nothing.
     */
    private CounterPausePopWindow counterPausePopWindow;
    /**
     * Favourite state shown by the collect icon; a collect tap requests its opposite.
     */
    boolean hasCollect;
    /**
     * Reset to false by setCollectlistener; once a caller sets it true, a late collect reply no
     * longer changes this bar's icon.
     */
    private boolean hasChangePage;

    /**
     * Timing mode handed to ExamTimingView.startInitTiming and read back through getCounterType.
     */
    public enum CounterType {
        UP,
        DOWN,
        NOCOUNTER
    }

    /**
     * Each constructor stores the context and then calls init, which inflates the layout, binds
     * the views and attaches the counter listener.
     */
    public ExamTitleBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ExamTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ExamTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Usable only on API 21 and above, where this four-argument RelativeLayout constructor exists.
     */
    @TargetApi(21)
    public ExamTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public List<ExamQuestionVo> getmExamData() {
        return mExamData;
    }

    public void setExamData(List<ExamQuestionVo> data) {
        mExamData = data;
    }

    public void setExamsCounter(ExamsCounter examsCounter) {
        this.examsCounter = examsCounter;
    }

    /**
     * The collect and remove icons read CommonExam.isNightMode rather than the enable argument, so
     * that flag must already match enable before this is called.
     */
    @Override
    public void enableNightMode(boolean enable) {
        updateCollectIcon();
        updateRemoveIcon();


        // Background, title colour and the static icons follow enable directly; the arrow's night
        // look goes through its selected state.
        rlBackground.setBackgroundResource(enable ? R.color.whiteNight : R.color.white);
        examCounterViewNew.enableNightMode(enable);
        ivMore.setImageResource(enable ? R.drawable.more_night : R.drawable.exam_title_more);
        ivBack.setImageResource(enable ?
                R.drawable.title_back_night : R.mipmap.title_back);
        ivAnswerSheet.setImageResource(enable ? R.drawable.answer_sheet_button_night:R.drawable.answer_sheet_button);
        ivArrow.setSelected(enable);
        tvTitle.setTextColor(getResources().getColor(
                enable ?R.color.text_title_color_night:R.color.text_title_color));
    }

    /**
     * Example: after setCounterCanClick(false), a later setCanClick(true) leaves the counter
     * unclickable, because counterCanClick is false.
     */
    public void setCounterCanClick(boolean canClick) {
        llCounter.setClickable(canClick);
        counterCanClick = canClick;
    }

    public void setAnswerSheetCanClick(boolean canClick) {
        llAnswerSheet.setClickable(canClick);
    }

    /**
     * 初始化计时器
     *
     * @param countingType 计时类型,为null时不做任何处理
     */
    public void initCounter(CounterType countingType, long MaxHour) {
        if (countingType == null)
            return;
        // The pause pop-up is built once, here, so the timer tap only works after initCounter has
        // run with a non-null type.
        if (counterPausePopWindow == null)
            initCounterPausePop();
        examCounterViewNew.startInitTiming(countingType, MaxHour);
    }

    /**
     * Places the title just right of the back button with a 10 dp left margin, replacing any
     * earlier layout params and rules on llTitle.
     */
    public void setTitleLeft() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_back);
        params.setMargins(DimentionUtils.convertDpToPx(10), 0, 0, 0);
        llTitle.setLayoutParams(params);
    }

    private void init() {
        layoutInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout's views under this bar, and binding
        // against that root fills every view field; listeners come after because they need
        // llCounter.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.exam_title_bar, this, true));
        initListener();
    }

    private void initListener() {
        llCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The VdsAgent calls throughout this class repeat each click, visibility change or
                // pop-up show with the same arguments as the real call beside them.
                VdsAgent.onClick(this, v);
                AnalyzeUtils.event("题库综合数据_点击计时器");
                // Nothing happens, and the timer keeps running, until both the question list and
                // the pop-up exist.
                if (mExamData == null || counterPausePopWindow == null)
                    return;
                // Pausing comes before the Activity checks below, so the timer is paused even when
                // the pop-up ends up not shown.
                pause();
                // Example: with 20 questions, countTotal is 20 and countDown comes from
                // CommonExam.checkNotDoExamCount; a set ExamsCounter replaces both numbers.
                int countDown = CommonExam.checkNotDoExamCount(mExamData);
                int countTotal = mExamData.size();
                if (examsCounter != null) {
                    countTotal = examsCounter.totalCount();
                    countDown = examsCounter.notDoCount();
                }
                // The hint format receives the total first and the not-done count second, in that
                // order.
                String totalCount = String.format(context.getString(R.string.counterPopWindowHint), countTotal, countDown);
                counterPausePopWindow.setTotalNum(totalCount);
                View rootView = getRootView();
                if (!(context instanceof Activity))
                    return;
                // Android does not allow a new window over a finishing or destroyed Activity, so
                // the pop-up is shown only while the Activity is alive.
                if (!isFinish((Activity) context) && rootView != null) {
                    counterPausePopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    VdsAgent.showAtLocation((PopupWindow) counterPausePopWindow, rootView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        this.onContinueClickListener = onContinueClickListener;
    }

    private void initCounterPausePop() {
        // Full-screen pop-up. Its continue button closes it and then notifies
        // onContinueClickListener if one is set; the bar itself does not resume the timer.
        counterPausePopWindow = new CounterPausePopWindow(
                ExamTitleBar.LayoutParams.MATCH_PARENT, ExamTitleBar.LayoutParams.MATCH_PARENT, context);
        counterPausePopWindow.setOnContinueClickListenner(new CounterPausePopWindow.OnContinueClickListenner() {
            @Override
            public void OnContinueClick() {
                counterPausePopWindow.dismiss();
                if (onContinueClickListener != null)
                    onContinueClickListener.onContinueClick();
            }
        });
    }

    /**
     * Optional source of question counts for the pause pop-up, taking priority over mExamData.
     */
    public interface ExamsCounter {
        int totalCount();

        int notDoCount();
    }

    /**
     * callOnClick runs the counter's listener directly, so it pauses and may show the pop-up even
     * if the counter is hidden; the API level matches callOnClick's availability.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void clickCounter() {
        llCounter.callOnClick();
    }

    public int getExamTime() {
        return examCounterViewNew.getTime();
    }

    public int[] getExamTimeFormated() {
        return examCounterViewNew.getTimeFormated();
    }

    public void pause() {
        examCounterViewNew.endTiming();
    }

    public void resume() {
        examCounterViewNew.continueTiming();
    }

    /**
     * GONE drops the button from the layout so its neighbours shift;
     * setShowCounterByNotChangePosition uses INVISIBLE instead.
     */
    public void setShowRemove(boolean showRemove) {
        llRemove.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(llRemove, showRemove ? View.VISIBLE : View.GONE);
    }

    public void setOnRemoveClickListener(OnClickListener onClickListener) {
        llRemove.setOnClickListener(onClickListener);
    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        llClose.setOnClickListener(onClickListener);
    }

    public void setOnBackClickListenner(OnClickListener onClickListener) {
        llBack.setOnClickListener(onClickListener);
    }

    public void setShowAnswerSheet(boolean showAnswerSheet) {
        llAnswerSheet.setVisibility(showAnswerSheet ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(llAnswerSheet, showAnswerSheet ? View.VISIBLE : View.GONE);
    }

    public void setOnAnswerSheetClickListenner(OnClickListener onClickListener) {
        llAnswerSheet.setOnClickListener(onClickListener);
    }

    public void setOnMoreClickListenner(OnClickListener onClickListener) {
        llMore.setOnClickListener(onClickListener);
    }

    public void setShowCounter(boolean showCounter) {
        llCounter.setVisibility(showCounter ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(llCounter, showCounter ? View.VISIBLE : View.GONE);
    }

    /**
     * 让计时按钮消失
     * 但是不改变位置
     */
    public void setShowCounterByNotChangePosition(boolean showCounter) {
        llCounter.setVisibility(showCounter ? View.VISIBLE : View.INVISIBLE);
        VdsAgent.onSetViewVisibility(llCounter, showCounter ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 答题卡模式的titleBar,隐藏其余栏目
     *
     * @param isAnswerPaper true-显示返回按钮
     *                      false-显示关闭按钮
     */
    public void setAnswerPaperMode(boolean isAnswerPaper) {
        // Only the close-or-back choice depends on the argument; everything after this block is
        // set the same way in both modes.
        if (isAnswerPaper) {
            llClose.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llClose, View.GONE);
            llBack.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llBack, View.VISIBLE);
        } else {
            llClose.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llClose, View.VISIBLE);
            llBack.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llBack, View.GONE);
        }
        llTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llTitle, View.VISIBLE);
        tvTitle.setText("答题卡");
        hideArrow();
        llMore.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llMore, View.GONE);
        llColllect.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llColllect, View.GONE);
        llAnswerSheet.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llAnswerSheet, View.GONE);
        llRemove.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llRemove, View.GONE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing the wrapper detaches its children; if the counter sat inside it, its parent
        // becomes null and it is re-added straight to rlBackground, aligned right.
        llExamModuleWrapper.removeAllViews();
        // A non-zero value switches the ALIGN_PARENT_RIGHT rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        llCounter.setLayoutParams(params);
        // Adding a view that already has a parent throws, so the counter is added only when it is
        // detached, for example after the wrapper was cleared above.
        if (llCounter.getParent() == null)
            rlBackground.addView(llCounter);

    }

    /**
     * 相关试题
     *
     */
    public void setQaRelativeExamMode() {
        // Unlike answer-sheet mode, the counter is hidden, the more button stays visible, and no
        // views are moved between parents.
        llClose.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llClose, View.VISIBLE);
        llTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llTitle, View.VISIBLE);
        tvTitle.setText("关联试题");
        hideArrow();
        llCounter.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llCounter, View.GONE);
        llMore.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llMore, View.VISIBLE);
        llBack.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llBack, View.GONE);
        llColllect.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llColllect, View.GONE);
        llAnswerSheet.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llAnswerSheet, View.GONE);
        llRemove.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llRemove, View.GONE);
    }

    /**
     * Changes only local state and the icon; no request is sent.
     */
    public void setisFavorite(boolean isFavorite) {
        hasCollect = isFavorite;
        updateCollectIcon();
    }

    public void setCollectlistener(final ExamQuestionVo questionVo) {
        // Each new question resets hasChangePage, and the new listener replaces the previous one
        // and captures this question.
        hasChangePage = false;
        llColllect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (questionVo == null || questionVo.getExamQuestionStatisticVo() == null) {
                    //没有答题数据时无法执行收藏操作
                    ToastAlone.shortToast(R.string.oe_st_cannot_collect);
                    return;
                }
                final ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
                // The event name depends on whether the question is answered: NOT_DONE counts as
                // the answer page, any other state as the analysis page.
                AnalyzeUtils.event(statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE ?"答题页_点击收藏":"解析页_点击收藏");
                // The request asks for the opposite of the current state. The callback uses the
                // state requested on click, not hasCollect as it is when the response arrives.
                final boolean targetCollect = !hasCollect;
                DataProvider.collectQuestion(context, targetCollect, questionVo
                        .getExamQuestionId(), questionVo.getMateriaId(), new DataProvider.OnRespondListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The toast and the statistic both use the state requested on click.
                        statisticVo.setFavorite(targetCollect);
                        ToastAlone.shortToast(targetCollect ? "已收藏" : "已取消收藏");
                        // If the caller has marked a page change, the statistic is still updated
                        // but the icon is left alone, so the bar keeps showing the newer
                        // question's state.
                        if (!hasChangePage)
                            setisFavorite(targetCollect);
                    }
                });
            }
        });
    }

    public boolean isPause() {
        return examCounterViewNew.isPause();
    }

    public CounterType getCounterType() {
        return examCounterViewNew.getCounterType();
    }

    /**
     * The collect button uses setEnabled while the others use setClickable; both icons are
     * refreshed afterwards so their art matches the new state.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        llAnswerSheet.setClickable(canClick);
        llColllect.setEnabled(canClick);
        if (counterCanClick)
            llCounter.setClickable(canClick);
        llRemove.setClickable(canClick);
        llTitle.setClickable(canClick);
        updateRemoveIcon();
        updateCollectIcon();
    }

    /**
     * Picks one of four images from canClick and CommonExam.isNightMode only.
     */
    private void updateRemoveIcon() {
        if (canClick)
            ivRemove.setImageResource(CommonExam.isNightMode ? R.drawable.exam_remove_night
                    : R.drawable.exam_remove);
        else
            ivRemove.setImageResource(CommonExam.isNightMode ? R.drawable.exam_removed_night
                    : R.drawable.exam_removed);
    }

    public void setIsRemoved(boolean isRemove) {
        updateRemoveIcon();
    }

    /**
     * canClick selects normal or disabled art, hasCollect pressed or normal, and
     * CommonExam.isNightMode the night variant; e.g. canClick false, hasCollect true, day mode
     * gives collect_button_press_disable.
     */
    private void updateCollectIcon() {
        if (canClick) {
            if (hasCollect)
                ivCollect.setImageResource(CommonExam.isNightMode ? R.drawable.collect_button_press_night
                        : R.drawable.collect_button_press);
            else
                ivCollect.setImageResource(CommonExam.isNightMode ? R.drawable.collect_button_normal_night
                        : R.drawable.collect_button_normal);
        } else {
            if (hasCollect)
                ivCollect.setImageResource(CommonExam.isNightMode ? R.drawable.collect_button_press_disable_night
                        : R.drawable.collect_button_press_disable);
            else
                ivCollect.setImageResource(CommonExam.isNightMode ? R.drawable.collect_button_normal_disable_night
                        : R.drawable.collect_button_normal_disable);
        }
    }

    public void setCountDownListener(ExamTimingView.OnTimingListener onTimingListener) {
        examCounterViewNew.setOnTimingListener(onTimingListener);
    }

    public void hideArrow() {
        ivArrow.setVisibility(GONE);
    }

    public void showArrow() {
        ivArrow.setVisibility(VISIBLE);
    }

    /**
     * Switches to pull-down title mode, hiding the answer sheet and setting nowStatu to
     * LIST_CLOSED without playing or clearing any arrow animation.
     */
    public void setPullTitleText(String title) {
        llTitle.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(llTitle, VISIBLE);
        llAnswerSheet.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(llAnswerSheet, GONE);
        tvTitle.setText(title);
        nowStatu = LIST_STATU.LIST_CLOSED;

    }

    public void setOnPullClickListener(OnClickListener onClickListener) {
        llTitle.setOnClickListener(onClickListener);
    }

    /**
     * Only CLOSED to OPEN and OPEN to CLOSED animate, and fill-after holds the arrow at the
     * rotation's end pose; repeating the current state does nothing.
     */
    public void setArrowStatus(LIST_STATU statu) {
        if (nowStatu == statu)
            return;
        if (nowStatu == LIST_STATU.LIST_CLOSED && statu == LIST_STATU.LIST_OPEN) {
            nowStatu = statu;
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.animation_rotate_open);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            ivArrow.startAnimation(animation);
        }
        // After the first branch has set nowStatu to OPEN, this check cannot also pass, because it
        // needs statu to be CLOSED.
        if (nowStatu == LIST_STATU.LIST_OPEN && statu == LIST_STATU.LIST_CLOSED) {
            nowStatu = statu;
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.animation_rotate_closed);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            ivArrow.startAnimation(animation);
        }
    }

    public interface OnContinueClickListener {
        void onContinueClick();
    }

    /**
     * False until initCounter has created the pop-up.
     */
    public boolean isCounterPopWindowShowing() {
        return counterPausePopWindow != null && counterPausePopWindow.isShowing();
    }

    public void dismissCounterPopWindowShowing() {
        if (counterPausePopWindow != null)
            counterPausePopWindow.dismiss();
    }

    public boolean isHasChangePage() {
        return hasChangePage;
    }

    public void setHasChangePage(boolean hasChangePage) {
        this.hasChangePage = hasChangePage;
    }

    /**
     * isDestroyed exists only from API 17, so older versions check isFinishing alone.
     */
    private boolean isFinish(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }
}
