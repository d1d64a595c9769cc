/*
 * A horizontal LinearLayout that inflates item_part into itself and shows one chapter entry: its
 * name, tested count with an optional correct rate, exam count and done count. Each constructor
 * ends in init, which sets the orientation, inflates the layout with this as parent, and binds the
 * annotated fields. Because of that, setData can be called right after construction. Subclasses
 * override init and setData and use the package-visible fields directly.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.draremex.domain.ExamChapterInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPart extends LinearLayout{
    @Bind(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @Bind(R.id.tv_chapter_hint1)
    TextView tvChapterHint1;
    @Bind(R.id.tv_chapter_hint2)
    TextView tvChapterHint2;
    @Bind(R.id.tv_chapter_hint3)
    TextView tvChapterHint3;
    @Bind(R.id.iv_chapter_status)
    ImageView ivChapterStatus;
    @Bind(R.id.pb_item_progress)
    ProgressBar progressBar;
    @Bind(R.id.iv_chapter_cache_status)
    TextView ivChapterCacheStatus;

    @Bind(R.id.ll_part_bottom_box)
    LinearLayout ll_part_bottom_box;

    @Bind(R.id.ll_part_root_box)
    LinearLayout ll_part_root_box;

    public ItemPart(Context context) {
        super(context);
        init();
    }

    /**
     * Overridable and called from every constructor. A subclass override therefore runs before
     * that subclass's own field initializers have run.
     */
    protected void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.item_part, this );
        // Must follow inflate, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this, this);
    }

    public ItemPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    @TargetApi(11)
    public ItemPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ItemPart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public void setData(ExamChapterInfo.DataEntity.OutlineTreeVosEntity entity) {
        tvChapterTitle.setText(entity.getName());
        // With no correct rate, the first hint uses exam_hint3 with only the tested count.
        // Otherwise it uses exam_hint1 with both the count and the rate.
        if(TextUtils.isEmpty(entity.getCorrectRate())){
            String hint3 = getResources().getString(cn.dalmevia.resource.R.string.exam_hint3, entity.getTestCusNum());
            tvChapterHint1.setText(hint3);
        }else{
            tvChapterHint1.setText(getResources().getString(cn.dalmevia.resource.R.string.exam_hint1,entity.getTestCusNum(),entity.getCorrectRate()));
        }
        // The third hint view shows exam_hint2 with the exam count, while the second hint shows
        // the plain done count.
        tvChapterHint3.setText(getResources().getString(cn.dalmevia.resource.R.string.exam_hint2,entity.getExamNum()));
        tvChapterHint2.setText(String.valueOf(entity.getHasdoneNum()));

        // Chapter entries never show the cache label. ItemTureExamPart's two-argument setDatas is
        // what shows it.
        ivChapterCacheStatus.setVisibility(View.GONE);




    }


}
