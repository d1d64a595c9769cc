/*
 * Shows the wrong-answer set as an expandable outline tree. The tree is loaded from the server
 * when the page opens, on pull-to-refresh, after a retry from the network-error page, and whenever
 * a RefreshListEvent arrives. Each successful response rebuilds the tree inside flWrapper. The
 * page also sets the shared CommonExam exam type and practice mode, which WrongExamActivity reads
 * when it saves a record.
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

import org.greenrobot.eventbus.EventBus;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.Subscribe;

public class WrongListActivity extends BaseExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Shared state, set before any question page opens from this list.
        CommonExam.mExamType = CommonExam.WRONGLIST;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_wrong_list);
        tb.setEnabled(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setEnablePullRefresh(true);
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        loadWrongList();
    }

    private void loadWrongList() {
        // Tree item clicks are blocked while the request is pending, and re-enabled on both
        // success and failure.
        tb.setItemCanClick(false);
        DataProvider.getWrongList(this, mSharedSession.getCategoryId(), subjectId, new DataProvider.OnRespondListener<ExamOutlineTreeVo>() {
            @Override
            public void onSuccess(ExamOutlineTreeVo data) {
                tb.setItemCanClick(true);
                closeProgressDialog();
                // A null or empty child list shows the empty page; INVISIBLE keeps the wrapper's
                // layout space while hiding the old tree.
                if (data != null && data.getChildren() != null && !ListUtils.isEmpty(data.getChildren())) {
                    updateOutlineUI(data);
                    showError(PageErrorStatus.NORMAL);
                    flWrapper.setVisibility(View.VISIBLE);
                } else {
                    //无数据,展示空页面
                    showError(PageErrorStatus.NO_DATA);
                    flWrapper.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                tb.setItemCanClick(true);
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
                flWrapper.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void updateOutlineUI(ExamOutlineTreeVo outlineTreeVo) {
        // The old tree view is removed before the new one is added. The AndroidTreeView is created
        // once and later reused through setRoot, and expandIds is passed to the node builder.
        flWrapper.removeAllViews();
        TreeNode root = CommonExam.getWrongCollectNode(outlineTreeVo, getActivity(), expandIds);

        if (treeView == null) {
            treeView = new AndroidTreeView(getActivity(), root);
        } else {
            treeView.setRoot(root);
        }

        mListView = treeView.getView();

        flWrapper.addView(mListView);

        addBottomSpace();

        initPosition();
    }

    @Override
    protected void onPullRefresh() {
        // Calls loadWrongList directly, so, unlike loadData, no progress dialog is shown.
        super.onPullRefresh();
        loadWrongList();
    }

    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent refreshListEvent) {
        // Every event triggers a full reload with the progress dialog.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
