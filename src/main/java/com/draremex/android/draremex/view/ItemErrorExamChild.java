/*
 * One row in a list of wrong answers, built on AbsLinearLayout with the
 * item_download_content_white layout. The three setters fill the title and an info line that puts
 * the position into the unit_exam string. setCustomData and setCollectionData then hide the info
 * line with GONE. setCustomData1 leaves its visibility alone. A row first filled by one of the
 * hiding setters and then by setCustomData1 therefore keeps the info line hidden.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.android.draremex.domain.CollectionInfo;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 错题本子项
 */
public class ItemErrorExamChild extends AbsLinearLayout<ExamRecord> {

    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    ImageView ivDownloadCheck;

    public ItemErrorExamChild(Context context) {
        super(context);
    }

    public ItemErrorExamChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemErrorExamChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemErrorExamChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Supplies item_download_content_white as this row's layout id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_download_content_white;
    }

    public void setCustomData(ExamRecord data, int position) {
        tvDownloadTitle.setText(data.getPartTitle());
        tvDownloadInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.unit_exam, position));
        // GONE hides the info line and removes it from layout, so the text set just above is not
        // displayed.
        tvDownloadInfo.setVisibility(GONE);
    }

    /**
     * The position is a long here, unlike the int in the other setters, and it is passed straight
     * to the unit_exam format.
     */
    public void setCustomData1(String data, long position) {
        tvDownloadTitle.setText(data);
        tvDownloadInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.unit_exam, position));
    }
    public void setCollectionData(CollectionInfo data, int position) {
        tvDownloadTitle.setText(data.getPartTitle());
        tvDownloadInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.unit_exam, position));
        tvDownloadInfo.setVisibility(GONE);
    }

}
