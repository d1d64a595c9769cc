/*
 * Stacks one ItemOptionView per answer option vertically and controls whether they can still be
 * clicked. setData builds the rows; when Consts.EXAM_DATA holds a record for the question's
 * position, it restores the earlier answer and locks clicking, and otherwise a tap goes to that
 * row's clickItem. computerExam later shows right and wrong states for every row from the stored
 * record, and changeSkin passes a skin change to every row. The shared isClick flag is read at tap
 * time, so whatever clears it locks all rows at once.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.litesuits.http.data.Consts;

import java.util.ArrayList;
import java.util.List;

/**
 * 放所有选项
 */
public class OptionView extends LinearLayout{

    public OptionView(Context context) {
        super(context);
        init();
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Rows in the order they were added, walked by computerExam and changeSkin.
     */
    private List<ItemOptionView> views=new ArrayList<>();

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
    }

    ItemOptionView lastItemView;

    OnOptionClickListener onOptionClickListener;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * 是否可点击的,如果被选择，则改为不能再选择
     */
    boolean isClick =true;

    //是否单选，单选有一些特点
    private boolean isSingle;
    private int position;
    private boolean isPaper;

    /**
     * Option names are matched against it with String.contains, so for "AC" the options named A
     * and C count as right.
     */
    private  String examResult;


    public void setData(List<Exam.ExamOptionVosEntity> examOptionVos, final boolean isSingle,
                        final int position, String examResult, boolean isClick, final boolean isPaper,
                        final boolean isDir, final boolean isNightSkin, final int skinId){
        this.isSingle =isSingle;
        this.isClick=isClick;
        this.isPaper=isPaper;
        this.examResult=examResult;
        this.position=position;
        int size=examOptionVos.size();
        for (int i=0; i<size; i++){
            final int j=i;
            final ItemOptionView view=new ItemOptionView(getContext());
            view.changeSkin(isNightSkin,skinId);
            view.setData(examOptionVos.get(j),isSingle,position);
            // Only the last row calls hiddenCutline.
            if (j==size-1){
                view.hiddenCutline();
            }
            // A record at this position means the question was answered before: NOT_SHOW_ANALYZE
            // only marks the user's picks, any other status shows right and wrong, and either way
            // clicking is switched off.
            if (Consts.EXAM_DATA.get(position)!=null&&Consts.EXAM_DATA.get(position).getExamRecord()!=null){

                ExamRecord examRecord=Consts.EXAM_DATA.get(position).getExamRecord();
                //隐藏状态，只展示用户的选择
                if (examRecord.getStatus()== ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE){
                   showUserChoiceOptionStatus(examRecord.getUserChoiceOption(),view);
                }else {
                    //正常已知状态
                    preparStatus(examRecord.getUserChoiceOption(),view);
                }
                this.isClick=false;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current field rather than a copy, so rows locked later by
                    // preparStatus ignore taps.
                    if (OptionView.this.isClick){
                        view.clickItem(isDir,isPaper,isSingle);
                    }
                }
            });
            views.add(view);
            addView(view);
        }
    }

    /**
     * 已选过，更多是用户选项的展示
     * @param userChoiceOption
     */
    private void showUserChoiceOptionStatus(List<String> userChoiceOption,ItemOptionView view) {
        // Exact name match against the user's list, unlike the substring match used on examResult.
        if (userChoiceOption.contains(view.getOptionName())){
            view.showChoiceStatus();
        }
    }

    /**
     * 按用户的选择显示所有选项的对错状态
     */
    public void computerExam(){
        // When the record is missing, userChoiceOption stays null, and preparStatus then marks
        // only the right options.
        ExamRecord examRecord=Consts.EXAM_DATA.get(position).getExamRecord();
        List<String> userChoiceOption=null;
        if (examRecord!=null){
            userChoiceOption=examRecord.getUserChoiceOption();
        }
        for (ItemOptionView itemOptionView:views){
            preparStatus(userChoiceOption,itemOptionView);
        }
    }

    /**
     * 点击事件发生结果
     * @param userChoiceOption
     * @param view
     */
    private void preparStatus(List<String> userChoiceOption,ItemOptionView view){
        // With no user choice, only the options found in examResult are marked right.
        if (null==userChoiceOption||"".equals(userChoiceOption)){
            if (examResult.contains(view.getOptionName())){
                view.showRightStatus();
            }
            // Every branch of this method clears isClick, so any call locks all rows.
            isClick=false;
        }else {
            if (TextUtils.isEmpty(examResult)){
                //如果examResult是空，用户有选择,则显示错误状态,且不可再点击
                view.showErrorStatus();
                isClick=false;
            }else {
                //如果用户选择过
                if (examResult.contains(view.getOptionName())){
                    // Right options are marked even when the user did not pick them; a picked
                    // option that is not right is marked as an error, and any other option keeps
                    // its look.
                    view.showRightStatus();
                }else if (userChoiceOption.contains(view.getOptionName())){
                    view.showErrorStatus();
                }
                //如果已值所有点击事件，则取消可点击状态
                    isClick=false;
            }
        }

    }

    /**
     * Only rows already in views are changed; rows built later take the skin from setData's own
     * arguments.
     */
    public void changeSkin(boolean isNight, final int skinId) {
        for (ItemOptionView itemOptionView:views){
            itemOptionView.changeSkin(isNight,skinId);
        }
    }

    public interface OnOptionClickListener{
        void onOptionClick(View v);
    }
}
