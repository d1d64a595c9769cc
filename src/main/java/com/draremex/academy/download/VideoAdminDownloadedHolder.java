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
 * Row views bound by ButterKnife from the ids below. Fields are package-visible because the
 * binding class assigns them directly.
 */
public class VideoAdminDownloadedHolder extends RecyclerView.ViewHolder {

    @BindView(ResourceIds.IdRes.line)
    View line;
    @BindView(ResourceIds.IdRes.imv_check)
    ImageView imvCheck;
    @BindView(ResourceIds.IdRes.txt_name)
    TextView txtName;
    @BindView(ResourceIds.IdRes.txt_label)
    TextView txtLabel;
    @BindView(ResourceIds.IdRes.txt_count)
    TextView txtCount;
    @BindView(ResourceIds.IdRes.txt_download_size)
    TextView txtDownloadSize;
    @BindView(ResourceIds.IdRes.layout_content)
    LinearLayout layoutContent;

    public VideoAdminDownloadedHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets every field before the adapter uses them; a layout
        // missing any id fails here.
        ButterKnife.bind(this, itemView);
    }
}
