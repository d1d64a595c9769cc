/*
 * A download list row for one DownloadInfo that shows the file name and its formatted size. In
 * edit mode it shows a check icon for the item's selection state in place of the size. getLayoutId
 * gives AbsLinearLayout the row layout. setData passes the entity to the superclass and then fills
 * the bound views, which must already be bound.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPPTDownload extends AbsLinearLayout<DownloadInfo> {

    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    public ImageView ivDownloadCheck;

    public ItemPPTDownload(Context context) {
        super(context);
    }

    public ItemPPTDownload(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPPTDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemPPTDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_content;
    }

    @Override
    public void setData(DownloadInfo entity) {
        super.setData(entity);
        tvDownloadTitle.setText(entity.getName());
		// The size text is set in both modes, even though edit mode hides it.
		tvDownloadInfo.setText(StringUtils.formatFileSize(entity.getSize()));
        // Each branch sets the visibility of both the info text and the check icon, so reusing the
        // row after the mode changes leaves neither one wrongly shown. For example, a selected
        // item in edit mode shows the check drawable with no size.
        if(entity.isEditModel()){
            ivDownloadCheck.setVisibility(View.VISIBLE);
            tvDownloadInfo.setVisibility(View.GONE);
            if(entity.isSelected()){
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
            }else{
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
            }
        }else{
            ivDownloadCheck.setVisibility(View.GONE);
            tvDownloadInfo.setVisibility(View.VISIBLE);
        }


    }
}
