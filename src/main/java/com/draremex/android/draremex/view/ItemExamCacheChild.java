/*
 * Child row listing one outline entry under a cached exam chapter, built from the
 * item_download_content_white layout. After binding, either setter writes a title and a
 * count-based info line. setCustomData takes an outline entity, while setCustomData1 takes a plain
 * title and hides the info line.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.android.draremex.domain.ExamChapterInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemExamCacheChild extends AbsLinearLayout<ExamChapterInfo.DataEntity.OutlineTreeVosEntity> {
    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    ImageView ivDownloadCheck;
    public ItemExamCacheChild(Context context) {
        super(context);
    }

    public ItemExamCacheChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemExamCacheChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemExamCacheChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_content_white;
    }

    /**
     * count fills the placeholder of the unit_exam string. With a count of 12, for example, the
     * info line shows that resource text with 12 inserted, and the title is the entry's name.
     */
    public void setCustomData(ExamChapterInfo.DataEntity.OutlineTreeVosEntity outlineTreeVosEntity, int count) {
        tvDownloadTitle.setText(outlineTreeVosEntity.getName());
        // The format string comes from the cn.dalmevia.resource package, not from the app's own R.
        tvDownloadInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.unit_exam, count));
    }

    /**
     * Here count is a long rather than an int. The info text is still formatted, but the line is
     * set to GONE right after, so only the title shows.
     */
    public void setCustomData1(String title, long count) {
        tvDownloadTitle.setText(title);
        tvDownloadInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.unit_exam, count));
        tvDownloadInfo.setVisibility(View.GONE);
    }

}
