/*
 * Shows video list entries as ItemVideoListView rows. For each row it looks up a matching download
 * in the shared DownloadManager and, if one exists, attaches a callback that refreshes that row.
 * In download mode, tapping a row that has no download toggles its selection and reports it to
 * OnDownloadListener. Also in download mode, each row's size comes from the LiteOrm table, or is
 * queued to a VideoSizeQueueTask that calls onNotify to redraw. In download mode, setDB must be
 * called before getView runs, and onDestroy stops the queue task.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.ItemVideoListView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.gensee.rtmpresourcelib.R;
import com.draremex.android.draremex.domain.VideoInfo;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.task.QueueTaskAbstract;
import com.draremex.android.draremex.task.VideoSizeQueueTask;
import com.draremex.android.draremex.utils.GoodsUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class VideoListAdapter extends CustomBaseAdapter<VideoListInfo.DataEntity> implements QueueTaskAbstract.OnNotifyKnowPointListener {

    private VideoSizeQueueTask task;
    private LiteOrm orm;
    private final int whiteColor;
    private final int transparent;
    private final int dimenPixelOffset32;
    /**
     * Switches on the row selection and size lookup in getView and the click handling.
     */
    boolean isDownloadModel;
    private final DownloadManager downloadManager;
    private SPUtils spUtils;

    public VideoListAdapter(Context context) {
        this(context, false);
    }

    public VideoListAdapter(Context context, boolean isDownloadModel) {
        super(context);
        whiteColor = context.getResources().getColor(R.color.white);
        transparent = context.getResources().getColor(cn.dalmevia.vitamio.R.color.transparent);
        dimenPixelOffset32 = context.getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_32);
        this.isDownloadModel = isDownloadModel;
        downloadManager = DownloadService.getDownloadManager(context);
        spUtils = SPUtils.getInstance(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideoListView itemView;
        if (convertView == null) {
            itemView = new ItemVideoListView(getContext());
        } else {
            itemView = (ItemVideoListView) convertView;
        }

        // Clears any download state left on a recycled row before it is bound to this position.
        itemView.initDownloadStatus();

        final DownloadInfo download;

        final VideoListInfo.DataEntity data = getData(position);
        // Whether a row is disabled depends on both the current goods id and the row position.
        if (GoodsUtil.isDisable(spUtils.getCurrentGoodsId(), position)) {
            itemView.disable();
        } else {
            itemView.enable();
        }

        if (position == 0)
            itemView.showHeaderViewStyle();
        else itemView.showNormalViewStyle();

        if (data.isPlaying())
            itemView.showPlayStyle();
        else itemView.showNormalStyle();

        itemView.setPosition(position);
        itemView.setEditModel(isDownloadModel);

        // The id is derived from the entry by FileUtils; a null result means this video has no
        // download in the manager.
        download = downloadManager.getDownload(FileUtils.getDownloadId(data));

        if (download != null) {
            // Attaches a new callback each time the row is bound, so the download refreshes only
            // the row bound last, held through a soft reference.
            download.setCallback(new DownloadCallback(new SoftReference<ItemVideoListView>(itemView)));
            itemView.setDownloadData(download);
            MyLog.d("getview:{},{}", itemView, download.getName());
        } else {
            itemView.setDownloadData(null);
        }

        itemView.rl_controller_box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is captured at bind time, so only rows that had no download when
                // drawn can be selected.
                if (isDownloadModel && download == null) {
                    getData(position).setSelected(!getData(position).isSelected());
                    notifyDataSetChanged();
                    if (onDownloadListener != null) {
                        onDownloadListener.onSelect(position, getData(position).isSelected());
                    }
                }
            }
        });

        if (isDownloadModel) {
            // Runs a database query on every bind in download mode; orm must already be set
            // through setDB.
            final VideoInfo videoInfo = orm.queryById(data.getVideoId(), VideoInfo.class);
            if (videoInfo != null) {
                data.setSize(videoInfo.getSize());
            } else {
                // Entries whose size has not been fetched go to the queue task. Entries already
                // fetched are saved, so later binds find their size in the table.
                if (!data.isQuery())
                    getQueueTask().addTask(data);
                else {
                    VideoInfo v = new VideoInfo();
                    v.setVid(data.getVideoId());
                    v.setSize(data.getSize());
                    orm.save(v);
                }
            }
        }
        itemView.setData(data);
        return itemView;
    }

    /**
     * Creates the task on first use with the current orm and registers this adapter to be notified
     * when sizes arrive.
     */
    private VideoSizeQueueTask getQueueTask() {
        if (task == null) {
            task = new VideoSizeQueueTask(orm);
            task.setOnNotifyKnowPointListener(this);
        }
        return task;
    }

    public void setDB(LiteOrm orm) {
        this.orm = orm;
    }

    @Override
    public void onNotify() {
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no size was ever queued, because the task is created only on first use.
     */
    public void onDestroy() {
        if (task != null)
            task.onDestroy();
    }

    OnDownloadListener onDownloadListener;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public interface OnDownloadListener {
        void onSelect(int position, boolean select);
    }

    /**
     * Connects download events for one video to the row it was last bound to.
     */
    class DownloadCallback extends AbstractDownloadCallback {

        public DownloadCallback(Reference<ItemVideoListView> tag) {
            super(tag);
        }

        @Override
        public void onRefreshUI() {
            if (getUserTag() != null) {
                SoftReference<ItemVideoListView> item = (SoftReference<ItemVideoListView>) getUserTag();
                // The extra null check covers the referent being cleared between the two get
                // calls.
                if (item != null && (item.get()) != null) {
                    ItemVideoListView item2 = item.get();
                    if (item2 != null)
                        item2.refresh();
                }
            }
        }

        @Override
        public void onRemoved() {
            MyLog.d("removed");
            // Redraws the whole list so each row looks up its download in the manager again.
            notifyDataSetChanged();
            super.onRemoved();
        }
    }
}
