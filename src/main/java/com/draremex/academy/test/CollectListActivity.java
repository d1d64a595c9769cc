/*
 * Shows the user's saved (favorited) questions as an expandable outline tree for the session's
 * category and the inherited subjectId. Initial load, network-error retry and any RefreshListEvent
 * go through loadData, while pull-to-refresh goes straight to loadCollectList. Both paths end in
 * one request whose callback either hides the tree container and shows an empty or network-error
 * state, or rebuilds the tree through updateOutlineUI. EventBus registration in onCreate is paired
 * with unregistering in onDestroy.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.view.View;

import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.greenrobot.eventbus.ThreadMode;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectListActivity extends BaseExamListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // CommonExam.mExamType and isPracticeMode are static fields shared with other code, so
        // opening this screen overwrites whatever mode an earlier screen left there.
        CommonExam.mExamType = CommonExam.COLLECTION;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_collection_list);
        tb.setEnabled(false);
    }


    @Override
    protected void initViews() {
        super.initViews();
        setEnablePullRefresh(true);
    }


    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }



    @Override
    protected void loadData() {
        showProgressDialog();
        loadCollectList();
    }

    private void loadCollectList() {
        // Item clicks are switched off for the length of the request, and both callbacks switch
        // them back on. Any new way out of this request must also call setItemCanClick(true), or
        // the list stays locked.
        tb.setItemCanClick(false);
        DataProvider.getFavoriteList(this, mSharedSession.getCategoryId(), subjectId, new DataProvider.OnRespondListener<ExamOutlineTreeVo>() {
            @Override
            public void onSuccess(ExamOutlineTreeVo outlineTreeVo) {
                tb.setItemCanClick(true);
                CollectListActivity.this.closeProgressDialog();
                // A null response and a response whose children list is empty both count as no
                // data, and the tree container is hidden.
                if (outlineTreeVo == null || !ListUtils.isNotEmpty(outlineTreeVo.getChildren())) {
                    showError(PageErrorStatus.NO_DATA);
                    flWrapper.setVisibility(View.GONE);
                } else {
                    updateOutlineUI(outlineTreeVo);
                    flWrapper.setVisibility(View.VISIBLE);
                    showError(PageErrorStatus.NORMAL);
                }
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                tb.setItemCanClick(true);
                CollectListActivity.this.closeProgressDialog();
                flWrapper.setVisibility(View.GONE);
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    private void updateOutlineUI(ExamOutlineTreeVo outlineTreeVo) {
        // Old views are cleared first so the container never holds two tree views after a reload.
        flWrapper.removeAllViews();
        // The root node is rebuilt from each response. The AndroidTreeView is created only on the
        // first load, and later loads just give it the new root.
        TreeNode node = CommonExam.getWrongCollectNode(outlineTreeVo, getActivity(), expandIds);
        if (treeView == null) {
            treeView = new AndroidTreeView(getActivity(), node);
        } else {
            treeView.setRoot(node);
        }
        mListView = treeView.getView();
        flWrapper.addView(mListView);
        addBottomSpace();
        initPosition();
    }


    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        // Unlike loadData, this path shows no progress dialog, since the pull-refresh indicator
        // already shows that work is under way.
        loadCollectList();
    }

    /**
     * Runs on the main thread because loadData touches the progress dialog. A RefreshListEvent
     * posted from anywhere causes a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
