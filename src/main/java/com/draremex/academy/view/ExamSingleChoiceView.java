/*
 * Shows one answer option of a single-choice exam question and keeps its visual state. Only the
 * constructor that takes an option inflates the item layout, wires the click handler, paints the
 * NoSelected look and fills in the option letter and content; the other constructors store only
 * the context and build no child views. changeState picks the background drawable and icon colour
 * from the state and nightMode. Only real Selected or NoSelected transitions reach the listener,
 * while Correct and Wrong are stored without a callback. enableNightMode repaints the current
 * state without notifying.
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

import unnamed.R;

public class ExamSingleChoiceView extends ExamChoiceView {

    Context context;
    ExamQuestionOptionVo optionEntity;
    TextView tv_choiceIcon;
    LinearLayout ll_choice_content;
    LinearLayout ll_choiceBody;
    OnStateChangeListenner onStateChangeListenner;
    LayoutInflater inflater;
    View contentView;
    /**
     * Read by changeState on every repaint, so set it through enableNightMode to refresh what is
     * already shown.
     */
    public  boolean  nightMode  = false;
    /**
     * Starts as NoSelected and is updated only inside changeState.
     */
    ChoiceState choiceState = ChoiceState.NoSelected;
    ImageView iv_option_background;

    @Override
    public ChoiceState getChoiceState() {
        return choiceState;
    }

    public ExamSingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ExamSingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExamSingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * The only constructor that calls init, so views exist only when a view is built this way.
     */
    public ExamSingleChoiceView(Context context, ExamQuestionOptionVo optionEntity) {
        super(context);
        this.context = context;
        this.optionEntity = optionEntity;
        init();
    }

    /**
     * findView must come first, because the click listener and changeState use the inflated views;
     * updateUI then fills in the option text.
     */
    private void init() {
        findView();
        initListenner();
        // choiceState already equals NoSelected here, so this only applies the normal drawables
        // and colour and makes no listener call.
        changeState(ChoiceState.NoSelected);
        updateUI();
    }

    private void initListenner() {
        ll_choiceBody.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click only moves NoSelected to Selected, so clicking a selected option does
                // not clear it; clicks do nothing in CommonExam.isBroswerMode or while the
                // inherited canCangeState is false.
                if (choiceState == ChoiceState.NoSelected && !CommonExam.isBroswerMode && canCangeState) {
                    changeState(ChoiceState.Selected);
                }
            }

        });
    }

    /**
     * Paints the option for the given state and records it. Selected and NoSelected update the
     * field and call the listener only when the state actually changes, the listener is set and
     * notifyLisnten is true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void changeState(ChoiceState choiceState, boolean notifyLisnten) {
        switch (choiceState) {
            case Selected:
                if (!nightMode) {
                    iv_option_background.setImageResource(R.drawable.bg_option_choose);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(R.drawable.bg_option_choose_night);
                }
                // The drawables above are applied even when the state is unchanged, which lets
                // enableNightMode reuse this method just to repaint.
                if (choiceState != this.choiceState) {
                    this.choiceState = choiceState;
                    if (onStateChangeListenner != null) {
                        if (notifyLisnten) {
                            onStateChangeListenner.onSelected(this);
                        }
                    }
                }
                break;

            case NoSelected:
                if (!nightMode) {
                    iv_option_background.setImageResource(R.drawable.bg_option_normal);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(R.drawable.bg_option_normal_night);
                }
                if (choiceState != this.choiceState) {
                    this.choiceState = choiceState;
                    if (onStateChangeListenner != null) {
                        if (notifyLisnten) {
                            onStateChangeListenner.onNoSelected(this);
                        }
                    }
                }
                break;

            case Correct:
                if (!nightMode) {
                    iv_option_background.setImageResource(R.drawable.bg_option_right);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(R.drawable.bg_option_right_night);
                }
                // Correct and Wrong overwrite the state directly with no listener callback.
                this.choiceState = choiceState;
                break;

            case Wrong:
                if (!nightMode) {
                    iv_option_background.setImageResource(R.drawable.bg_option_wrong);
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_white_color_night));
                    iv_option_background.setImageResource(R.drawable.bg_option_wrong_night);
                }

                this.choiceState = choiceState;
                break;
        }
    }

    private void findView() {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // below gives it MATCH_PARENT in both directions.
        contentView = inflater.inflate(R.layout.item_exam_choice_single, null);
        tv_choiceIcon = (TextView) contentView.findViewById(R.id.tv_choice_icon);
        ll_choice_content = (LinearLayout) contentView.findViewById(R.id.ll_choice_content);
        ll_choiceBody = (LinearLayout) contentView.findViewById(R.id.ll_choice_body);
        iv_option_background = (ImageView) contentView.findViewById(R.id.iv_option_background);
        addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the option and redraws its text; the current choice state and its colours stay as
     * they are.
     */
    public void setData(ExamQuestionOptionVo optionEntity) {
        this.optionEntity = optionEntity;
        updateUI();
    }

    private void updateUI() {
        // With no option, the letter and content keep whatever the inflated layout holds.
        if (optionEntity == null)
            return;
        // The option name is trimmed before display, e.g. " A " shows as "A".
        tv_choiceIcon.setText(optionEntity.getOptionName().trim());
        // The cast needs the view's context to be a BaseAppActivity; content is rendered at size
        // 14 in the body text colour.
        CommonAppUtils.setTextImgVo((BaseAppActivity)getContext(), ll_choice_content, optionEntity.getOptionContentArray(), 14, getResources().getColor(R.color.text_body_color));
    }


    @Override
    public void enableNightMode(boolean enable) {
        nightMode = enable;
        // Passing false repaints for the new theme without calling the listener, and the state is
        // unchanged because the same value is passed back in.
        changeState(choiceState,false);

    }


    @Override
    public ExamQuestionOptionVo getOptionEntity() {
        return optionEntity;
    }

    @Override
    public void setOnStateChangeListenner(OnStateChangeListenner onStateChangeListenner) {
        this.onStateChangeListenner = onStateChangeListenner;
    }
}
