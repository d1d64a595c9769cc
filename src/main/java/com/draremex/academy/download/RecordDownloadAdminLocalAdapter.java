/*
 * Renders a list of local files as rows showing each file's name, formatted size and last-modified
 * date. Tapping a row opens LocalPlayerActivity for that file, passing its absolute path and name
 * as extras.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.vod.LocalPlayerActivity;

import java.io.File;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

class RecordDownloadAdminLocalAdapter extends BaseRecyclerAdapter<File, VideoDownloadedHolder> {

    public RecordDownloadAdminLocalAdapter(BaseAppActivity context, List<File> data) {
        super(context, data, R.layout.item_video_downloaded);
    }

    @Override
    protected VideoDownloadedHolder initViewHolder(View view) {
        return new VideoDownloadedHolder(view);
    }

    @Override
    protected void setData(VideoDownloadedHolder holder, int position) {

        final File file = mList.get(position);
        // Null entries are skipped, and the row's views are left as they were.
        if (file == null) return;

        // The first row hides its top divider and shows a spacer instead, and every other row does
        // the reverse. Both branches set both views because holders are recycled, so a row reused
        // at position 0 must undo the other state.
        if (position == 0) {
            View line = holder.line;
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
            View space = holder.space;
            space.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(space, View.VISIBLE);
        } else {
            View line = holder.line;
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            View space = holder.space;
            space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(space, View.GONE);
        }

        holder.txtName.setText(file.getName());
        holder.txtVideoSize.setText("大小：" + FileUtils.formatFileSize(file.length()));
        holder.txtVideoRecord.setText("日期：" + TimeUtils.getDate(file.lastModified()));

        // The listener captures this row's file. It is replaced on every bind, so a recycled row
        // never opens the file it showed before.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mActivity, LocalPlayerActivity.class);
                intent.putExtra("LOCAL_PATH", file.getAbsolutePath());
                intent.putExtra("LOCAL_FILE_NAME", file.getName());
                mActivity.startActivity(intent);
            }
        });
    }
}
