/*
 * Binds one download record to a list row showing its name, sizes, a status line, a progress bar
 * and a selection check box. setData fills the whole row. refresh redraws only the status text and
 * colour, plus the progress for active downloads, so it can be called again as a download
 * advances. showEditModel toggles the check box area for edit mode, while the check image itself
 * follows the record's selected flag.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloadView extends AbsLinearLayout<VideoDownload> {
    @BindView(R.id.tv_check)
    public ImageView tvCheck;
    @BindView(R.id.tv_check_box)
    public RelativeLayout tvCheckBox;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_video_size)
    public TextView tvVideoSize;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.pb_progress)
    public ProgressBar pbProgress;
    @BindView(R.id.content)
    public View content;
    /**
     * The record last passed to setData, exposed so callers can tell which download this row
     * shows.
     */
    private VideoDownload downloadInfo;

    public ItemVideoDownloadView(Context context) {
        super(context);
    }

    public ItemVideoDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemVideoDownloadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_downloading;
    }


    public VideoDownload getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void setData(VideoDownload data) {
        super.setData(data);
        this.downloadInfo = data;
        tvName.setText(data.getName());
        tvVideoSize.setVisibility(VISIBLE);
        // refresh can set progress before the bar's max is set below, so setProgressSize runs
        // again after setMax to place the progress against the real total.
        refresh(downloadInfo);

        if (data.isSelected()) {
            tvCheck.setImageResource(R.drawable.edit_checked);
        } else {
            tvCheck.setImageResource(R.drawable.edit_normal);
        }

        // Max and progress are both the long byte counts cast to int, so the bar fills by
        // downloaded over total: 500,000 of 2,000,000 bytes shows a quarter.
        pbProgress.setMax((int)data.getFileSize());
        setProgressSize(downloadInfo);
        tvSize.setText(FileUtils.formatFileSize(data.getFileSize()));
    }

    /**
     * Null input leaves the row unchanged. Statuses other than the six listed keep the grey colour
     * and whatever text was there before.
     */
    public void refresh(VideoDownload data) {
        if (data != null) {
            // The colour is reset to grey first because ERROR switches it to the failure colour,
            // and a later refresh with another status must not keep that colour.
            tvStatus.setTextColor(getResources().getColor(R.color.grayFontColor));
            switch (data.getDownloadStatus()) {
                case START:
                case LOADING:
                    setProgressSize(data);
                    // Speed is divided by 1000 before formatting with 2 as the digit argument, so
                    // 25600 becomes 25.6 followed by KB/S.
                    tvStatus.setText(StringUtils.formatDecimal(data.getSpeed() / 1000f, 2) + "KB/S");
                    break;
                case WAITING:
                    tvStatus.setText(R.string.wait_download);
                    break;
                case PAUSE:
                    tvStatus.setText(R.string.paused);
                    break;
                case ERROR:
                    tvStatus.setText(R.string.download_fail);
                    tvStatus.setTextColor(getResources().getColor(R.color.downLoadFailColor));
                    break;
                case DONE:
                    tvStatus.setText(R.string.already_download);
                    break;
            }
        }

    }

    /**
     * Writes "downloaded/total" in formatted sizes and moves the bar. It is called from both
     * setData and refresh.
     */
    private void setProgressSize(VideoDownload data) {
        if (data != null) {
            tvVideoSize.setText(FileUtils.formatFileSize(data.getDownloadProgress()) + "/" + FileUtils.formatFileSize(data.getFileSize()));
            pbProgress.setProgress((int) data.getDownloadProgress());
        }
    }

    public void showEditModel(boolean isShow) {
        if (isShow) {
            tvCheckBox.setVisibility(VISIBLE);
        } else {
            tvCheckBox.setVisibility(GONE);
        }
    }
}
