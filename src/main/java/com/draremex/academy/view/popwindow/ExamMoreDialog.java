/*
 * Builds the exam settings menu, a dialog with controls for text size, day or night mode,
 * answer-immediately and auto-remove. initData sets each control from SharedConfig and the static
 * CommonExam state. initListener then reacts to user changes: night mode and text size go to the
 * registered OnMoreMenuClickListener, and the two switches write straight to SharedConfig. The
 * whole panel is restyled through enableNightMode whenever the mode changes.
 */
package com.draremex.academy.view.popwindow;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.SingleQuestionClickSettingChangeEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.NightMode;
import com.draremex.academy.utils.CommonAppUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamMoreDialog extends BaseDialogFragment implements NightMode {

    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_large)
    RadioButton rbLarge;
    @BindView(R.id.rg_text_size)
    RadioGroup rgTextSize;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rg_night_mode)
    RadioGroup rgNightMode;
    @BindView(R.id.tv_title_single_fast)
    TextView tvTitleSingleFast;
    @BindView(R.id.switch_single_fast)
    SwitchButton switchSingleFast;
    @BindView(R.id.tv_title_auto_remove)
    TextView tvTitleAutoRemove;
    @BindView(R.id.switch_auto_remove)
    SwitchButton switchAutoRemove;
    @BindView(R.id.rl_auto_remove)
    RelativeLayout rlAutoRemove;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_single_fast)
    RelativeLayout rlSingleFast;
    /**
     * Optional callback for host screens; each use checks it for null, so changes still restyle
     * the dialog or persist when no listener is set.
     */
    OnMoreMenuClickListener onMoreMenuClickListener;
    /**
     * Read only by initData, so setDoneExamRecordFragment must be called before that runs to
     * affect the auto-remove row.
     */
    private boolean doneExamRecordFragment;

    public void setOnMoreMenuClickListener(OnMoreMenuClickListener onMoreMenuClickListener) {
        this.onMoreMenuClickListener = onMoreMenuClickListener;
    }

    @Override
    public void initData() {
        super.initData();
        // The auto-remove row is shown only when mExamType is 104 and doneExamRecordFragment is
        // false; type 0, any other type, or the done-record case all hide it. Each visibility
        // change is also reported to VdsAgent.
        if (CommonExam.mExamType != 0) {
            // the auto-remove option is only offered for exam type 104
            if (CommonExam.mExamType == 104) {
                if (doneExamRecordFragment) {
                    rlAutoRemove.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlAutoRemove,  View.GONE);
                } else {
                    rlAutoRemove.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlAutoRemove,  View.VISIBLE);
                }
            } else {
                rlAutoRemove.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlAutoRemove,  View.GONE);
            }
        } else {
            rlAutoRemove.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlAutoRemove,  View.GONE);
        }

        // The switches start from the stored preferences, which their listeners below write back
        // when toggled.
        switchSingleFast.setChecked(SharedConfig.getInstance().singleQuestionShowImmediately());
        switchAutoRemove.setChecked(SharedConfig.getInstance().isAutoRemove());

        // Day and night are set as opposites from the static CommonExam.isNightMode flag, so
        // exactly one of them starts checked.
        rbDay.setChecked(!CommonExam.isNightMode);
        rbNight.setChecked(CommonExam.isNightMode);
        // Stored sizes 0, 1 and 2 map to small, middle and large; any other value leaves no size
        // button checked.
        switch (SharedConfig.getInstance().getExamTextSize()) {
            case 0:
                rbSmall.setChecked(true);
                break;
            case 1:
                rbMiddle.setChecked(true);
                break;
            case 2:
                rbLarge.setChecked(true);
                break;
        }
        // Applies the matching colours at open time, since the night-mode listener only restyles
        // on a later change.
        enableNightMode(CommonExam.isNightMode);
        setOutCancel(true);


    }

    @Override
    public void initView() {
        super.initView();
        // When CommonExam.canFastAnswer() is false, the answer-immediately row is hidden; nothing
        // in this class shows it again.
        if (!CommonExam.canFastAnswer()) {
            rlSingleFast.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlSingleFast,  View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_exam;
    }


    @Override
    public void initListener() {

        super.initListener();
        rgNightMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // isNightModel is true when the day button is checked, so its negation is what
                // gets passed on: checking rb_day sends false to the listener and enableNightMode,
                // and checking rb_night sends true.
                boolean isNightModel = checkedId == R.id.rb_day;
                rbDay.setChecked(isNightModel);
                rbNight.setChecked(!isNightModel);
                if (onMoreMenuClickListener != null) {
                    onMoreMenuClickListener.onNightModeChange(!isNightModel);
                }
                enableNightMode(!isNightModel);
            }

        });
        rgTextSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Maps the checked button to 0, 1 or 2, mirroring the switch in initData; an
                // unknown id falls back to 0. The value is only forwarded, not written to
                // SharedConfig here.
                int textSize = 0;
                if (checkedId == R.id.rb_small) {
                    textSize = 0;
                } else if (checkedId == R.id.rb_middle) {
                    textSize = 1;
                } else if (checkedId == R.id.rb_large) {
                    textSize = 2;
                }
                if (onMoreMenuClickListener != null) {
                    onMoreMenuClickListener.onTextSizeChange(textSize);
                }
            }
        });
        switchSingleFast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Persists the choice and then posts an event on the default EventBus so
                // subscribers can pick up the new setting.
                SharedConfig.getInstance().setSingleQuestionShowImmediately(isChecked);
                EventBus.getDefault().post(new SingleQuestionClickSettingChangeEvent());
            }
        });
        switchAutoRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Only persisted; no event or listener call follows this change.
                SharedConfig.getInstance().setAutoRemove(isChecked);
            }
        });
    }

    @Override
    public void enableNightMode(boolean enable) {
        // Swaps the panel and switch track drawables between the night and normal variants of each
        // resource.
        llContent.setBackground(getContext().getResources().getDrawable(enable ? R.drawable.shape_top_round_white_night : R.drawable.shape_top_round_white));
        switchSingleFast.setBackDrawable(getContext().getResources().getDrawable(enable ?
                R.drawable.switch_button_back_night : R.drawable.switch_button_back));
        switchAutoRemove.setBackDrawable(getContext().getResources().getDrawable(enable ? R.drawable.switch_button_back_night : R.drawable.switch_button_back));
        // The selected state is set to the night flag on both switches and the three size buttons,
        // leaving the day and night buttons alone.
        switchSingleFast.setSelected(enable);
        switchAutoRemove.setSelected(enable);
        rbSmall.setSelected(enable);
        rbMiddle.setSelected(enable);
        rbLarge.setSelected(enable);
        // The outer background is restyled through the shared helper.
        CommonAppUtils.enableNightMode(llBackground, enable);
    }

    public void setDoneExamRecordFragment(boolean doneExamRecordFragment) {
        this.doneExamRecordFragment = doneExamRecordFragment;
    }

    /**
     * Implemented by the host screen; onNightModeChange gets true for night, and onTextSizeChange
     * gets the 0 to 2 size index.
     */
    public interface OnMoreMenuClickListener {
        void onNightModeChange(boolean enable);

        void onTextSizeChange(int textSize);
    }
}
