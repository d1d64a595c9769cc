package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ResourceIds;

/**
 * Row views bound by ButterKnife from the ids below. Fields are package-visible so the binding
 * class can assign them.
 */
public class VideoAdminDownloadingHolder extends RecyclerView.ViewHolder {

    @BindView(ResourceIds.IdRes.txt_downloading_count)
    TextView txtDownloadingCount;
    @BindView(ResourceIds.IdRes.txt_name)
    TextView txtName;
    @BindView(ResourceIds.IdRes.txt_speed)
    TextView txtSpeed;
    @BindView(ResourceIds.IdRes.layout_content)
    LinearLayout layoutContent;
    @BindView(ResourceIds.IdRes.line)
    View line;

    public VideoAdminDownloadingHolder(View itemView) {
        super(itemView);
        // Binds in the constructor, so a layout missing any id fails at creation.
        ButterKnife.bind(this, itemView);
    }
}
