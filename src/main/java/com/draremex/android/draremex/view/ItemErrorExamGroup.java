/*
 * Header row that shows a subject title taken from either an ExamRecord or a CollectionInfo, using
 * the item_cache_title_white layout. The four annotated fields are filled by the matching binder.
 * Each setter then writes the title and hides the info line.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.android.draremex.domain.CollectionInfo;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemErrorExamGroup extends AbsLinearLayout<ExamRecord> {
    /**
     * The field keeps its snake_case name, and the binder's error text quotes it exactly as
     * written.
     */
    @Bind(R.id.tv_header_title)
    TextView tv_header_title;
    @Bind(R.id.tv_header_info)
    TextView tvHeaderInfo;
    @Bind(R.id.iv_header_check)
    ImageView ivHeaderCheck;
    @Bind(R.id.ll_download_header_box)
    LinearLayout llDownloadHeaderBox;
    public ItemErrorExamGroup(Context context) {
        super(context);
    }

    public ItemErrorExamGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemErrorExamGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemErrorExamGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        // ItemExamCacheGroup returns the same layout, so both binders look up the same four ids.
        return R.layout.item_cache_title_white;
    }


    /**
     * Only the subject title stays visible, because the info line is set to GONE on every call.
     * The fields must already be bound, or the first line throws a NullPointerException.
     */
    public void setCustomData(ExamRecord examRecord, boolean isTitleShowSize) {
        tv_header_title.setText(examRecord.getSubjectTitle());
        tvHeaderInfo.setVisibility(GONE);
    }

    /**
     * Gives the same result as setCustomData, but reads the subject title from a CollectionInfo,
     * so one header view can serve both kinds of list.
     */
    public void setCollectionData(CollectionInfo collectionInfo, boolean isTitleShowSize) {
        tv_header_title.setText(collectionInfo.getSubjectTitle());
        tvHeaderInfo.setVisibility(GONE);
    }
}
