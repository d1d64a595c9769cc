/*
 * Shows in-progress downloads as a list, with one ItemVideoDownloading row per DownloadInfo and a
 * group header wherever the parent id changes. Each getView call attaches a fresh DownloadCallback
 * to the row's DownloadInfo. That callback holds a soft reference to the row, so download events
 * refresh the row and report removals to the OnRemoveListener. Tapping the info text pauses an
 * active download, or resumes a paused or failed one when the network allows it. Tapping the check
 * icon toggles selection and redraws the list.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.ItemVideoDownloading;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

public class VideoDownloadingAdapter extends CustomBaseAdapter<DownloadInfo> {

    final SPUtils spUtils;
    final DownloadManager downloadManager;
    /**
     * Holds the most recently bound row; it is overwritten on every getView call, so it is only
     * meaningful inside that call.
     */
    private ItemVideoDownloading item;

    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public VideoDownloadingAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.spUtils = SPUtils.getInstance(context);
        this.downloadManager = downloadManager;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every visible property below must be set again for
        // the new position.
        if (convertView == null) {
            item = new ItemVideoDownloading(getContext());
        } else {
            item = (ItemVideoDownloading) convertView;
        }

        final DownloadInfo data = getData(position);
        // Replaces any earlier callback on this DownloadInfo, so progress updates reach only the
        // row bound last. The soft reference alone does not keep that row alive.
        data.setCallback(new DownloadCallback(new SoftReference<ItemVideoDownloading>(item)));
        item.setData(data);

        item.ivDownloadCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSelected(!data.isSelected());
                notifyDataSetChanged();
            }
        });
        item.tvDownloadInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the item at click time instead of using the captured data, so the
                // switch sees the status current when the user taps.
                DownloadInfo data = getData(position);
                switch (data.getStatus()) {
                    case WAITING:
                    case START:
                    case LOADING:
                        downloadManager.pause(data);
                        break;
                    case PAUSE:
                    case ERROR:
                        // Without any network a resume is refused with a toast, and the download
                        // stays paused or failed.
                        if (!NetworkUtils.isNetworkAvailable(context)) {//无网络
                            ToastAlone.shortToast((FragmentActivity) context,
                                    R.string.user_center_no_network);
                            return;
                        }
                        if (!NetworkUtils.isInWifi(context)) {//移动网路
                            // On a mobile network, a resume is refused unless the
                            // cellular-download setting in SPUtils is on.
                            if (!spUtils.is234g()) {//移动网络不下载
                                ToastAlone.shortToast((FragmentActivity) getContext(),
                                        R.string.video_234g_off_disable);
                                return;
                            }
                        }
                        downloadManager.resume(data);
                        break;
                }
            }
        });

        // The first row never shows the header box; every other row does.
        if (position == 0)
            item.showHeaderBox(View.GONE);
        else item.showHeaderBox(View.VISIBLE);

        // A parent id of -1 means the item belongs to no group, so it gets no header.
        if (data.getParentId() == -1)
            item.showHader(View.GONE);
        else try {
            DownloadInfo data2 = getData(position);
            if (position != 0) {
                // A header appears only when the parent id differs from the row above. For
                // example, parent ids 5, 5, 7 give headers on rows 0 and 2 but not on row 1.
                if (getData(position - 1).getParentId() == data2.getParentId())
                    item.showHader(View.GONE);
                else {
                    item.showHader(View.VISIBLE);
                    item.setHeaderTitle(data.getParentName());
                }
            } else {
                item.showHader(View.VISIBLE);
                item.setHeaderTitle(data.getParentName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Connects download events to a single row through the user tag passed to the superclass.
     */
    class DownloadCallback extends AbstractDownloadCallback {

        public DownloadCallback(Reference<ItemVideoDownloading> tag) {
            super(tag);
        }

        private List<DownloadInfo> downloads;

        @Override
        public void onRefreshUI() {
            // Refreshes only while the soft reference still points to a row; once the row is
            // cleared, events are ignored.
            if (getUserTag() != null) {
                SoftReference<ItemVideoDownloading> item = (SoftReference<ItemVideoDownloading>) getUserTag();
                if (item != null && (item.get()) != null) {
                    (item.get()).refresh();
                }
            }
        }

        @Override
        public void onRemoved() {
            MyLog.d("removed downloading item");
            // The listener is told before the superclass handles the removal.
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
            super.onRemoved();
        }
    }

    /**
     * Its three fields are filled and cleared by VideoDownloadingAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.tv_download_info)
        TextView tvDownloadInfo;
        @Bind(R.id.iv_download_check)
        ImageView ivDownloadCheck;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
