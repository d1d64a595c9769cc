/*
 * Adapts a list of DownloadInfo entries into ItemPPTDownloading rows that show download progress
 * and let the user toggle selection or pause and resume a download. getView attaches a fresh
 * DownloadCallback to each entry, and the callback holds the row only through a SoftReference, so
 * progress reaches the row via onRefreshUI without the callback keeping the view alive. Pausing
 * and resuming go through the DownloadManager given to the constructor. A removal reported to the
 * callback is forwarded to the optional OnRemoveListener.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.ItemPPTDownloading;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

public class PPTDownloadingAdapter extends CustomBaseAdapter<DownloadInfo>
{

    /**
     * Row handed out by the most recent getView call; each call overwrites it, so it only ever
     * reflects the last bound position.
     */
    private ItemPPTDownloading item;
    private OnRemoveListener onRemoveListener;
    /**
     * Manager used by the controller click handler to pause or resume the entry shown in a row.
     */
    final DownloadManager downloadManager;


    public void setOnRemoveListener(OnRemoveListener onRemoveListener)
    {
        this.onRemoveListener = onRemoveListener;
    }

    public PPTDownloadingAdapter(Context context, DownloadManager downloadManager) {
        super(context);

        this.downloadManager = downloadManager;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is, so the callback and listeners set below replace
        // whatever an earlier position installed on it.
        if(convertView == null)
            item = new ItemPPTDownloading(getContext());
        else
            item = (ItemPPTDownloading) convertView;

        final DownloadInfo data = getData(position);
        // The SoftReference lets the row be reclaimed while the download still holds the callback;
        // onRefreshUI then finds no row and does nothing.
        data.setCallback(new DownloadCallback(new SoftReference<>(item)));
        item.setData(data);
        item.ivDownloadCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the flag is flipped here; notifyDataSetChanged makes the list rebind its
                // rows so they show the new selection state.
                data.setSelected(!data.isSelected());
                notifyDataSetChanged();
            }
        });
        item.rlDownloadController.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The entry is looked up again by position at click time rather than taken from
                // the one captured when the row was bound.
                DownloadInfo data = getData(position);
                // Running states (START, LOADING, WAITING) pause the download, and PAUSE and ERROR
                // resume it; any other status makes the click do nothing.
                switch (data.getStatus())
                {
                    case START:
                    case LOADING:
                    case WAITING:
                        downloadManager.pause(data);
                        break;
                    case PAUSE:
                    case ERROR:
                        // Resuming needs the network; without it a toast is shown and the entry
                        // keeps its paused or failed status. The cast requires the adapter's
                        // context to be a FragmentActivity.
                        if(NetworkUtils.isNetworkAvailable(context)) {
                            downloadManager.resume(data);
                        } else {
                            ToastAlone.shortToast((FragmentActivity) context, cn.dalmevia.resource.R.string.user_center_no_network);
                        }
                        break;
                }
            }
        });

        return item;
    }

    class DownloadCallback extends AbstractDownloadCallback
    {
        private List<DownloadInfo> downloadInfos;

        public DownloadCallback(Reference<ItemPPTDownloading> itemRef)
        {
            super(itemRef);
        }

        @Override
        public void onRefreshUI()
        {
            // the user tag holds the soft reference to the item view passed in the constructor
            if(getUserTag() != null)
            {
                SoftReference<ItemPPTDownloading> ref = (SoftReference<ItemPPTDownloading>) getUserTag();
                if(ref != null && ref.get() != null)
                {
                    ref.get().refresh();
                }
            }
        }

        @Override
        public void onRemoved()
        {
            MyLog.d("removed downloading item");
            // The listener is optional and is skipped when unset; it is told of the removal before
            // the base class handles it.
            if(onRemoveListener != null)
                onRemoveListener.onRemove();
            super.onRemoved();
        }
    }

    /**
     * Holds the title, info and check views, which its binder fills by resource id.
     */
    static class ViewHolder extends BaseViewHolder
    {
        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.tv_download_info)
        TextView tvDownloadInfo;
        @Bind(R.id.iv_download_check)
        ImageView ivDownloadCheck;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
