/*
 * One option row on an answer card. It has a name label and a statistics area with a progress bar
 * and a percentage, and a dot-loading view stands in until the percentage arrives. Tapping the
 * name toggles a private selected flag and reports onSelect or onUnSelect with the bound option
 * entity. answer() locks the row and animates the name narrowing while the statistics area widens.
 * showStatics then swaps the loader for the percentage text and animates the bar up to it.
 * setExamQuestionOptionsEntity supplies both the label text and the entity that the listener
 * receives.
 */
package com.draremex.academy.view.AnswerCard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.utils.DimentionUtils;

import unnamed.R;

public class AnswerCardItemView extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.tv_proportion)
    TextView tvProportion;

    @BindView(R.id.dot_loading)
    DotLoadingView dotLoading;

    @BindView(R.id.fl_statics)
    FrameLayout flStatics;

    @BindView(R.id.ll_static)
    LinearLayout llStatic;


    LiveQuestion.ExamQuestionOptionsEntity examQuestionOptionsEntity;

    OnSelectListener onSelectListener;

    /**
     * The row's selection state. The overridden isSelected and setSelected read and write this
     * flag, and updateName mirrors it onto tvName's own selected state.
     */
    private boolean selected;
    /**
     * Set to true only in answer(). No method here sets it back to false.
     */
    private boolean answered;
    /**
     * This is null when the view is built through the XML constructors. With a null type, the
     * deselect branch below never runs.
     */
    CommonExam.ExamQuestionType type;


    public AnswerCardItemView(Context context, CommonExam.ExamQuestionType type) {
        super(context);
        this.type = type;
        init();
    }

    public AnswerCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.include_answer_card_item, this, true);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // After answer() has run, all taps are ignored.
                if (answered) {
                    return;
                }
                // Without a listener, a tap changes nothing, not even the highlight.
                if (!selected && onSelectListener != null) {
                    selected = !selected;
                    updateName();
                    onSelectListener.onSelect(examQuestionOptionsEntity);
                }
                else if (selected && onSelectListener != null && type != null && !CommonExam.isSingleChoice(type.value())) {
                    selected = !selected;
                    updateName();
                    onSelectListener.onUnSelect(examQuestionOptionsEntity);
                }
            }
        });
    }

    private void updateName() {
        tvName.setSelected(selected);
        // The text is blue while selected and uses the title colour otherwise.
        tvName.setTextColor(getResources().getColor(tvName.isSelected() ? R.color.text_blue_color : R.color.text_title_color));
    }

    public void answer(boolean answer) {
        answered = true;
        // The answer flag becomes the progress bar's selected state, so a state-based drawable can
        // style the bar from it.
        pb.setSelected(answer);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.01F, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
                // As value runs from 0.01 to 1 over 500 ms, the name width shrinks from about
                // 99.3dp to 30dp (100dp minus 70dp times value). The cast truncates to whole
                // pixels.
                linearParams.width = (int) (DimentionUtils.convertDpToPx(100) - DimentionUtils.convertDpToPx(70) * value);

                tvName.setLayoutParams(linearParams);


                LinearLayout.LayoutParams linearParamsStatic = (LinearLayout.LayoutParams) llStatic.getLayoutParams();
                // The statistics area grows from 2.5dp to 250dp, and its alpha fades in with the
                // same value.
                linearParamsStatic.width = (int) DimentionUtils.convertDpToPx(250 * value);
                llStatic.setAlpha(value);
                llStatic.setLayoutParams(linearParamsStatic);
            }
        });
        valueAnimator.start();
    }

    public void showStatics(final int proportion) {
        dotLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) dotLoading, View.GONE);
        tvProportion.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) tvProportion, View.VISIBLE);
        // The percentage text appears at once, while only the bar animates toward it.
        tvProportion.setText(String.valueOf(proportion) + "%");
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.01F, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Progress is proportion times value, truncated, with 5 as a floor. For proportion
                // 40 at value 0.1, 4 becomes 5, and at value 0.5 it becomes 20. A proportion below
                // 5, including 0, ends at 5.
                int width = (int) (proportion * value);
                pb.setProgress(width >=5? (int) (proportion * value) : 5);
            }
        });
        valueAnimator.start();
    }


    public LiveQuestion.ExamQuestionOptionsEntity getExamQuestionOptionsEntity() {
        return examQuestionOptionsEntity;
    }

    public void setExamQuestionOptionsEntity(LiveQuestion.ExamQuestionOptionsEntity _examQuestionOptionsEntity) {
        this.examQuestionOptionsEntity = _examQuestionOptionsEntity;
        // The entity must be non-null, because initOption reads its option name immediately.
        initOption();
    }

    private void initOption() {
        tvName.setText(examQuestionOptionsEntity.getOptionName());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean _selected) {
        // A programmatic change of selection. It updates the label but does not call the listener.
        selected = _selected;
        updateName();
        invalidate();
    }

    public interface OnSelectListener {
        void onSelect(LiveQuestion.ExamQuestionOptionsEntity examQuestionOptionsEntity);
        void onUnSelect(LiveQuestion.ExamQuestionOptionsEntity examQuestionOptionsEntity);
    }

    /**
     * Forwards release to the loading view only while the binding is still in place.
     */
    public void release() {
        if (dotLoading != null) {
            dotLoading.release();
        }
    }
}
