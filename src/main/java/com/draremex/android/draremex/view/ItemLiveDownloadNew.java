/*
 * Row for one download in the cache list, drawn from item_cache_management_caching. setData stores
 * the DownloadInfo, writes the numbered name, size and check icon, and calls refresh. refresh maps
 * the download's status to a status label, a controller icon and a progress or speed text.
 * showEditModel switches the row between a selection view with a checkbox and size, and a status
 * view with controls. setPosition must be called before setData for the number prefix to be
 * correct.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 下载的itemview
 */
public class ItemLiveDownloadNew extends AbsLinearLayout<DownloadInfo> {

    /**
     * Public so that code outside the package can set the selection icon or attach listeners.
     */
    @Bind(R.id.tv_check)
    public ImageView tvCheck;
    @Bind(R.id.tv_check_box)
    RelativeLayout tvCheckBox;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_download_status_box)
    View rlDownloadStatusBox;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    @Bind(R.id.tv_study_progress)
    TextView tvStudyProgress;
    @Bind(R.id.iv_controller)
    ImageView ivController;
    @Bind(R.id.rl_controller_box)
    public RelativeLayout rlControllerBox;
    /**
     * Holds the download shown by the row, set in setData. refresh sets it to null when the status
     * is DELETE.
     */
    private DownloadInfo downloadInfo;
    /**
     * Starts at 0, so a row whose position was never set shows a 0 prefix.
     */
    private int position;

    public ItemLiveDownloadNew(Context context) {
        super(context);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cache_management_caching;
    }

    /**
     * Returns null after a DELETE status has gone through refresh.
     */
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void setData(DownloadInfo downloadInfo) {
        super.setData(downloadInfo);
        this.downloadInfo = downloadInfo;
        // With position 3 and name Lecture, the title reads 3.Lecture.
        tvName.setText(position + "." + downloadInfo.getName());
        refresh();
        // The selection icon follows isSelected every time data is set, so reused rows don't keep
        // a previous item's check state.
        if (downloadInfo.isSelected()) {
            tvCheck.setImageResource(cn.dalmevia.resource.R.drawable.cache_selection);
        } else {
            tvCheck.setImageResource(cn.dalmevia.resource.R.drawable.cache_select_default);
        }
        setProgressSize();
        // The size text is always written, but it is only visible in edit mode (see
        // showEditModel).
        tvSize.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
        pbProgress.setMax(100);
    }

    /**
     * Can be called on its own whenever the download changes. With no download set, it only logs
     * and leaves the views as they are.
     */
    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
        } else {
            // The log line calls getStatus().name(), so a download with no status fails here
            // before the switch.
            MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());
            // The bar shows the 0–100 percent for every status.
            pbProgress.setProgress(downloadInfo.getPrecent());
            // Only START and LOADING show the live percentage text. With 42 percent,
            // tvStudyProgress reads 42%, and the controller shows the pause icon.
            switch (downloadInfo.getStatus()) {
                case START:
                case LOADING:
                    tvStatus.setText(cn.dalmevia.resource.R.string.current_download);
                    setProgressSize();
                    tvStudyProgress.setVisibility(View.VISIBLE);
                    ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_pause);
                    tvStudyProgress.setText(downloadInfo.getPrecent() + "%");
                    break;
                // PAUSE and ERROR both show the start icon so the user can resume, and both
                // replace the percentage with the idle speed text.
                case PAUSE:
                    tvStatus.setText(cn.dalmevia.resource.R.string.paused);
                    ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_start);
                    hiddenSpeed();
                    break;
                // DELETE changes no views and only forgets the download, so later refresh calls
                // log the null case and setProgressSize does nothing.
                case DELETE:
                    downloadInfo = null;
                    break;
                case ERROR:
                    tvStatus.setText(cn.dalmevia.resource.R.string.download_fail);
                    ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_start);
                    hiddenSpeed();
                    break;
                // DONE leaves the controller icon as it was from the previous status.
                case DONE:
                    tvStatus.setText(cn.dalmevia.resource.R.string.already_download);
                    hiddenSpeed();
                    break;
                // A waiting download keeps the pause icon, the same as an active one.
                case WAITING:
                    tvStatus.setText(cn.dalmevia.resource.R.string.wait_download);
                    ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_pause);
                    hiddenSpeed();
                    break;
            }
        }
    }

    /**
     * Replaces the percentage text with a zero speed for every status that is not actively
     * loading.
     */
    private void hiddenSpeed() {
        tvStudyProgress.setText("0K/S");
    }

    /**
     * The null check covers rows whose download was cleared by a DELETE status.
     */
    private void setProgressSize() {
        if (downloadInfo != null)
            pbProgress.setProgress(downloadInfo.getPrecent());
    }

    /**
     * Edit mode shows the checkbox and size and hides the status and controls. Normal mode
     * reverses this and reapplies the progress from the stored download.
     */
    public void showEditModel(boolean isEdit) {
        if (isEdit) {
            tvCheckBox.setVisibility(View.VISIBLE);
            tvSize.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(GONE);
            rlControllerBox.setVisibility(GONE);
        } else {
            tvCheckBox.setVisibility(GONE);
            tvStatus.setVisibility(VISIBLE);
            tvSize.setVisibility(GONE);
            rlControllerBox.setVisibility(VISIBLE);
            setProgressSize();
        }
    }

    /**
     * Only used by the next setData call to build the name prefix, so it has no effect on a row
     * that is already filled.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
