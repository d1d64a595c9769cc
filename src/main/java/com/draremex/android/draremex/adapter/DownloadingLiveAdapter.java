/*
 * Binds a flat list of live-session downloads, kept in its own datas list. Each row toggles its
 * item's selected flag from the check box. Its control box stops a running download or restarts a
 * paused or failed one through VodDownLoader, keyed by live id. A restart needs network and either
 * Wi-Fi or the cellular preference stored in SPUtils; otherwise a toast explains the refusal.
 * Every bind sets a DownloadingCallback that refreshes the row view it reaches through a
 * SoftReference.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.resource.R;

import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.ItemLiveDownloadNew;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadingLiveAdapter extends BaseAdapter {
    /**
     * The toast calls cast this to FragmentActivity, so the adapter must be built with an activity
     * context of that type.
     */
    final Context context;
    /**
     * Supplies is234g(), the stored choice that allows downloading on cellular networks.
     */
    final SPUtils spUtils;
    private OnRemoveListener onRemoveListener;
    private boolean isEditModel;
    /**
     * Replaced wholesale by setDatas. getDatas hands out this same list, so a caller's edits show
     * only after notifyDataSetChanged.
     */
    private List<DownloadInfo> datas = new ArrayList<DownloadInfo>();
    final VodDownLoader mVodDownLoader;

    private final DownloadManager downloadManager;

    public DownloadingLiveAdapter(Context context, DownloadManager downloadManager, VodDownLoader vodDownLoader) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.mVodDownLoader = vodDownLoader;
        spUtils = SPUtils.getInstance(context);
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemLiveDownloadNew idn;
        if (convertView == null) {
            idn = new ItemLiveDownloadNew(getContext());
        } else {
            idn = (ItemLiveDownloadNew) convertView;
        }
        // Handlers below capture this item from bind time.
        final DownloadInfo data = getData(position);
        idn.showEditModel(isEditModel);
        // Rows are numbered from 1, so position 0 displays as 1.
        idn.setPosition(position + 1);
        idn.setData(data);

        idn.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this item's flag; rebinding updates the check mark.
                data.setSelected(!data.isSelected());
                notifyDataSetChanged();
            }
        });

        idn.rlControllerBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadInfo info = data;
                // Running states stop, and paused or failed states restart. Any other status makes
                // the click do nothing.
                switch (info.getStatus()) {
                    case LOADING:
                    case START:
                    case WAITING:
                        // Stopping goes through VodDownLoader by live id, not through
                        // DownloadManager.
                        mVodDownLoader.stop(data.getLiveId());
                        break;
                    case PAUSE:
                    case ERROR:
                        // With no network, a toast is shown. On Wi-Fi, the download restarts. On
                        // mobile data with is234g() false, a different toast explains that
                        // cellular downloading is off.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastAlone.shortToast((FragmentActivity) context, R.string.user_center_no_network);
                        } else if (NetworkUtils.isInWifi(context) || spUtils.is234g()) {
                            mVodDownLoader.download(data.getLiveId());
                        } else {
                            ToastAlone.shortToast((FragmentActivity) getContext(), R.string.video_234g_off_disable);
                        }
                        break;
                }
            }
        });
        // The view is held softly, so the callback never keeps the row view strongly reachable.
        SoftReference<ItemLiveDownloadNew> reference = new SoftReference<ItemLiveDownloadNew>(idn);
        // Set on every bind, so the item's callback always targets the row view that last
        // displayed it.
        data.setCallback(new DownloadingCallback(reference));
        MyLog.d("getView:{},{},{}", position, data.getId(), idn);
        return idn;
    }

    /**
     * No bounds check, so an index past datas.size() fails in List.get.
     */
    final DownloadInfo getData(int position) {
        return datas.get(position);
    }

    public List<DownloadInfo> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, then rebinds.
     */
    public void setDatas(List<DownloadInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    class DownloadingCallback extends AbstractDownloadCallback {

        public DownloadingCallback(Reference<ItemLiveDownloadNew> reference) {
            super(reference);
        }

        @Override
        public void onRefreshUI() {
            // The user tag is expected to be the SoftReference passed to the constructor. A null
            // tag or a cleared reference skips the refresh.
            Object u = getUserTag();
            if (u != null) {
                @SuppressWarnings("unchecked")
                SoftReference<ItemLiveDownloadNew> reference = (SoftReference<ItemLiveDownloadNew>) u;
                if (reference != null && reference.get() != null) {
                    ItemLiveDownloadNew idn = reference.get();
                    // Redraws the row from the DownloadInfo the row itself holds.
                    idn.refresh();
                    if (idn.getDownloadInfo() != null) {
                        MyLog.d("onRefreshUI:{},{},{}", idn.getDownloadInfo().getId(), idn);
                    }
                }
            }
        }

        /**
         * Removal needs no handling in this adapter.
         */
        @Override
        public void onRemoved() {

        }
    }
}
