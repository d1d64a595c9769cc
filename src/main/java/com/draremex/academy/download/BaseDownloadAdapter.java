/*
 * Base adapter for LiveDownload lists. It holds an edit-mode flag plus the selection and
 * item-click listeners that subclasses read when binding rows.
 */
package com.draremex.academy.download;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.common.listener.OnLiveClickListener;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.network.databean.LiveDownload;

import java.util.List;

public abstract class BaseDownloadAdapter extends BaseRecyclerCommonAdapter<LiveDownload> {

    protected boolean mIsEditModel;
    /**
     * Package-visible, so the activity and subclasses in this package can reach it; the activity
     * clears it in onDestroy.
     */
    OnSelectChangeListener mSelectListener;
    OnLiveClickListener mItemClickListener;


    public BaseDownloadAdapter(BaseAppActivity context, List<LiveDownload> datas) {
        super(context, datas);
    }

    public void setOnSelectListener(OnSelectChangeListener listener) {
        mSelectListener = listener;
    }

    public void setOnLiveClickListener(OnLiveClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Redraws every row, so a change of edit mode shows at once.
     */
    public void setEditModel(boolean isEdit) {
        mIsEditModel = isEdit;
        notifyDataSetChanged();
    }

}
