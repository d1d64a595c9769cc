/*
 * Holds the views of one in-progress download row as RecordDownloadingAdapter fills it: a check
 * icon, name, progress bar, failure flag, status text, size text, redownload text, content layout
 * and top spacer. ButterKnife.bind in the constructor assigns all nine fields, and the adapter
 * shows the failure flag and redownload text only for failed items.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDownloadingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imv_check)
    ImageView imvCheck;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.imv_failed_flag)
    ImageView imvFailedFlag;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_video_size)
    TextView txtVideoSize;
    @BindView(R.id.txt_redownload)
    TextView txtRedownload;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.space)
    View space;

    public VideoDownloadingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
