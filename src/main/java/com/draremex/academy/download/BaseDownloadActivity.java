/*
 * Base screen for a list of downloads that has an edit mode for selecting and deleting entries.
 * onCreate registers the activity and a status listener with LiveDownLoadCommonManager. Each
 * download callback except onRecordInfo goes to doQryData. doQryData calls the subclass's
 * queryData, unless edit mode is on; in that case it only sets a pending flag, which
 * setEditMode(false) later consumes. The title bar action switches edit mode and hooks the
 * adapter's selection listener, which keeps the select-all label and the delete count current.
 * onDestroy detaches the adapter listeners, clears the list and unregisters both listeners.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gensee.download.VodDownLoader;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.download.listener.LiveDownloadListener;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.R;

/**
 * Subclasses supply queryData, which reloads the list, and setIsEditMode, which moves the UI into
 * or out of edit mode.
 */
public abstract class BaseDownloadActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, LiveDownloadHtManager.HtLiveDownloadListener {

    /**
     * These views are filled by the view binding with optional lookups, so a layout without one of
     * these ids leaves that field null.
     */
    @BindView(R.id.title_bar) CacheTitleBar titleBar;
    @BindView(R.id.recycler_view) CustomRecycleView recyclerView;
    @BindView(R.id.txt_all_select) TextView txtAllSelect;
    @BindView(R.id.txt_delete) TextView txtDelete;
    @BindView(R.id.layout_edit) LinearLayout layoutEdit;

    protected List<LiveDownload> mLiveDownloads; //列表数据
    protected boolean mIsSelectAll; //是否全选
    protected BaseDownloadAdapter mDownloadAdapter;
    protected volatile boolean mIsQuerying;

    private boolean mIsEdit = false; //是否是编辑状态
    /**
     * Set when a refresh arrives during edit mode, so the list is not reloaded under the user's
     * selection; setEditMode(false) consumes it and runs the deferred query.
     */
    private boolean mIsNeedQuery = false;
    private LiveDownloadListener mStatusListener;

    protected Object mLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity for download callbacks; onDestroy removes both this and
        // mStatusListener again.
        LiveDownLoadCommonManager.addOnDownloadListener(this);
        //下载状态变化
        mStatusListener = new LiveDownloadListener() {
            @Override
            public void onChanged(String wareId, LiveDownload liveDownload) {
                Ln.e("onStatusChanged liveId:" + wareId);
                // Goes through doQryData, so a status change during edit mode is deferred like any
                // other callback.
                doQryData();
            }
        };
        LiveDownLoadCommonManager.addOnDownloadListener(mStatusListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onAction(int action) {
                switch (action){
                    // Action 3 toggles edit mode through the subclass's setIsEditMode.
                    case 3:
                        Ln.e("initViews onAction 取消");
                        if(isEditMode()){
                            setIsEditMode(false);
                        }else{
                            Ln.e("initViews onAction 编辑");
                            // Entering edit mode refreshes the delete count and installs a new
                            // selection listener, so each tick updates the select-all label and
                            // the count.
                            setIsEditMode(true);
                            setSelectNumber(txtDelete);
                            // The adapter must exist before the user enters edit mode, or no
                            // selection listener is installed.
                            if(mDownloadAdapter != null){
                                mDownloadAdapter.setOnSelectListener(new OnSelectChangeListener() {
                                    @Override
                                    public void onSelectChange() {
                                        checkSelectAll();
                                        setSelectNumber(txtDelete);
                                    }
                                });
                            }
                        }
                        break;
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setOnScrollYListener(new OnScrollYListener() {
            @Override
            public void onScrollY(int scrollY) {
                // Scroll events that arrive while the screen is finishing are ignored.
                if (isFinish()) {
                    return;
                }
                // The title divider shows only when the list is scrolled away from the top.
                if (scrollY == 0) {
                    titleBar.setLineVisible(false);
                } else {
                    titleBar.setLineVisible(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before the reference is dropped, because the anonymous listeners
        // hold this activity.
        if(mDownloadAdapter != null){
            mDownloadAdapter.setOnSelectListener(null);
            mDownloadAdapter.setOnLiveClickListener(null);
        }
        mDownloadAdapter = null;

        if (mLiveDownloads != null) {
            mLiveDownloads.clear();
        }
        LiveDownLoadCommonManager.removeOnDownloadListener(this);
        LiveDownLoadCommonManager.removeOnDownloadListener(mStatusListener);
        Ln.e("onDestroy");
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (mIsEdit) {
            setIsEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    protected void updateBottom() {
    }

    /**
     * Leaving edit mode runs a deferred refresh once and clears the flag. Entering edit mode
     * changes only mIsEdit.
     */
    protected final void setEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        if (!mIsEdit) {
            if (mIsNeedQuery) {
                mIsNeedQuery = false;
                queryData();
            }
        }
    }

    protected final boolean isEditMode() {
        return mIsEdit;
    }

    /**
     * Counts the selected entries into the delete label: two selected gives "删除(2)" and none gives
     * plain "删除". An empty or null list returns early and leaves the text unchanged.
     */
    protected void setSelectNumber(TextView textView) {
        Ln.e("setSelectNumber");
        if (ListUtils.isEmpty(mLiveDownloads)) {
            return;
        }
        int selectNumber = 0;
            for (LiveDownload liveDownload : mLiveDownloads) {
                if (liveDownload.isSelected()) {
                    selectNumber ++;
                }
            }
        textView.setText(selectNumber == 0 ? "删除" : "删除(" + selectNumber + ")");
    }

    protected void setSelectAll(boolean isSelect) {
        changeSelectStatus(isSelect, true);
    }

    /**
     * Passing isNotify as false updates the selection flags without redrawing the adapter.
     */
    protected void changeSelectStatus(boolean isSelected, boolean isNotify) {
        if (ListUtils.isEmpty(mLiveDownloads)) {
            return;
        }
        for (LiveDownload liveDownload : mLiveDownloads) {
            liveDownload.setSelected(isSelected);
        }
        if (isNotify) {
            if (mDownloadAdapter != null) {
                mDownloadAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDLFinish(String s, String s1) {
        doQryData();
    }

    @Override
    public void onDLPrepare(String s) {
        doQryData();
    }

    @Override
    public void onDLPosition(String s, int i) {
        // A position of 100 does not refresh, so only intermediate positions trigger a query.
        if (isFinish() || i == 100) {
            return;
        }
        doQryData();
    }

    @Override
    public void onDLStart(String s) {
        doQryData();
    }

    @Override
    public void onDLStop(String s) {
        doQryData();
    }

    @Override
    public void onDLError(String s, int i) {
        Ln.e("onDLError vodId = " + s + " errorCode = " + i);
        doQryData();
    }

    private void doQryData() {
        // A screen that is finishing never queries.
        if (isFinish()) {
            return;
        }
        if (mIsEdit) {
            //编辑状态，回来再查询
            mIsNeedQuery = true;
        } else {
            mIsNeedQuery = false;
            queryData();
        }
    }

    protected abstract void queryData();

    @Override
    public void onRecordInfo(String s, long l, long l1, long l2) {
    }

    @Override
    public final void onStatusChanged() {
        Ln.e("onStatusChanged");
        doQryData();
    }

    protected abstract void setIsEditMode(boolean isEdit);

    /**
     * Toggles against the current state. With three entries and two selected, checkIsSelectAll
     * gives false, so all three become selected and the label switches to cancel-all.
     */
    protected void selectAll() {
        mIsSelectAll = CommonDownload.checkIsSelectAll(mLiveDownloads);
        mIsSelectAll = !mIsSelectAll;
        setSelectAll(mIsSelectAll);
        setSelectNumber(txtDelete);
        if (mIsSelectAll) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    /**
     * Only updates mIsSelectAll and the label from the current selection; no entry's selection is
     * changed.
     */
    protected void checkSelectAll() {
        mIsSelectAll = CommonDownload.checkIsSelectAll(mLiveDownloads);
        if (mIsSelectAll) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    protected void deleteDataAndFile() {
    }

}
