/*
 * Shows one DownloadInfo as a list row with a title, a size or progress text, a selection check
 * used in edit mode, and a controller icon. setData keeps the item, fills the title and size, and
 * applies edit mode and selection. It then calls refresh, which rewrites the info text and the
 * controller icon from the download status. refresh can also be called alone later to update the
 * same item while its status or progress changes. getLayoutId names the layout for the
 * AbsLinearLayout base.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPPTDownloading extends AbsLinearLayout<DownloadInfo> {

    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_controller)
    ImageView ivDownloadController;
    @Bind(R.id.iv_download_check)
    public ImageView ivDownloadCheck;
    @Bind(R.id.rl_download_controller)
    public RelativeLayout rlDownloadController;
    /**
     * Holds the item last passed to setData. refresh reads it and sets it to null on DELETE, after
     * which refresh returns early until setData runs again.
     */
    private DownloadInfo data;

    

    public ItemPPTDownloading(Context context) {
        super(context);
    }

    public ItemPPTDownloading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPPTDownloading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemPPTDownloading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_downloading_content;
    }

    @Override
    public void setData(DownloadInfo data) {
        super.setData(data);
        this.data = data;

        tvDownloadTitle.setText(data.getName());

        // This size text is replaced by refresh for the WAITING, START, LOADING and DONE states.
        tvDownloadInfo.setText(StringUtils.formatFileSize(data.getSize()));
        // In edit mode the check icon replaces the info text, and its image follows isSelected.
        if (data.isEditModel()) {
            ivDownloadCheck.setVisibility(View.VISIBLE);
            tvDownloadInfo.setVisibility(View.GONE);
            if (data.isSelected()) {
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
            } else {
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
            }
        } else {
            ivDownloadCheck.setVisibility(View.GONE);
            tvDownloadInfo.setVisibility(View.VISIBLE);
        }

        // Runs last, so its visibility choices for tvDownloadInfo override the edit-mode branch.
        // For example, an edit-mode item in LOADING ends with the info text visible.
        refresh();

    }


    /**
     * Rewrites the info text and the controller icon from the held item's status. It does nothing
     * when no item is held.
     */
    public void refresh() {
        if (data == null) {
            return;
        }

        switch (data.getStatus()) {
            case WAITING:
                tvDownloadInfo.setText("等待中");
                tvDownloadInfo.setVisibility(View.VISIBLE);
                ivDownloadController.setVisibility(View.GONE);
                break;
            case START:
            case LOADING:
                // Shows downloaded bytes over total bytes, both formatted by formatFileSize.
                String loadStatus = StringUtils.formatFileSize(data.getProgress()) + "/" + StringUtils.formatFileSize(data.getSize());
                tvDownloadInfo.setText(loadStatus);
                tvDownloadInfo.setVisibility(View.VISIBLE);
                ivDownloadController.setVisibility(View.GONE);
                break;
            // Paused and failed items show only the controller icon and hide the info text.
            case PAUSE:
            case ERROR:
                tvDownloadInfo.setVisibility(View.GONE);
                ivDownloadController.setVisibility(View.VISIBLE);
                break;
            case DONE:
                tvDownloadInfo.setText(StringUtils.formatFileSize(data.getSize()));
                tvDownloadInfo.setVisibility(View.VISIBLE);
                ivDownloadController.setVisibility(View.GONE);
                MyLog.d("download finish");
                break;
            // Changes no view. It only drops the item, so later calls return at the null check.
            case DELETE:
                data = null;
                break;
        }
    }


}
