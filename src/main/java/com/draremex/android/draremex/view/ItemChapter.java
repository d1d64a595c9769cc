/*
 * A horizontal row that shows one ExamChapterInfo.DataEntity. Every constructor calls init, which
 * inflates item_chapter into this layout and binds the five child views through ButterKnife.
 * setData fills the title, the three hints and the status icon. Layout and ids come from the app's
 * R class, while strings and drawables come from cn.dalmevia.resource.R.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.draremex.domain.ExamChapterInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Story : 考试列表项
 */
public class ItemChapter extends LinearLayout {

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

    public ItemChapter(Context context) {
        super(context);
        init();
    }

    public ItemChapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemChapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // 设置布局水平方向
        setOrientation(LinearLayout.HORIZONTAL);
        // 加载布局
        View.inflate(getContext(), R.layout.item_chapter, this);
        // The view is both target and source, so the ids are looked up among the children just
        // inflated into it; the binding must follow the inflate call.
        ButterKnife.bind(this, this);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemChapter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setData(ExamChapterInfo.DataEntity data, boolean isUp) {
        tvChapterTitle.setText(data.getName());
        // TextUtils.isEmpty is true for null and "", so an item with no rate gets exam_hint3 with
        // only the tested count. A present rate selects exam_hint1, formatted with both the count
        // and the rate.
        if (TextUtils.isEmpty(data.getCorrectRate())) {
            tvChapterHint1.setText(getResources().getString(cn.dalmevia.resource.R.string.exam_hint3, data.getTestCusNum()));
        } else {
            tvChapterHint1.setText(getResources().getString(cn.dalmevia.resource.R.string.exam_hint1, data.getTestCusNum(), data.getCorrectRate()));
        }
        tvChapterHint3.setText(getResources().getString(cn.dalmevia.resource.R.string.exam_hint2, data.getExamNum()));
        // String.valueOf is needed because setText with a bare int would treat the number as a
        // resource id.
        tvChapterHint2.setText(String.valueOf(data.getHasdoneNum()));
        // isUp picks the exam_up drawable for true and exam_down for false.
        if (isUp) {
            ivChapterStatus.setImageResource(cn.dalmevia.resource.R.drawable.exam_up);
        } else {
            ivChapterStatus.setImageResource(cn.dalmevia.resource.R.drawable.exam_down);
        }
    }
}
