/*
 * Draws one option of a multiple-choice exam question and lets the user toggle it between selected
 * and not selected by tapping. The entity constructor inflates the option layout, fills in the
 * option name and content, and wires the tap listener. changeState sets the background and letter
 * colour for the selected, unselected, correct or wrong state, and tells the registered listener
 * only about selection changes. Night mode and the not-sure flag decide which drawable set is
 * used, and the current state is redrawn when night mode changes.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;
import com.draremex.academy.utils.CommonAppUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamMultiChoiceView extends ExamChoiceView {
    TextView tv_choiceIcon;
    LinearLayout ll_choice_content, ll_choiceBody;
    View contentView;
    LayoutInflater inflater;
    Context context;
    /**
     * Read by changeState to choose day or night drawables. Set it through enableNightMode so the
     * state is redrawn.
     */
    public boolean nightMode = false;
    ExamQuestionOptionVo optionEntity;
    /**
     * Chooses the notsure drawable set instead of the multi set in every state.
     */
    public boolean isNotSureQuestion;

    @Override
    public ChoiceState getChoiceState() {
        return choiceState;
    }

    /**
     * Starts as NoSelected and is changed only through changeState.
     */
    ChoiceState choiceState = ChoiceState.NoSelected;

    private ImageView iv_option_background;

    OnStateChangeListenner onStateChangeListenner;

    public ExamMultiChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ExamMultiChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExamMultiChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Unlike the other constructors, this one runs init, so only views built this way have their
     * child views and click listener set up.
     */
    public ExamMultiChoiceView(Context context, ExamQuestionOptionVo entity, boolean isNotSureQuestion) {
        super(context);
        this.context = context;
        optionEntity = entity;
        this.isNotSureQuestion = isNotSureQuestion;
        init();
    }

    private void init() {
        // findView must run first, because changeState and updateUI use the views it looks up.
        findView();
        changeState(ChoiceState.NoSelected);
        initListenner();
        updateUI();
    }

    private void initListenner() {
        ll_choiceBody.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps are ignored in browse mode or when the inherited canCangeState flag is
                // false. Otherwise a tap flips between Selected and NoSelected, and a Correct or
                // Wrong option is left as it is.
                if(!CommonExam.isBroswerMode && canCangeState){
                    if (choiceState == ChoiceState.NoSelected) {
                        changeState(ChoiceState.Selected);
                    } else if (choiceState == ChoiceState.Selected) {
                        changeState(ChoiceState.NoSelected);

                    }
                }
            }
        });
    }


    /**
     * 设置选择状态
     *
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void changeState(ChoiceState state, boolean callback) {
        // Only Selected and NoSelected call the listener, and only when callback is true; Correct
        // and Wrong change appearance and state silently. In night mode the letter uses the same
        // night colour in all four states. In day mode it is white for the marked states and uses
        // the title colour for NoSelected.
        switch (state) {
            case Selected:
                choiceState = ChoiceState.Selected;
                if (!nightMode) {
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_choose : R.drawable.bg_multi_choose);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_choose_night : R.drawable.bg_multi_choose_night);
                }
                if (onStateChangeListenner != null && callback) {
                    onStateChangeListenner.onSelected(this);
                }
                break;
            case Correct:
                choiceState = ChoiceState.Correct;
                if (!nightMode) {
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_right : R.drawable.bg_multi_right);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_right_night : R.drawable.bg_multi_right_night);
                }
                break;
            case Wrong:
                choiceState = ChoiceState.Wrong;
                if (!nightMode) {
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_wrong : R.drawable.bg_multi_wrong);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_wrong_night : R.drawable.bg_multi_wrong_night);
                }
                break;
            case NoSelected:
                choiceState = ChoiceState.NoSelected;
                if (!nightMode) {
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_normal : R.drawable.bg_multi_normal);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_normal_night : R.drawable.bg_multi_normal_night);
                }
                if (onStateChangeListenner != null && callback) {
                    onStateChangeListenner.onNoSelected(this);
                }
                break;
        }
    }


    private void findView() {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added with fill-parent width and height.
        contentView = inflater.inflate(R.layout.item_exam_choice_single, null);
        tv_choiceIcon = (TextView) contentView.findViewById(R.id.tv_choice_icon);
        ll_choice_content = (LinearLayout) contentView.findViewById(R.id.ll_choice_content);
        ll_choiceBody = (LinearLayout) contentView.findViewById(R.id.ll_choice_body);
        iv_option_background = (ImageView) contentView.findViewById(R.id.iv_option_background);
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }


    /**
     * Replaces the option and redraws its text. The choice state and background stay unchanged.
     */
    public void setData(ExamQuestionOptionVo optionEntity) {
        this.optionEntity = optionEntity;
        updateUI();
    }

    /**
     * Returns early when there is no entity. The context must be a BaseAppActivity, because it is
     * cast for CommonAppUtils.setTextImgVo, which fills ll_choice_content from the option's
     * content array.
     */
    private void updateUI() {
        if (this.optionEntity == null)
            return;

        tv_choiceIcon.setText(optionEntity.getOptionName().trim());
        CommonAppUtils.setTextImgVo((BaseAppActivity)getContext(), ll_choice_content, this.optionEntity.getOptionContentArray(), 14, getResources().getColor(R.color.text_body_color));

    }


    @Override
    public ExamQuestionOptionVo getOptionEntity() {
        return optionEntity;
    }

    @Override
    public void setOnStateChangeListenner(OnStateChangeListenner listenner) {
        this.onStateChangeListenner = listenner;
    }

    /**
     * The current state is redrawn with callback false, so listeners are not notified.
     */
    @Override
    public void enableNightMode(boolean isNightMode) {
        nightMode = isNightMode;
        changeState(choiceState, false);
    }

}
