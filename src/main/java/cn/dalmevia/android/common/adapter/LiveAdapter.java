/*
 * Binds live entries to recycled ItemLiveView rows, adding a date header above the first entry of
 * each day and showing download state for each entry's reading notes and PPT. For each row,
 * getView asks FileUtils, with the one DownloadManager obtained in the constructor, for the
 * entry's DownloadInfo. It then attaches a callback that holds the row by soft reference. The
 * callbacks refresh just their row on progress, and on removal they rebind the whole list so
 * getView queries the download state again.
 */
package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.ItemLiveView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.domain.Live;
import com.draremex.android.draremex.utils.TimeUtils;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class LiveAdapter extends CustomBaseAdapter<Live.DataEntity> {
    private OnPreviewPPTListener onPreviewPPTListener;
    private final SPUtils spUtils ;
    /**
     * Taken once from DownloadService and shared by every row lookup.
     */
    private final DownloadManager downloadManager;

    public void setOnPreviewPPTListener(OnPreviewPPTListener onPreviewPPTListener) {
        this.onPreviewPPTListener = onPreviewPPTListener;
    }

    public LiveAdapter(Context context) {
        super(context);
        spUtils   = SPUtils.getInstance(getContext());
        downloadManager =  DownloadService.getDownloadManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLiveView tv = null;
        if (convertView == null) {
            tv = new ItemLiveView(getContext());
        } else {
            tv = (ItemLiveView) convertView;
        }
        Live.DataEntity data = getData(position);
        // The header shows on row 0 or when the start time falls on a different day than the
        // previous entry's. Checking position 0 first avoids getData(-1). For start times on days
        // A, A, B, rows 0 and 2 get headers.
        if( position == 0 || !TimeUtils.isDay( getData(position - 1).getStartTime(), data.getStartTime())){
            tv.showHader(View.VISIBLE);
            tv.setTitleTag(data.getStartTime());
        }else{
            tv.showHader(View.GONE);
        }

        data = getData(position);
        tv.setData(data);



        /**读书笔记下载**/
        tv.initDownloadStatus();
        DownloadInfo downloadInfoReader = getDownloadInfoReader(data);
        if (downloadInfoReader != null) {

            //设置回调，刷新UI
            downloadInfoReader.setCallback(new DownloadCallbackReader(new SoftReference<ItemLiveView>(tv)));
            tv.setDownloadReader(downloadInfoReader);
        }else{
            tv.setDownloadReader(null);
        }

        /**PPT下载**/
        DownloadInfo downloadInfoPPT = getDownloadInfoPPT(data);
        if (downloadInfoPPT != null) {

            //设置回调，刷新UI
            downloadInfoPPT.setCallback(new DownloadCallbackPPT(new SoftReference<ItemLiveView>(tv)));
            tv.setDownloadPPT(downloadInfoPPT);
        }else{
            tv.setDownloadPPT(null);
        }

        return tv;
    }

    public interface OnPreviewPPTListener{
        /**
         * PPT 下载完成
         */
        void onPreview(DownloadInfo download, DownloadInfo.DownloadType downloadType);
    }

    private  DownloadInfo getDownloadInfoReader(Live.DataEntity liveData){
        // A null read URL means the entry has no notes to download, so the row shows none.
        if( liveData.getReadUrl() == null ) return null;
        return FileUtils.getDownloadReaderInfo(liveData,downloadManager);
    }

    private  DownloadInfo getDownloadInfoPPT(Live.DataEntity liveData){
        if( liveData.getLectureUrl() == null ) return null;
        return FileUtils.getDownloadPPTInfo(liveData,downloadManager);
    }

    /**
     * 读书笔记下载
     */
    class DownloadCallbackReader extends AbstractDownloadCallback {

        public DownloadCallbackReader(Reference<ItemLiveView> holder) {
            super(holder);
        }

        @Override
        public void onRefreshUI() {
            // Skips the refresh when there is no tag or the referenced row has already been
            // cleared, since the list may have dropped the view.
            if (getUserTag() == null) {
                return;
            }
            SoftReference<View> tag = (SoftReference<View>) getUserTag();
            if (tag == null) {
                return;
            }
            if (tag.get() == null) {
                return;
            }
            ItemLiveView view = (ItemLiveView) tag.get();
            view.refreshReader();// 一个个刷新view
        }

        @Override
        public void onRemoved() {
            // Rebinds all rows so getView re-queries the download info and no row keeps showing
            // the removed download.
            MyLog.d("removed");
            notifyDataSetChanged();
            super.onRemoved();
        }
    }

    /**
     * PPT下载
     */
    class DownloadCallbackPPT extends AbstractDownloadCallback {

        public DownloadCallbackPPT(Reference<ItemLiveView> holder) {
            super(holder);
        }

        @Override
        public void onRefreshUI() {
            // Same guards as the notes callback; only the PPT part of the row is refreshed.
            if (getUserTag() == null) {
                return;
            }
            SoftReference<View> tag = (SoftReference<View>) getUserTag();
            if (tag == null) {
                return;
            }
            if (tag.get() == null) {
                return;
            }
            ItemLiveView view = (ItemLiveView) tag.get();
            view.refreshPPT();// 一个个刷新view
        }

        @Override
        public void onRemoved() {
            // Rebinds all rows so no row keeps showing the removed PPT download.
            MyLog.d("removed");
            notifyDataSetChanged();
            super.onRemoved();
        }
    }




    private void showConfirmDialog(){
    }
}
