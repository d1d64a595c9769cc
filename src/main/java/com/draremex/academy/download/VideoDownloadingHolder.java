package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ResourceIds;

/**
 * Views for one row in RecordDownloadingAdapter, bound by ButterKnife from the ids below. Fields
 * are package-visible because the adapter and the binding class use them directly.
 */
public class VideoDownloadingHolder extends RecyclerView.ViewHolder {

    @BindView(ResourceIds.IdRes.imv_check)
    ImageView imvCheck;
    @BindView(ResourceIds.IdRes.txt_name)
    TextView txtName;
    @BindView(ResourceIds.IdRes.pb_progress)
    ProgressBar pbProgress;
    @BindView(ResourceIds.IdRes.imv_failed_flag)
    ImageView imvFailedFlag;
    @BindView(ResourceIds.IdRes.txt_status)
    TextView txtStatus;
    @BindView(ResourceIds.IdRes.txt_video_size)
    TextView txtVideoSize;
    @BindView(ResourceIds.IdRes.txt_redownload)
    TextView txtRedownload;
    @BindView(ResourceIds.IdRes.layout_content)
    LinearLayout layoutContent;
    @BindView(ResourceIds.IdRes.space)
    View space;

    public VideoDownloadingHolder(View itemView) {
        super(itemView);
        // Binding here means the adapter can use any field from the first bind on.
        ButterKnife.bind(this, itemView);
    }
}
