/*
 * Holds the views of one finished-download row: a check icon, name, size text, record text,
 * content layout, divider line and top spacer. The constructor binds all seven fields from
 * itemView through ButterKnife, so they can be used right after construction.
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

public class VideoDownloadedHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imv_check)
    ImageView imvCheck;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_video_size)
    TextView txtVideoSize;
    @BindView(R.id.txt_video_record)
    TextView txtVideoRecord;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.space)
    View space;

    public VideoDownloadedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
