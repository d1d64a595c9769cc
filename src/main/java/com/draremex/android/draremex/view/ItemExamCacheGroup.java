/*
 * Group header for a cached exam chapter, bound to ExamChapterInfo.DataEntity and drawn with
 * item_cache_title_white. Once the binder has filled the fields, setCustomData shows the chapter's
 * name as the title and hides the info line.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.android.draremex.domain.ExamChapterInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemExamCacheGroup extends AbsLinearLayout<ExamChapterInfo.DataEntity> {
    @Bind(R.id.tv_header_title)
    TextView tv_header_title;
    @Bind(R.id.tv_header_info)
    TextView tvHeaderInfo;
    @Bind(R.id.iv_header_check)
    ImageView ivHeaderCheck;
    @Bind(R.id.ll_download_header_box)
    LinearLayout llDownloadHeaderBox;
    public ItemExamCacheGroup(Context context) {
        super(context);
    }

    public ItemExamCacheGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemExamCacheGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemExamCacheGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cache_title_white;
    }

    /**
     * The title is the entity's name, and the info line is hidden on every call, so the header
     * carries a single line of text. Calling this before binding throws, because tv_header_title
     * is still null.
     */
    public void setCustomData(ExamChapterInfo.DataEntity data, boolean isTitleShowSize) {
        tv_header_title.setText(data.getName());
        tvHeaderInfo.setVisibility(GONE);
    }

}
