/*
 * Holds the views of one downloading summary row: the downloading count, name, speed, content
 * layout and divider line. ButterKnife.bind in the constructor assigns all five annotated fields
 * from itemView.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoAdminDownloadingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_downloading_count)
    TextView txtDownloadingCount;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_speed)
    TextView txtSpeed;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.line)
    View line;

    public VideoAdminDownloadingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
