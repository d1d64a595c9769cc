/*
 * Abstract base for one answer-option row. It declares the four display states an option can take
 * and leaves state changes, the option entity, the current state and night-mode styling to
 * subclasses. changeState(state) forwards to the two-argument form with postEvent set to true. The
 * base class stores the state-change listener and the canCangeState flag but acts on neither
 * itself.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;

/**
 * 获取选项内容，判断是否是正确选项，返回选项内容，实现布局。
 * Selected
 * NoSelected
 * Correct
 * Wrong
 */

public abstract class ChoiceViewItem extends LinearLayout {
    public enum ChoiceState {
        NoSelected, Selected, Correct, Wrong
    }

    public ChoiceViewItem(Context context) {
        super(context);
    }

    public ChoiceViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChoiceViewItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnStateChangeListenner onStateChangeListenner;
    /**
     * Defaults to true. It is protected, so subclasses can read it directly as well as through
     * isCanCangeState.
     */
    protected boolean canCangeState = true;

    public void setOnStateChangeListenner(OnStateChangeListenner onStateChangeListenner) {
        this.onStateChangeListenner = onStateChangeListenner;
    }

    /**
     * 切换状态 (命令)
     */
    public void changeState(ChoiceState state){
        // Callers that want the state changed with postEvent false must use the two-argument form.
        changeState(state ,true);
    }

    /**
     * 切换状态 (命令)
     */
    public abstract void changeState(ChoiceState state ,boolean postEvent);

    /**
     * 获取选项实体内容
     */
    public abstract ExamQuestionOptionVo getOptionEntity();

    /**
     * 获取选项状态
     */
    public abstract ChoiceState getChoiceState();

    public boolean isCanCangeState() {
        return canCangeState;
    }

    public void setCanCangeState(boolean canCangeState) {
        this.canCangeState = canCangeState;
    }

    public abstract void enableNightMode(boolean nightMode);

    /**
     * Callbacks for a row becoming selected or unselected. Each callback receives the row itself,
     * so one listener can serve several rows.
     */
    public interface OnStateChangeListenner {
        void onSelected(ChoiceViewItem choiceViewItem);

        void onNoSelected(ChoiceViewItem choiceViewItem);
    }

}
