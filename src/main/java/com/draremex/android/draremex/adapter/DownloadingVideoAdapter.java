/*
 * Binds video downloads held in CustomBaseAdapter's data list into rows with a 1-based position
 * and an edit-mode check box. The control box pauses running downloads or resumes paused or failed
 * ones through the DownloadManager passed in. A resume happens only when there is network and
 * either Wi-Fi or the stored cellular preference allows it; otherwise the click does nothing. Each
 * bind sets a DownloadingCallback built from the row view itself, and that callback later
 * refreshes the view.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.view.ItemVideoDownloadNew;

import java.lang.ref.SoftReference;

public class DownloadingVideoAdapter extends CustomBaseAdapter<DownloadInfo> {


    /**
     * Applied on each bind; change it through setEditModel so visible rows rebind.
     */
    private boolean isEditModel;
    final DownloadManager downloadManager;
    /**
     * Provides is234g(), which allows resuming on cellular networks.
     */
    final SPUtils spUtils;
    private OnRemoveListener onRemoveListener;


    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
        notifyDataSetChanged();
    }


    public boolean isEditModel() {
        return isEditModel;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }


    public DownloadingVideoAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
        spUtils = SPUtils.getInstance(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideoDownloadNew idn;
        if (convertView == null) {
            idn = new ItemVideoDownloadNew(getContext());
        } else {
            idn = (ItemVideoDownloadNew) convertView;
        }
        final DownloadInfo data = getData(position);
        idn.showEditModel(isEditModel);
        // Displayed numbering starts at 1.
        idn.setPosition(position + 1);
        idn.setData(data);
        idn.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSelected(!data.isSelected());
                notifyDataSetChanged();
            }
        });
        idn.rlControllerBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time, and the list may have shrunk since. The
                // check avoids an out-of-range read, and the click then acts on whatever item is
                // now at that index.
                if (position < getDatas().size()) {
                    DownloadInfo info = getData(position);
                    switch (info.getStatus()) {
                        case LOADING:
                        case START:
                        case WAITING:
                            // LOADING, START and WAITING all count as running and are paused.
                            downloadManager.pause(info);
                            break;
                        case PAUSE:
                        case ERROR:
                            // When these checks fail, the click is silently ignored and no message
                            // is shown.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                if (NetworkUtils.isInWifi(context) || spUtils.is234g()) {
                                    downloadManager.resume(info);
                                }
                            }
                            break;
                    }
                }
            }
        });
        SoftReference<ItemVideoDownloadNew> reference = new SoftReference<ItemVideoDownloadNew>(idn);
        // The callback gets the row view directly. onRefreshUI depends on receiving that same
        // object back as the user tag.
        data.setCallback(new DownloadingCallback(idn));
        MyLog.d("downloadItem:{},{},{}", position, idn, data);

        return idn;
    }

    class DownloadingCallback extends AbstractDownloadCallback {

        public DownloadingCallback(ItemVideoDownloadNew idn) {
            super(idn);
        }

        @Override
        public void onRefreshUI() {
            Object u = getUserTag();
            if (u != null) {
                // Casts the user tag back to the row view, so the tag must be the view passed to
                // the constructor.
                ItemVideoDownloadNew idn = (ItemVideoDownloadNew) u;
                if (idn != null) {
                    // Redraws the row from the DownloadInfo it currently holds.
                    idn.refresh();
                    if (idn.getDownloadInfo() != null) {
                        MyLog.d("downloadItem:{},{},{}", idn.getDownloadInfo().getId(), idn, idn.getDownloadInfo());
                    }

                }
            }

        }

        /**
         * Removal needs no handling for this list.
         */
        @Override
        public void onRemoved() {
        }
    }
}
