/*
 * Shows the answer options of one exam question as a vertical stack of rows and tracks which rows
 * the user picks. setData stores the options and question type, then updateUI builds one row per
 * option and initListenner attaches callbacks to those rows; the listeners must be attached after
 * the rows exist, because initListenner walks itemViewList. Single-choice questions clear or lock
 * the other rows when one is picked, and every pick or unpick is then passed to the outer
 * OnItemSelectedListenner. select, showRightAnswer and getUserChoosedItem all match rows to an
 * answer string by option name.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class ChoicesView extends LinearLayout {

    List<ExamQuestionOptionVo> optionList;
    List<ChoiceViewItem> itemViewList;
    private int questionTypeId;
    /**
     * Receives every pick and unpick, but only after the single-choice handling in initListenner
     * has run.
     */
    private OnItemSelectedListenner onItemSelectedListenner;
    Context context;
    public ChoicesView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ChoicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChoicesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Call this before setItemCanSelect, showRightAnswer, getUserChoosedItem or enableNightMode:
     * those methods loop over itemViewList without a null check, and the list stays null until
     * updateUI runs. Only select checks for null.
     */
    public void setData(List<ExamQuestionOptionVo> optionList,int questionTypeId){
        this.optionList = optionList;
        this.questionTypeId = questionTypeId;
        updateUI();
        initListenner();
    }

    public void setOnItemSelectedListenner(OnItemSelectedListenner l){
        this.onItemSelectedListenner = l;
    }

    private void initListenner(){
        for (ChoiceViewItem item : itemViewList){
            item.setOnStateChangeListenner(new ChoiceViewItem.OnStateChangeListenner() {
                @Override
                public void onSelected(ChoiceViewItem item) {
                    // For single choice, the first branch applies while Const.isDuringOeStExam is
                    // true and just clears the other rows. Otherwise, if the shared config shows
                    // results immediately, all rows are locked after the first pick, so the answer
                    // can't change. Failing both, the other rows are cleared.
                    if( CommonExam.isSingleChoice(questionTypeId)){
                        if(Const.isDuringOeStExam()){
                            unSelectOther(item);
                        }else if(SharedConfig.getInstance().singleQuestionShowImmediately()){
                            setItemCanSelect(false);
                        }else{
                            unSelectOther(item);
                        }
                    }
                    // This runs for every question type, after any single-choice clearing or
                    // locking, so the listener sees the final state of the rows.
                    if(onItemSelectedListenner!=null)
                        onItemSelectedListenner.onItemSelected(item);
                }

                @Override
                public void onNoSelected(ChoiceViewItem item) {
                    if(onItemSelectedListenner!=null)
                        onItemSelectedListenner.onItemUnselected(item);
                }
            });
        }
    }

    /**
     * The cast assumes every row is a SingleChoiceViewItem. That holds because this is only
     * reached for single-choice questions, and for those updateUI builds only SingleChoiceViewItem
     * rows.
     */
    private void unSelectOther(ChoiceViewItem item){
        for (ChoiceViewItem choiceViewItem : itemViewList){
            SingleChoiceViewItem choiceViewItem2 = (SingleChoiceViewItem) choiceViewItem;
            if(choiceViewItem2.getOptionEntity().getOptionName() != item.getOptionEntity().getOptionName()){
                choiceViewItem2.changeState(ChoiceViewItem.ChoiceState.NoSelected,false);
            }
        }
    }

    /**
     * All options share one questionTypeId, so either every row has the same kind or, for a type
     * that none of the three branches matches, choiceViewItem stays null and no rows are added.
     * Every row after the first gets a 10 dp top margin; at a display density of 2.0 that is 20
     * px.
     */
    private void updateUI(){
        itemViewList = new ArrayList<>();
        ChoiceViewItem choiceViewItem = null;
        for (int i = 0 ; i < optionList.size(); i++){
            if( CommonExam.isSingleChoice(questionTypeId)){
                choiceViewItem = new SingleChoiceViewItem(context,optionList.get(i));
            }else if(questionTypeId == CommonExam.ExamQuestionType.MULTI_CHOICE.value()){
                choiceViewItem = new MultiChoiceViewItem(context,optionList.get(i),false);
            }else if(questionTypeId == CommonExam.ExamQuestionType.UNCERTAIN_CHOICE.value()){
                choiceViewItem = new MultiChoiceViewItem(context,optionList.get(i),true);
            }
            if(choiceViewItem!=null){
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                if(i > 0){
                    layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,getResources().getDisplayMetrics()),0,0);
                }
                addView(choiceViewItem);
                choiceViewItem.setLayoutParams(layoutParams);
                itemViewList.add(choiceViewItem);
            }
        }
    }

    public void setItemCanSelect(boolean isCanSelect){
        for (ChoiceViewItem item : itemViewList){
            item.setCanCangeState(isCanSelect);
        }
    }

    /**
     * Matching is by substring, so an answer "AC" selects the rows named A and C. The method
     * returns at once if setData has not run yet.
     */
    public void select(String answer) {
        if(answer == null || itemViewList ==null)
            return;
        for (ChoiceViewItem item : itemViewList){
            if(answer.contains(item.getOptionEntity().getOptionName()))
                item.changeState(ChoiceViewItem.ChoiceState.Selected,false);
        }
    }

    /**
     * Every selected row is first marked Wrong; then any row whose name appears in rightAnswer is
     * marked Correct. A selected right option therefore ends as Correct, and an unselected right
     * option is also shown as Correct. If rightAnswer is null, only the Wrong marks are applied.
     */
    public void showRightAnswer(String rightAnswer) {
        for (ChoiceViewItem item : itemViewList){
            if(item.getChoiceState() == ChoiceViewItem.ChoiceState.Selected){
                item.changeState(ChoiceViewItem.ChoiceState.Wrong);
            }
            if(rightAnswer !=null && rightAnswer.contains(item.getOptionEntity().getOptionName())){
                item.changeState(ChoiceViewItem.ChoiceState.Correct);
            }
        }
    }

    public interface OnItemSelectedListenner{
        void onItemSelected(ChoiceViewItem item);
        void onItemUnselected(ChoiceViewItem item);
    }

    /**
     * Joins the names of the selected rows in display order. For example, picking A and C gives
     * "AC", and picking nothing gives "".
     */
    public String getUserChoosedItem(){
        StringBuilder sb = new StringBuilder();
        for (ChoiceViewItem item : itemViewList){
            if(item.getChoiceState() == ChoiceViewItem.ChoiceState.Selected){
                sb.append(item.getOptionEntity().getOptionName());
            }
        }
        return sb.toString();
    }

    /**
     * Switches this container's background, then passes the flag to each row so it can restyle
     * itself.
     */
    public void enableNightMode(boolean enable){
        if(enable)
            setBackgroundResource(R.color.nightBackGroundColor2);
        else
            setBackgroundResource(R.color.list_background_color);
        for(ChoiceViewItem item: itemViewList){
            item.enableNightMode(enable);
        }
    }
}
