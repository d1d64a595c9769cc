/*
 * Shows the user's wrong-answer questions as an expandable outline tree for the session's category
 * and subject. loadData shows a progress dialog and calls loadWrongList, which fetches the tree
 * through DataProvider. On success a non-empty tree is rebuilt into flWrapper; otherwise an empty
 * or network-error page is shown and the wrapper is hidden. Pull-to-refresh, the error-page retry
 * and any RefreshListEvent on the EventBus all lead back to that same fetch.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.ListUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

public class ExamWrongListActivity extends BaseExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onRefreshList receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        // Sets the static CommonExam mode fields, which other classes also read, to wrong-list
        // practice before the layout is set.
        CommonExam.mExamType = CommonExam.WRONGLIST;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_exam_wrong_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (null != noData) {
            noData.setIvEmpty(R.mipmap.no_exam_light);
            noData.setBackResource(R.color.white);
        }
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        loadWrongList();
    }

    private void loadWrongList() {
        // The header arrow stays disabled while a request is in flight, and both callbacks turn it
        // back on.
        mHeaderArrow.setEnabled(false);
        DataProvider.getWrongList(this, mSharedSession.getCategoryId(), subjectId, new DataProvider.OnRespondListener<ExamOutlineTreeVo>() {
            @Override
            public void onSuccess(ExamOutlineTreeVo data) {
                mHeaderArrow.setEnabled(true);
                closeProgressDialog();
                // A null tree, null children or an empty children list all count as no data.
                if (data == null || data.getChildren() == null || ListUtils.isEmpty(data.getChildren())) {
                    showError(PageErrorStatus.NO_DATA);
                    flWrapper.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(flWrapper, View.INVISIBLE);
                } else {
                    updateOutlineUI(data);
                    showError(PageErrorStatus.NORMAL);
                    flWrapper.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(flWrapper, View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mHeaderArrow.setEnabled(true);
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
                flWrapper.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(flWrapper, View.INVISIBLE);
            }
        });
    }

    private void updateOutlineUI(ExamOutlineTreeVo outlineTreeVo) {
        // The old tree views are removed first, so a reload replaces the tree instead of adding a
        // second one beside it.
        flWrapper.removeAllViews();
        TreeNode node = CommonExam.getWrongCollectNode(outlineTreeVo, getActivity(), expandIds);
        // The AndroidTreeView is created on the first load and only given a new root on later
        // loads.
        if (treeView == null) {
            treeView = new AndroidTreeView(getActivity(), node);
        } else {
            treeView.setRoot(node);
        }
        mListView = treeView.getView();
        flWrapper.addView(mListView);
        initUI();
        initPosition();
    }

    @Override
    public void onPullRefresh() {
        // Calls loadWrongList directly, so unlike the retry path no progress dialog is shown.
        super.onPullRefresh();
        loadWrongList();
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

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
