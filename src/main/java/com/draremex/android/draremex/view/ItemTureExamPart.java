/*
 * An ItemPart variant that removes the bottom box's padding and the root box's margins. It can
 * also show a TrueSubjectInfo entry with a progress bar, an HTML-styled hint and an optional cache
 * label. setData reuses ItemPart's chapter filling and then zeroes the spacing. The one-argument
 * setDatas fills the title, progress and first hint itself, and hides the second and third hints.
 * The two-argument form runs the one-argument form first and then shows the cache text.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.ExamChapterInfo;
import com.draremex.android.draremex.domain.TrueSubjectInfo;

public class ItemTureExamPart extends ItemPart {


    public ItemTureExamPart(Context context) {
        super(context);
    }

    public ItemTureExamPart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTureExamPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemTureExamPart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    public void setData(ExamChapterInfo.DataEntity.OutlineTreeVosEntity entity) {
        super.setData(entity);
        ll_part_bottom_box.setPadding(0, 0, 0, 0);
        // LayoutParams here resolves to LinearLayout.LayoutParams, so the root box's parent must
        // be a LinearLayout or the cast fails. setLayoutParams is called again so the zeroed
        // margins are applied.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ll_part_root_box.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        ll_part_root_box.setLayoutParams(layoutParams);

    }

    public void setDatas(TrueSubjectInfo.DataEntity entity){

        tvChapterHint2.setVisibility(View.GONE);
         tvChapterHint3.setVisibility(View.GONE);
        tvChapterTitle.setText(entity.getTitle());
        ll_part_bottom_box.setPadding(0,0,0,0);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ll_part_root_box.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        ll_part_root_box.setLayoutParams(layoutParams);
        // A finished entry shows full progress and passes the question count as both the done
        // argument and the total argument.
        if(entity.isHasDone()){
            progressBar.setProgress(100);

            String  string = getResources().getString(R.string.q_m_true_exam_info, entity.getExamquestionNum(), entity.getExamquestionNum(), entity.getAvgScore(), entity.getAdviseAnswerTime());
            tvChapterHint1.setText(Html.fromHtml(string));
        }else{
            // For example, 3 done of 12 gives 3.0/12 = 0.25, times 100 = 25. The *1.0 makes the
            // division floating so it is not cut to 0. With zero questions the quotient is NaN or
            // infinite, which the int cast turns into 0 or Integer.MAX_VALUE.
            double doneRate = ((entity.getHasdoneNum() * 1.0) / (entity.getExamquestionNum()))*100;
            progressBar.setProgress((int) doneRate);
            // Html.fromHtml lets markup inside the q_m_true_exam_info resource style the text.
            String  string = getResources().getString(R.string.q_m_true_exam_info, entity.getHasdoneNum(), entity.getExamquestionNum(), entity.getAvgScore(), entity.getAdviseAnswerTime());
            tvChapterHint1.setText(Html.fromHtml(string));
        }

    }

    public void setDatas(TrueSubjectInfo.DataEntity entity,boolean hasCache) {

        setDatas(entity);
        // Made visible only here. The text reads "cached" when hasCache is true and "not cached"
        // otherwise.
        ivChapterCacheStatus.setVisibility(View.VISIBLE);
        if(hasCache){
            ivChapterCacheStatus.setText("已缓存");
        }else {
            ivChapterCacheStatus.setText("未缓存");
        }
    }
}
