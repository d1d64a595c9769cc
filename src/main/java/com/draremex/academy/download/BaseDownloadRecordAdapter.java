/*
 * Base adapter for VideoDownload lists. It holds an edit-mode flag plus the selection and
 * video-click listeners that subclasses use when binding rows.
 */
package com.draremex.academy.download;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.common.listener.OnVideoClickListener;
import com.draremex.academy.network.databean.VideoDownload;

import java.util.List;

public abstract class BaseDownloadRecordAdapter extends BaseRecyclerCommonAdapter<VideoDownload> {

    protected boolean mIsEditModel;
    OnSelectChangeListener mSelectListener;
    /**
     * Package-visible; null until setOnVideoClickListener is called.
     */
    OnVideoClickListener mVideoClickListener;

    public BaseDownloadRecordAdapter(BaseAppActivity context, List<VideoDownload> datas) {
        super(context, datas);
    }

    public void setOnSelectListener(OnSelectChangeListener listener) {
        mSelectListener = listener;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        mVideoClickListener = listener;
    }

    /**
     * Redraws every row, so each row can show or hide its edit-mode controls right away.
     */
    public void setEditModel(boolean isEdit) {
        mIsEditModel = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Lets callers read the current mode without keeping their own copy.
     */
    public boolean isEditModel(){
        return mIsEditModel;
    }

}
