/*
 * Drives a list of live-session downloads, with one ItemLiveDownloading row per VodDownLoadEntity
 * in datas. Each row's controller click resumes or stops that download through the shared
 * VodDownLoader, depending on the entity's status at click time and on the network setting. The
 * check click deletes the download and its stored path, then tells OnDownloadListener, since the
 * adapter never removes the entry from datas itself. The owner is expected to reload the list
 * through setDatas.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.resource.R;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.ItemLiveDownloading;

import java.util.ArrayList;
import java.util.List;

public class LiveDownloadAdapter extends BaseAdapter {
    private List<VodDownLoadEntity> datas = new ArrayList<VodDownLoadEntity>();
    private List<VodDownLoadEntity> removeData = new ArrayList<VodDownLoadEntity>();
    final VodDownLoader vodDownLoader;
    final Context context;
    final SPUtils spUtils;
    private boolean isEditModel;
    OnDownloadListener onDownloadListener;

    public LiveDownloadAdapter(Context context, VodDownLoader vodDownLoader, SPUtils spUtils) {
        this.context = context;
        this.vodDownLoader = vodDownLoader;
        this.spUtils = spUtils;
    }

    public List<VodDownLoadEntity> getDatas() {
        return datas;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    @Override
    public int getCount() {
        // setDatas can store a null list, so the count falls back to zero instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemLiveDownloading itemLiveDownloading = null;
        // Every view this adapter creates is an ItemLiveDownloading, so a recycled convertView can
        // be cast directly.
        if (convertView == null) {
            itemLiveDownloading = new ItemLiveDownloading(context);
        } else {
            itemLiveDownloading = (ItemLiveDownloading) convertView;
        }
        final VodDownLoadEntity data = getData(position);
        itemLiveDownloading.setData(data);
        // Both listeners are replaced on every bind, so a recycled row acts on the entity for its
        // new position rather than an old one.
        itemLiveDownloading.rlDownloadController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the click happens, not at bind time, so the action
                // matches the download's current state.
                int status = data.getnStatus();
                if (status == VodDownLoadStatus.FAILED.getStatus()
                        || status == VodDownLoadStatus.STOP.getStatus()
                        || status == VodDownLoadStatus.DENY.getStatus()
                        ) {
                    // A failed, stopped or denied download resumes only on Wi-Fi or when the
                    // mobile-data setting in SPUtils allows it; otherwise a toast is shown, which
                    // requires context to be a FragmentActivity.
                    if (NetworkUtils.isInWifi(context) || spUtils.is234g()) {
                        vodDownLoader.download(data.getDownLoadId());
                    } else {
                        ToastAlone.shortToast((FragmentActivity) context, R.string.video_234g_off_disable);
                    }
                } else if (status == VodDownLoadStatus.BEGIN.getStatus()
                        || status == VodDownLoadStatus.START.getStatus()
                        ) {
                    // Begun or started downloads are paused; any other status makes the click do
                    // nothing.
                    vodDownLoader.stop(data.getDownLoadId());
                }
            }
        });

        itemLiveDownloading.ivDownloadCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting in the downloader and clearing the saved path come before the
                // notification, so a listener that reloads sees the removal.
                vodDownLoader.delete(data.getDownLoadId());
                spUtils.removeDownloadLivePath(data.getDownLoadId());
                if (onDownloadListener != null) {
                    onDownloadListener.onNotifyData();
                }
            }
        });
        return itemLiveDownloading;
    }

    public VodDownLoadEntity getData(int position) {
        return datas.get(position);
    }

    /**
     * The given list is kept as is, not copied, and the view is refreshed at once.
     */
    public void setDatas(List<VodDownLoadEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public interface OnDownloadListener {
        void onNotifyData();
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }
}
