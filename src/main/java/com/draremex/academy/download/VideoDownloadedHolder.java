package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ResourceIds;

/**
 * Row views bound by ButterKnife from the ids below. Fields are package-visible so the binding
 * class can set them directly.
 */
public class VideoDownloadedHolder extends RecyclerView.ViewHolder {

    @BindView(ResourceIds.IdRes.imv_check)
    ImageView imvCheck;
    @BindView(ResourceIds.IdRes.txt_name)
    TextView txtName;
    @BindView(ResourceIds.IdRes.txt_video_size)
    TextView txtVideoSize;
    @BindView(ResourceIds.IdRes.txt_video_record)
    TextView txtVideoRecord;
    @BindView(ResourceIds.IdRes.layout_content)
    LinearLayout layoutContent;
    @BindView(ResourceIds.IdRes.line)
    View line;
    @BindView(ResourceIds.IdRes.space)
    View space;

    public VideoDownloadedHolder(View itemView) {
        super(itemView);
        // All fields are set here, before any bind; a missing id fails at creation.
        ButterKnife.bind(this, itemView);
    }
}
