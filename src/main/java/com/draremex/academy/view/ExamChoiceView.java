/*
 * Base for one selectable exam option row. Subclasses hold the option entity, report and change
 * one of four ChoiceState values, and switch night styling. The one-argument changeState forwards
 * to the abstract form with immediately set to true. The class also stores a listener and a
 * canCangeState flag; setting the flag changes no state in this class.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draremex.academy.network.databean.ExamQuestionOptionVo;

public abstract class ExamChoiceView extends LinearLayout{

    /**
     * Starts true; ExamChoicesView.setItemCanSelect writes it on every row.
     */
    protected boolean canCangeState = true;

    private OnStateChangeListenner onStateChangeListenner;


    /**
     * Callbacks an option uses to report that it became selected or deselected; ExamChoicesView
     * registers one per option.
     */
    public interface OnStateChangeListenner{
        void onSelected(ExamChoiceView itemView);
        void onNoSelected(ExamChoiceView itemView);
    }

    public void setOnStateChangeListenner(OnStateChangeListenner onStateChangeListenner) {
        this.onStateChangeListenner = onStateChangeListenner;
    }

    public enum ChoiceState{
        /**未选中**/
        NoSelected,
        /** 选中**/
        Selected,
        /** 正确选项**/
        Correct,
        /**选错了**/
        Wrong,
    }

    public ExamChoiceView(Context context) {
        super(context);
    }

    public ExamChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExamChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract ChoiceState getChoiceState();

    public abstract void enableNightMode(boolean enableNightMode);

    public abstract ExamQuestionOptionVo getOptionEntity();

    public abstract void changeState(ChoiceState choiceState, boolean immediately);

    /**
     * ExamChoicesView calls this form when marking answers, and calls the two-argument form with
     * false when restoring or clearing selections.
     */
    public void changeState(ChoiceState choiceState){
        changeState(choiceState, true);
    }

    public boolean isCanCangeState() {
        return canCangeState;
    }

    public void setCanCangeState(boolean canCangeState) {
        this.canCangeState = canCangeState;
    }
}
