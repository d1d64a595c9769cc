/*
 * Displays one download entry as a list row: a numbered name, a progress bar, downloaded/total
 * size, a status label, speed, a selection check and a start/pause control. setData stores the
 * DownloadInfo and fills every view. refresh redraws the status parts from the stored entry and
 * can be called again as the download moves. showEditModel switches between the progress layout
 * and a selection layout. setPosition must be called before setData, because the number prefix is
 * read only while setData runs.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloadNew extends AbsLinearLayout<DownloadInfo> {

    @Bind(R.id.tv_check)
    public ImageView tvCheck;
    @Bind(R.id.tv_check_box)
    RelativeLayout tvCheckBox;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_video_size)
    TextView tvVideoSize;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_download_status_box)
    LinearLayout rlDownloadStatusBox;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    @Bind(R.id.tv_study_progress)
    TextView tvStudyProgress;
    @Bind(R.id.iv_controller)
    ImageView ivController;
    @Bind(R.id.rl_controller_box)
    public RelativeLayout rlControllerBox;

    /**
     * Entry shown by this row. setData sets it, and refresh clears it when the status is DELETE,
     * after which refresh and setProgressSize return early.
     */
    private DownloadInfo downloadInfo;
    /**
     * Number shown in front of the name; it stays zero until setPosition runs.
     */
    private int position;

    public ItemVideoDownloadNew(Context context) {
        super(context);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Class<Hack> c = Hack.class;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id handed to the base class for this row.
        return R.layout.item_cache_management_caching;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void setData(DownloadInfo data) {
        super.setData(data);
        this.downloadInfo = data;
        // Prefixes the name with the stored position, so position 3 and name "Intro" give
        // "3.Intro". A position set after this line only shows after the next setData.
        tvName.setText(position + "." +downloadInfo.getName());
        tvVideoSize.setVisibility(VISIBLE);
        // The bar's max is set from the size first, so the progress set inside refresh is not
        // clamped to the max from the previous binding.
        pbProgress.setMax((int) data.getSize());
        // refresh sets the status text and controller icon for the new entry. The bar progress it
        // sets is set again by setProgressSize below, together with the size text.
        refresh();
        // The check icon is chosen from the entry's selected flag on every bind, so a reused row
        // does not keep the previous entry's icon.
        if (data.isSelected()) {
            tvCheck.setImageResource(cn.dalmevia.resource.R.drawable.cache_selection);
        } else {
            tvCheck.setImageResource(cn.dalmevia.resource.R.drawable.cache_select_default);
        }
        setProgressSize();
        // tvSize shows only the total size, and showEditModel makes it visible only in edit mode.
        tvSize.setText(StringUtils.formatFileSize(data.getSize()));
    }

    /**
     * Redraws the progress, status label, controller icon and speed text from the stored entry,
     * without rebinding the name or check icon.
     */
    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
            return;
        }
        MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());
        // Narrows the long progress to int to match the bar's max, which setData set from the
        // size.
        pbProgress.setProgress((int) downloadInfo.getProgress());
        switch (downloadInfo.getStatus()) {
            // Running downloads show the live speed. WAITING, PAUSE, ERROR and DONE reset the
            // speed text through hiddenSpeed, and DELETE leaves it as it was.
            case START:
            case LOADING:
                tvStatus.setText(cn.dalmevia.resource.R.string.current_download);
                setProgressSize();
                tvStudyProgress.setVisibility(VISIBLE);
                ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_pause);
                // The speed is formatted to two decimals with a K/S suffix appended.
                tvStudyProgress.setText(StringUtils.formatDecimal(downloadInfo.getSpeed(), 2) + "K/S");
                break;
            case WAITING:
                tvStatus.setText(cn.dalmevia.resource.R.string.wait_download);
                ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_pause);
                hiddenSpeed();
                break;
            case PAUSE:
                tvStatus.setText(cn.dalmevia.resource.R.string.paused);
                ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_start);
                hiddenSpeed();
                break;
            case ERROR:
                tvStatus.setText(cn.dalmevia.resource.R.string.download_fail);
                ivController.setImageResource(cn.dalmevia.resource.R.drawable.cache_start);
                hiddenSpeed();
                break;
            // DONE leaves the controller icon as the previous state set it.
            case DONE:
                tvStatus.setText(cn.dalmevia.resource.R.string.already_download);
                hiddenSpeed();
                break;
            // Drops the stored entry, so later refresh and setProgressSize calls return early and
            // the views keep their last content.
            case DELETE:
                downloadInfo = null;
                break;
        }
    }

    /**
     * Resets the speed text to "0K/S" instead of changing the view's visibility.
     */
    private void hiddenSpeed() {
        tvStudyProgress.setText("0K/S");
    }

    /**
     * Writes "downloaded/total" through formatFileSize and moves the bar to the downloaded amount.
     * Does nothing when no entry is stored.
     */
    private void setProgressSize() {
        if (downloadInfo == null) {
            return;
        }
        tvVideoSize.setText(StringUtils.formatFileSize(downloadInfo.getProgress()) + "/" + StringUtils.formatFileSize(downloadInfo.getSize()));
        pbProgress.setProgress((int) downloadInfo.getProgress());
    }

    /**
     * Edit mode shows the selection box and the total size, replaces the progress text with the
     * "subject-parent" names, and hides the status and controller. Leaving edit mode restores
     * those views and rewrites the progress text through setProgressSize.
     */
    public void showEditModel(boolean isEditModel) {
        if (isEditModel) {
            tvCheckBox.setVisibility(VISIBLE);
            // With no stored entry, tvVideoSize keeps whatever text it had before.
            if (downloadInfo != null) {
                tvVideoSize.setText(downloadInfo.getSubjectName() + "-" + downloadInfo.getParentName());
            }
            tvSize.setVisibility(VISIBLE);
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
     * Stores the number that the next setData uses as the name prefix.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
