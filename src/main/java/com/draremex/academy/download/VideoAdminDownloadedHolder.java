/*
 * Holds the views of one downloaded-video row: a check icon, name, label, count, size text,
 * divider line and clickable content layout. ButterKnife.bind in the constructor fills every
 * annotated field by its id, so all fields are ready as soon as construction returns.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoAdminDownloadedHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.imv_check)
    ImageView imvCheck;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.txt_download_size)
    TextView txtDownloadSize;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    public VideoAdminDownloadedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
