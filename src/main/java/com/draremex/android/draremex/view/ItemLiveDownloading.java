/*
 * A download list row for one VodDownLoadEntity. It shows the entity's subject, a delete icon, and
 * one of three things chosen from the download status: a "complete" label, a pause icon, or the
 * progress percentage. getLayoutId gives AbsLinearLayout the row layout. setData passes the entity
 * to the superclass first and then fills the bound views. Those views must already be bound when
 * setData runs, because it uses them directly.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemLiveDownloading extends AbsLinearLayout<VodDownLoadEntity> {

    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    public ImageView ivDownloadCheck;
    @Bind(R.id.iv_download_controller)
    ImageView ivDownloadController;
    @Bind(R.id.rl_download_controller)
    public RelativeLayout rlDownloadController;

    public ItemLiveDownloading(Context context) {
        super(context);
    }

    public ItemLiveDownloading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLiveDownloading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemLiveDownloading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout must contain every id bound above, since a missing id fails at bind time.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_downloading_content;
    }

    @Override
    public void setData(VodDownLoadEntity entity) {
        super.setData(entity);
        tvDownloadTitle.setText(entity.getVodSubject());
        // The delete icon is shown for every status, so the row can always be removed.
        ivDownloadCheck.setVisibility(View.VISIBLE);
        ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.edit_delete);
        // The status is an int compared with the int value of each VodDownLoadStatus constant; the
        // order is finished first, then stopped, then everything else.
        int status = entity.getnStatus();
        // Each branch sets the visibility of both the info text and the controller icon. Calling
        // setData again on the same row after the status changes therefore leaves no stale view
        // showing.
        if(VodDownLoadStatus.FINISH.getStatus() == status) {
            tvDownloadInfo.setText(cn.dalmevia.resource.R.string.download_complete);
            tvDownloadInfo.setVisibility(View.VISIBLE);
            ivDownloadController.setVisibility(View.GONE);
        } else if(VodDownLoadStatus.STOP.getStatus() == status){
            tvDownloadInfo.setVisibility(View.GONE);
            ivDownloadController.setVisibility(View.VISIBLE);
            ivDownloadController.setImageResource(cn.dalmevia.resource.R.drawable.download_pause);
        } else {
            tvDownloadInfo.setVisibility(View.VISIBLE);
            ivDownloadController.setVisibility(View.GONE);
            tvDownloadInfo.setText(entity.getnPercent()+"%");
        }

    }
}
