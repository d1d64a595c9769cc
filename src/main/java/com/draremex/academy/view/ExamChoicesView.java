/*
 * Vertical list of answer options for one exam question. setData stores the options and the
 * question type, rebuilds one row per option (a single, multi or uncertain choice row, picked by
 * type) and attaches a state listener to each row. On a single-choice pick, the listeners either
 * lock every option or deselect the others, and they forward each change to an outside
 * OnItemSelectedListenner. The other methods walk itemViewList to restore a saved answer, mark
 * right and wrong options, read the chosen names as one string or switch night mode.
 * getUserChoosedItem returns null while the list is empty; the other methods then do nothing.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 试题选项控件
 */
public class ExamChoicesView extends LinearLayout {

    /**
     * Kept so that updateUI can build rows with the constructor's context.
     */
    Context context;
    List<ExamQuestionOptionVo> optionList;
    List<ExamChoiceView> itemViewList;
    /**
     * Chooses both the row class that updateUI builds and whether onSelected applies the
     * single-choice rules.
     */
    private int questionTypeId;


    private OnItemSelectedListenner onItemSelectedListenner;



    public ExamChoicesView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ExamChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ExamChoicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExamChoicesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * updateUI must run before initListenner, because the listeners are attached to the
     * itemViewList it builds. With an empty list no option is shown and no listener set.
     */
    public void setData(List<ExamQuestionOptionVo> optionList, int questionTypeId){
        this.optionList = optionList;
        this.questionTypeId = questionTypeId;
        updateUI();
        initListenner();
    }

    public void setOnItemSelectedListenner(OnItemSelectedListenner onItemSelectedListenner) {
        this.onItemSelectedListenner = onItemSelectedListenner;
    }

    private void initListenner(){
        if (ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            examChoiceView.setOnStateChangeListenner(new ExamChoiceView.OnStateChangeListenner() {
                @Override
                public void onSelected(ExamChoiceView itemView) {
                    // Single choice only. When CommonExam.isDuringOeStExam() is false and
                    // singleQuestionShowImmediately is on, every option is locked after the first
                    // pick. Otherwise the other options are deselected, so only one stays
                    // selected.
                    if (CommonExam.isSingleChoice(questionTypeId))
                        // 是单选
                        if (!CommonExam.isDuringOeStExam() && SharedConfig.getInstance().singleQuestionShowImmediately())
                            // 做题时立即显示结果
                            setItemCanSelect(false);
                        else
                            // 否则只保留当前选项
                            unSelectOther(itemView);
                    // Sent after the single-choice handling and for every question type, so the
                    // outside listener sees the adjusted states.
                    if (onItemSelectedListenner != null)
                        onItemSelectedListenner.onItemSelected(itemView);
                }

                @Override
                public void onNoSelected(ExamChoiceView itemView) {
                    if (onItemSelectedListenner != null)
                        onItemSelectedListenner.onItemUnselected(itemView);
                }
            });
        }

    }

    /**
     * Casts every row to ExamSingleChoiceView, so it runs only for single-choice questions, as
     * onSelected ensures. Rows whose option name differs from selectedItem's are set to NoSelected
     * with immediately false.
     */
    private void unSelectOther(ExamChoiceView selectedItem){
        if (ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            ExamSingleChoiceView examSingleChoiceView = (ExamSingleChoiceView) examChoiceView;
            if (examSingleChoiceView.getOptionEntity().getOptionName() != selectedItem.getOptionEntity().getOptionName())
                examSingleChoiceView.changeState(ExamChoiceView.ChoiceState.NoSelected, false);
        }
    }

    private void updateUI(){
        // The options of an earlier setData are dropped, so a later question shows only its own.
        removeAllViews();
        itemViewList = new ArrayList<>();
        // A null or empty option list leaves itemViewList empty, so the other methods return
        // early.
        if (ListUtils.isEmpty(optionList))
            return;
        for (int i = 0; i < optionList.size(); i++){
            ExamQuestionOptionVo option = optionList.get(i);
            ExamChoiceView itemView = null;
            // A type that is not single, multi or uncertain choice yields null, and that option is
            // skipped, so itemViewList can be shorter than optionList.
            if (CommonExam.isSingleChoice(questionTypeId))
                // 单选题
                itemView = new ExamSingleChoiceView(context, option);
            else if (questionTypeId == CommonExam.ExamQuestionType.MULTI_CHOICE.value())
                // 多选择
                itemView = new ExamMultiChoiceView(context, option, false);
            else if (questionTypeId == CommonExam.ExamQuestionType.UNCERTAIN_CHOICE.value())
                // 不定项选择
                itemView = new ExamMultiChoiceView(context, option, true);

            if (itemView != null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first row has no top margin; each later row gets 10dp, which is 30px at
                // density 3.0.
                if (i > 0)
                    layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()) ,0,0);
                addView(itemView);
                // Setting the params after addView replaces the defaults that addView assigned.
                itemView.setLayoutParams(layoutParams);
                itemViewList.add(itemView);
            }
        }

    }

    /**
     * Writes canCangeState on every row; ExamChoiceView only stores the flag, so the row
     * subclasses give it meaning.
     */
    public void setItemCanSelect(boolean newState){
        if (ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            examChoiceView.setCanCangeState(newState);
        }
    }

    /**
     * Matching uses String.contains, so optionNames holds the chosen names run together, as
     * getUserChoosedItem builds them: "AC" selects A and C. Rows that do not match keep their
     * current state.
     */
    public void select(String optionNames){
        if (optionNames == null || ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            if (optionNames.contains(examChoiceView.getOptionEntity().getOptionName()))
                examChoiceView.changeState(ExamChoiceView.ChoiceState.Selected, false);
        }
    }

    /** 显示正确答案和自己的错误答案**/
    public void showRightAnswer(String rightAnswer){
        if (ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            // Order matters: every selected row is first marked Wrong, then any row named in
            // rightAnswer becomes Correct. With rightAnswer "B" and A picked, A shows Wrong and B
            // shows Correct; a correct pick ends as Correct.
            if (examChoiceView.getChoiceState() == ExamChoiceView.ChoiceState.Selected)
                examChoiceView.changeState(ExamChoiceView.ChoiceState.Wrong);
            if (rightAnswer != null && rightAnswer.contains(examChoiceView.getOptionEntity().getOptionName()))
                examChoiceView.changeState(ExamChoiceView.ChoiceState.Correct);
        }
    }


    /**
     * Joins the names of Selected rows in list order, for example "AC". It returns "" when rows
     * exist but none is selected, and null when there are no rows.
     */
    public String getUserChoosedItem(){
        StringBuilder stringBuilder = new StringBuilder();
        if (ListUtils.isEmpty(itemViewList))
            return null;
        for (final ExamChoiceView examChoiceView : itemViewList){
            if (examChoiceView.getChoiceState() == ExamChoiceView.ChoiceState.Selected)
                stringBuilder.append(examChoiceView.getOptionEntity().getOptionName());
        }
        return stringBuilder.toString();
    }

    /**
     * The background changes even when there are no rows; each row then gets the same mode.
     */
    public void enableNightMode(boolean enableNightMode){
        if (enableNightMode){
            setBackgroundResource(R.color.whiteNight);
        }else {
            setBackgroundResource(R.color.white);
        }
        if (ListUtils.isEmpty(itemViewList))
            return;
        for (final ExamChoiceView examChoiceView : itemViewList){
            examChoiceView.enableNightMode(enableNightMode);
        }

    }

    public interface OnItemSelectedListenner{
        void onItemSelected(ExamChoiceView itemView);
        void onItemUnselected(ExamChoiceView itemView);
    }
}
