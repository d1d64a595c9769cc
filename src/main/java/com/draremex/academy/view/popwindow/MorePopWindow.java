/*
 * Provides the exam settings menu: text size, day or night mode, a switch for showing
 * single-question results immediately, and an auto-remove switch shown only for exam type 104.
 * init() binds the views, restores every control from SharedConfig and Const.isNightMode, and only
 * then attaches listeners. Text-size and night-mode choices are reported to
 * OnMoreMenuClickListener, while the two switches write straight to SharedConfig; the
 * single-question switch also posts an event on the default EventBus. enableNightMode() recolours
 * the menu, both at setup and on each night-mode change.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.SingleQuestionClickSettingChangeEvent;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.test.NightMode;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class MorePopWindow extends BasePopupWindow implements NightMode {

    @BindView(R.id.rb_small) RadioButton rbSmall;
    @BindView(R.id.rb_middle) RadioButton rbMiddle;
    @BindView(R.id.rb_large) RadioButton rbLarge;
    @BindView(R.id.rg_text_size) RadioGroup rgTextSize;
    @BindView(R.id.rb_day) RadioButton rbDay;
    @BindView(R.id.rb_night) RadioButton rbNight;
    @BindView(R.id.rg_night_mode) RadioGroup rgNightMode;
    @BindView(R.id.tv_title_single_fast) TextView tvTitleSingleFast;
    @BindView(R.id.switch_single_fast) SwitchButton switchSingleFast;
    @BindView(R.id.tv_title_auto_remove) TextView tvTitleAutoRemove;
    @BindView(R.id.switch_auto_remove) SwitchButton switchAutoRemove;
    @BindView(R.id.rl_auto_remove) RelativeLayout rlAutoRemove;
    @BindView(R.id.ll_background) LinearLayout llBackground;
    @BindView(R.id.shadow) View shadow;
    @BindView(R.id.ll_content) LinearLayout llContent;

    OnMoreMenuClickListener onMoreMenuClickListener;

    public void setOnMoreMenuClickListener(OnMoreMenuClickListener onMoreMenuClickListener) {
        this.onMoreMenuClickListener = onMoreMenuClickListener;
    }

    public interface OnMoreMenuClickListener {
        void onTextSizeChange(int level);

        void onNightModeChange(boolean isNightMode);
    }

    public MorePopWindow(Context context) {
        super(context);
    }

    /**
     * Supplies the layout resource for the base class. That layout must contain every id bound in
     * MorePopWindow_ViewBinding, or binding fails in init().
     */
    @Override
    public int getRootViewId() {
        return R.layout.menu_exam;
    }

    @Override
    protected void init() {
        super.init();
        // ButterKnife.bind fills the @BindView fields from root through MorePopWindow_ViewBinding,
        // so every view used below depends on this call.
        ButterKnife.bind(this, root);

        // The auto-remove row is visible for exam type 104 alone and hidden for every other type,
        // including 0.
        if (CommonExam.mExamType != 0 && CommonExam.mExamType == 104) {
            rlAutoRemove.setVisibility(View.VISIBLE);
        } else {
            rlAutoRemove.setVisibility(View.GONE);
        }

        // Controls are restored before initListener() runs, so setting them here neither calls
        // onMoreMenuClickListener nor writes back to SharedConfig or posts an event.
        switchSingleFast.setChecked(SharedConfig.getInstance().singleQuestionShowImmediately());
        switchAutoRemove.setChecked(SharedConfig.getInstance().isAutoRemove());
        rbDay.setChecked(!Const.isNightMode);
        rbNight.setChecked(Const.isNightMode);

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
        initListener();
        initSize();
        setAnimationStyle(R.style.popupwindow_anim_style);
        // Applies the current global night mode so the menu matches the screen when it is first
        // shown.
        enableNightMode(Const.isNightMode);
    }

    private void initSize() {
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
    }

    private void initListener() {
        rgNightMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Any checked id other than rb_day is treated as night mode. Both buttons are then
                // set explicitly so they stay opposite.
                boolean isNightMode = checkedId != R.id.rb_day;
                rbDay.setChecked(!isNightMode);
                rbNight.setChecked(isNightMode);

                if (onMoreMenuClickListener != null)
                    onMoreMenuClickListener.onNightModeChange(isNightMode);

                // The listener is notified before the menu repaints itself, and the menu repaints
                // even when no listener is set.
                enableNightMode(isNightMode);
            }
        });

        rgTextSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The level defaults to 0, so an unexpected checked id is reported as the small
                // size. Levels 0 to 2 match the values read from getExamTextSize() in init(). This
                // handler does not write the level to SharedConfig.
                int textSizeType = 0;
                VdsAgent.onCheckedChanged(this, group, checkedId);
                switch (checkedId) {
                    case R.id.rb_small:
                        textSizeType = 0;
                        break;
                    case R.id.rb_middle:
                        textSizeType = 1;
                        break;
                    case R.id.rb_large:
                        textSizeType = 2;
                        break;
                }
                if (onMoreMenuClickListener != null)
                    onMoreMenuClickListener.onTextSizeChange(textSizeType);
            }
        });

        switchSingleFast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The setting is saved before the event is posted, so subscribers to
                // SingleQuestionClickSettingChangeEvent can read the new value from SharedConfig.
                SharedConfig.getInstance().setSingleQuestionShowImmediately(isChecked);
                EventBus.getDefault().post(new SingleQuestionClickSettingChangeEvent());
            }
        });

        switchAutoRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The value is only saved; no listener or event is notified of this change.
                SharedConfig.getInstance().setAutoRemove(isChecked);
            }
        });
    }

    @Override
    public void enableNightMode(boolean isNightMode) {
        // Each control gets the night resource when isNightMode is true and the day resource
        // otherwise. The inverted conditions for switchAutoRemove and rbLarge pick the same pair.
        llContent.setBackground(mContext.getResources().getDrawable(isNightMode ? R.drawable.shape_top_round_white_night:R.drawable.shape_top_round_white));
        switchSingleFast.setBackDrawable(mContext.getResources().getDrawable(isNightMode? R.drawable.switch_button_back_night:R.drawable.switch_button_back));
        switchAutoRemove.setBackDrawable(mContext.getResources().getDrawable(!isNightMode? R.drawable.switch_button_back:R.drawable.switch_button_back_night));
        rbSmall.setTextColor(mContext.getResources().getColorStateList(isNightMode?R.color.night_mode_text_selector:R.color.day_mode_text_selector));
        rbMiddle.setTextColor(mContext.getResources().getColorStateList(isNightMode?R.color.night_mode_text_selector:R.color.day_mode_text_selector));
        rbLarge.setTextColor(mContext.getResources().getColorStateList(!isNightMode?R.color.day_mode_text_selector:R.color.night_mode_text_selector));
        // The outer background is handled by CommonAppUtils.enableNightMode with the same flag.
        CommonAppUtils.enableNightMode(llBackground,isNightMode);
    }

}
