/*
 * Shows a reading-material question as a scrollable material pane above a child question fragment,
 * with a draggable bar between them. beforeInit registers on the EventBus and reads the question
 * from the arguments. initDatas attaches a QuestionFragment for choice types or a
 * ShortAnswerFragment otherwise, and renders the material. Once its images load, initSlideButton
 * measures the pane and enables dragging. Each drag recomputes a clamped pane height and bar
 * position with a rubber-band overshoot that springs back on release. All of these sizes are
 * applied through reLayout, and a PopInputEvent shrinks the pane to a third of the usable height.
 */
package com.draremex.academy.test;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseQuestionFragment;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.event.PopInputEvent;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StatusBarUtilsOld;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialFragment extends BaseQuestionFragment implements View.OnTouchListener {
    /**
     * This is the argument key under which the serialized ExamQuestionVo reaches this fragment.
     * initType passes the question on under the same key to the child fragment.
     */
    public static final String QUESTION = "QUESTION";
    /**
     * 可以伸展的刻度
     */
    private static float ELASTIC_OFFSET = (float) Math.pow(DimentionUtils.convertDpToPx(20), 2);
    /**
     * 手指触摸横线中线的偏移
     */
    private static int SLIDE_BUTTON_MAX_OFFSET = DimentionUtils.convertDpToPx(0);
    /**
     * 题目内容距离屏幕底部的最小距离
     */
    private static int
            MAX_BOTTOM_DISTANCE = DimentionUtils.convertDpToPx(70);
    /**
     * 题目内容距离屏幕顶部的最小距离
     */
    private static int MIN_TOP_DISTANCE = DimentionUtils.convertDpToPx(80);
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.sv_material)
    ScrollView sv_material;
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    @BindView(R.id.ll_material_wrapper)
    LinearLayout ll_material_wrapper;
    @BindView(R.id.ll_question_wrapper)
    LinearLayout ll_question_wrapper;
    @BindView(R.id.iv_slide_button)
    ImageView iv_slide_button;
    @BindView(R.id.ll_material_body)
    LinearLayout ll_material_body;
    @BindView(R.id.tv_day_exam_subject_label)
    TextView tv_day_exam_subject_label;
    @BindView(R.id.ll_title_label)
    LinearLayout ll_title_label;
    FragmentTransaction transaction;

    BaseQuestionFragment fragment;
    /**
     * Set to a fixed 102dp in initSlideButton. Subtracting it and the status bar from a raw touch
     * Y gives the pane height below the title area.
     */
    int titleHeight;
    /**
     * This is the material wrapper's height, measured after its images have loaded. It is the
     * upper bound for the pane during drags.
     */
    int materialHeight;
    /**
     * Screen height minus titleHeight and the status bar. Every split limit in this class is
     * derived from it, and it stays 0 until initSlideButton runs.
     */
    int fragHeight;
    int statusBarHeight1;
    FragmentManager fm;
    View fragView;
    /**
     * Holds the drag distance past the content, after square-root damping. It is positive only
     * while the bar is pulled beyond the content, and the release animation reads it.
     */
    private double elasticBeyond;
    /**
     * 题干总高度
     */
    private int totalHeight;
    /**
     * This is the bar position before overshoot. It is kept between touch events so the release
     * animation can ease back to it.
     */
    private int totalMargin;

    /**
     * 初始化传递参数
     */
    @Override
    protected void beforeInit() {
        super.beforeInit();
        // The only unregister is in onDestroy, so onPopInput keeps receiving events from this
        // point until then.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments, question is left as the base class holds it, and every later method
        // reads it.
        if (bundle != null) {
            question = (ExamQuestionVo) bundle.getSerializable(QUESTION);
        }

    }

    /**
     * 根据题目类型 传入子fragment
     */
    private void initType() {
        // Single, multiple, matching and uncertain choice types go to QuestionFragment. Every
        // other type id, including unknown ones, falls through to ShortAnswerFragment. Both
        // branches pass the same question and listener, and replace whatever child is in
        // ll_question_wrapper.
        if (CommonExam.isSingleChoice(question.getExamQuestionTypeId())
                || question.getExamQuestionTypeId() == CommonExam.ExamQuestionType.MULTI_CHOICE.value()
                || question.getExamQuestionTypeId() == CommonExam.ExamQuestionType.PEI_WU_CHOICE.value()
                || question.getExamQuestionTypeId() == CommonExam.ExamQuestionType.UNCERTAIN_CHOICE.value()

                ) {
            fm = getChildFragmentManager();
            transaction = fm.beginTransaction();
            fragment = new QuestionFragment();
            fragment.setOnInteractionListener(mOnInteractionListener);
            Bundle bundle = new Bundle();
            bundle.putSerializable(QUESTION, question);
            fragment.setArguments(bundle);
            transaction.replace(R.id.ll_question_wrapper, fragment);
            // commitAllowingStateLoss lets the commit proceed even after the host has saved its
            // state. The trade-off is that the child may not be restored with that state.
            transaction.commitAllowingStateLoss();
        } else {
            fm = getChildFragmentManager();
            transaction = fm.beginTransaction();
            fragment = new ShortAnswerFragment();
            fragment.setOnInteractionListener(mOnInteractionListener);
            Bundle bundle = new Bundle();
            bundle.putSerializable(QUESTION, question);
            fragment.setArguments(bundle);
            transaction.replace(R.id.ll_question_wrapper, fragment);
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_material, container, false);
        return fragView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Daily exams and right-challenge mode give the title label a 10dp top margin. Only daily
        // exams also show the subject name, and only when it is non-null.
        if (CommonExam.mExamType == CommonExam.DAY_EXAM || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_title_label.getLayoutParams();
            layoutParams.setMargins(0, DimentionUtils.convertDpToPx(10), 0, 0);
            if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
                // 显示科目名称
                String subjectName = question.getSubjectShortName();
                if (subjectName != null) {
                    tv_day_exam_subject_label.setVisibility(View.VISIBLE);
                    tv_day_exam_subject_label.setText(subjectName);
                }
            }
        }
    }

    @Override
    public void initDatas() {
        //加载题目类型
        initType();
        //设置题目内容和记载每个section中的图片
        ll_material_wrapper.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers rendering until the view is laid out. This check, and the one in
                // the load callback, skip the work once the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                // Renders the material text and images into ll_material_body at size 15 in the
                // title color. The listener fires once images have loaded, so the next measurement
                // includes them.
                CommonAppUtils.setTextImgVo(mActivity, ll_material_body,
                        question.getMaterialTitleArray(), 15, getResources().getColor(R.color.text_title_color),
                        question.getPastPaperNo(), new BitmapUtils.LoadCompleteListener() {
                            @Override
                            public void onLoadComplete() {
                                if (!isAdded()) {
                                    return;
                                }
                                // A further post lets the new content lay out before
                                // initSlideButton reads its height.
                                ll_material_body.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initSlideButton();
                                    }
                                });
                            }
                        });
            }
        });
        // 显示题型
        tv_question_type_label.setText(question.getMaterialTypeNamee());
        // The base initDatas runs last, after the child fragment is queued and the type label is
        // set.
        super.initDatas();
    }

    private void initSlideButton() {
        if (!isAdded()) {
            return;
        }
        // The touch listener is attached only here, so the bar cannot be dragged until the
        // material has been loaded and measured.
        iv_slide_button.setOnTouchListener(this);
        // 获取状态栏高度
        statusBarHeight1 = StatusBarUtilsOld.getStatusBarHeight(getContext());
        // 获取题干高度
        materialHeight = ll_material_wrapper.getHeight();
        Ln.e("materialHeight = " + materialHeight);
        titleHeight = DimentionUtils.convertDpToPx(102);
        // 屏幕高度减去标题栏和状态栏后的可用高度
        fragHeight = ScreenUtils.getScreenHeight(getContext()) - titleHeight - statusBarHeight1;
        // As an example, take a 1920px screen with a 72px status bar and a titleHeight of 306px
        // (102dp at density 3). fragHeight is then 1542, and material taller than 771 plus the bar
        // height gets capped at about half the usable height.
        Ln.e("iv_slide_button.getHeight = " + iv_slide_button.getHeight());
        // 题干超过一半屏幕的时候，设置题干高度为屏幕一半
        if (materialHeight > fragHeight / 2 + iv_slide_button.getHeight()) {
            // 调整按钮到合适的位置
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams();
            // Below API 17 the BELOW rule stays on the bar's params, so the top margin set next
            // counts from the view the bar sits below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // removeRule 需要 API 17
                lp.removeRule(RelativeLayout.BELOW);
            }

            // The bar's top margin becomes half the usable height, which is 771 in the example
            // above.
            lp.setMargins(0, fragHeight / 2, 0, 0);
            iv_slide_button.setLayoutParams(lp);
            // 调整题干高度（屏幕一半）
            RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) sv_material.getLayoutParams();
            iv_slide_button.measure(0, 0);
            // The pane is made half the usable height plus the bar's height, so the pane ends just
            // past the bar's top margin.
            pm.height = fragHeight / 2 + iv_slide_button.getHeight();
            sv_material.setLayoutParams(pm);
        }
    }

    /*
    *  该函数为基类函数，调试字体大小之后，回调该函数，在此函数中，处理调试之后的UI变化。
    * */
    @Override
    public void changeTextSizeMode() {
        CommonAppUtils.changeTextSizeMode(ll_material_wrapper);
    }

    @Override
    public void initTextSize() {
        // Initial sizing starts from ll_background, while later changes in changeTextSizeMode go
        // through ll_material_wrapper.
        CommonUtils.initTextSizeMode(ll_background);
    }

    /**
     * Left empty, so analysis requests have no effect on this fragment.
     */
    @Override
    public void showAnalysis(boolean isAnalysisCorrect) {
    }

    @Override
    public void enableNightMode(boolean isNightMode) {
        CommonAppUtils.enableNightMode(sv_material, isNightMode);
        tv_question_type_label.setBackground(getResources().getDrawable(
                isNightMode ? R.drawable.question_type_label_night : R.drawable.question_type_label));
        iv_slide_button.setSelected(isNightMode);
        ll_background.setBackgroundColor(getResources().getColor(Const.isNightMode ?
                R.color.nightBackGroundColor2 : R.color.list_background_color));
    }

    /**
     * 判读触摸是上滑还是下滑
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with ACTION_MASK strips the pointer index, so multi-touch variants of down, up
        // and move still match these cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            //手指按下
            case MotionEvent.ACTION_DOWN:
                // Logs an analytics event once per press. No layout changes here.
                AnalyzeUtils.event("题库综合数据_使用分屏按钮");
                break;

            //手指松开
            case MotionEvent.ACTION_UP:
                // 如果伸展的距离大于0，则开启一个伸展的动画
                if (elasticBeyond > 0) {
                    // The animation runs from 1 to 0.01 over 200ms. Each frame lays out with the
                    // overshoot scaled by the current value, so the bar eases back from
                    // totalMargin + elasticBeyond toward totalMargin.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.01f);
                    valueAnimator.setDuration(200);
                    valueAnimator.addUpdateListener(
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float value = (float) animation.getAnimatedValue();
                                    reLayout(totalHeight, (int) (totalMargin + elasticBeyond * value));
                                }
                            });
                    valueAnimator.start();
                }
                break;
            //手指移动（边界判断）
            case MotionEvent.ACTION_MOVE: {
                /**
                 * motionEvent.rawY 为点击点到屏幕顶部的的距离，所以重新计算题干的高度应该减去status bar.
                 * response是为滑动按钮的位置
                 * 如果只移动滑动按钮，显示的实际位置都会相差10dp，所以我们加上一个修正距离,然后重新绘制
                 */
                int response = (int) motionEvent.getRawY() + DimentionUtils.convertDpToPx(10);
                // response is the raw screen Y plus 10dp. The clamps that follow run in order: a
                // floor of min(80dp, materialHeight), a 4/9 cap while input is up, and a ceiling
                // of fragHeight - 70dp. Because the ceiling comes last, it wins whenever it
                // conflicts with the floor.
                totalHeight = response - titleHeight - statusBarHeight1;
                Ln.e("dy:" + response + "totalHeight:" + totalHeight + " materialHeight :" + materialHeight + "  fragHeight :" + fragHeight);

                // 题干不能小于最小的高度，处于最小值和题干高度中
                totalHeight = Math.max(totalHeight, Math.min(MIN_TOP_DISTANCE, materialHeight));

                // 题干不能出现键盘上，处于输入法最小距离和之前的值中
                if (((ExamActivity) getActivity()).isPopInput) {
                    // The host must be an ExamActivity, or this cast throws ClassCastException.
                    // While its input panel is up, the pane is capped at 4/9 of fragHeight, which
                    // is 685 for a fragHeight of 1542.
                    totalHeight = Math.min(totalHeight, fragHeight * 4 / 9);
                }

                // 题干不能避免刷题按钮，处于刷题按钮最小距离和原来的值中
                totalHeight = Math.min(totalHeight, fragHeight - MAX_BOTTOM_DISTANCE);

                // 实际高度不能小于内容的高度,处于内容高度+滑动按钮最大距离
                totalMargin = Math.min(totalHeight, materialHeight + SLIDE_BUTTON_MAX_OFFSET);


                // totalMarginOffset uses the same cap as totalMargin, plus ELASTIC_OFFSET (the
                // square of 20dp) of extra room. Their difference is how far the finger went past
                // the content, limited to that square.
                float totalMarginOffset = Math.min(totalHeight,
                        materialHeight + SLIDE_BUTTON_MAX_OFFSET + ELASTIC_OFFSET);
                // Only after both margins are taken is the pane height capped at the content
                // height. The pane never grows past its content, but the bar can still move beyond
                // it.
                totalHeight = Math.min(totalHeight, materialHeight);

                // 计算伸展的距离
                elasticBeyond = totalMarginOffset - totalMargin;
                if (elasticBeyond > 0) {
                    // The square root times 5 damps the pull. 100px past the content gives 50px of
                    // overshoot, and 400px gives 100px. At density 3 the raw excess is at most 60²
                    // = 3600, so the overshoot is at most 300px.
                    elasticBeyond = Math.sqrt(elasticBeyond) * 5d;
                    reLayout(totalHeight, (int) (totalMargin + elasticBeyond));
                } else {
                    // With no overshoot, the bar sits at totalMargin. That equals totalHeight
                    // unless the pane was capped at its content.
                    reLayout(totalHeight, totalMargin);
                }
                Ln.e("sv height = " + sv_material.getLayoutParams().height + "  margin = " + ((RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams()).topMargin);
            }
            break;
        }
        // Returning true for every action consumes the gesture, so the bar keeps receiving its
        // moves and the final up.
        return true;
    }

    // 根据高度和外边距重新画图
    private void reLayout(int totalHeight, int totalMargin) {
        // This guards against animation frames or touch events that arrive after the fragment has
        // been detached.
        if (!isAdded()) {
            return;
        }
        Ln.e("reLayout:  totalHeight=" + totalHeight + "     totalMargin=" + totalMargin);
        // 移动小横线的位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams();
        // Falls back to wrap-content params if the bar has none yet. They are applied to the bar
        // below.
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // removeRule 需要 API 17
            lp.removeRule(RelativeLayout.BELOW);
        }
        // The bar's top edge is placed 28dp above totalMargin. For example, a totalMargin of 600
        // at density 3 gives a top margin of 516.
        lp.setMargins(0, totalMargin - DimentionUtils.convertDpToPx(28), 0, 0);
        iv_slide_button.setLayoutParams(lp);
        // 调整题干高度
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) sv_material.getLayoutParams();
        pm.height = totalHeight;
        sv_material.setLayoutParams(pm);
        // 设置题干的内边距，只保留底部15dp
        ll_material_wrapper.setPadding(0, 0, 0, DimentionUtils.convertDpToPx(15));
    }

    /**
     * 监听事件，输入法弹起的时候回自动调节题干的高度（如果超出了最小距离）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopInput(PopInputEvent pop) {
        // Runs on the main thread for each PopInputEvent. If no height is set yet (0) or the pane
        // is taller than a third of fragHeight, it drops to fragHeight*3/9 (514 of 1542), with the
        // bar right below it. A pane that is already smaller is left as it is.
        if (totalHeight == 0 || totalHeight > fragHeight * 3 / 9) {
            totalHeight = fragHeight * 3 / 9;
            reLayout(totalHeight, totalHeight + SLIDE_BUTTON_MAX_OFFSET);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in beforeInit.
        EventBus.getDefault().unregister(this);
    }


}
