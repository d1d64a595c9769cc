/*
 * Shows the favorites outline as a tree. It reloads the tree on every resume, after a
 * network-error retry, on pull to refresh, and when a RefreshListEvent arrives on the main thread.
 * loadCollectList queries DataProvider.getFavoriteList and then either hides the tree container
 * with an error state or rebuilds the tree through updateOutlineUI. The EventBus registration made
 * in onCreate is undone in onDestroy.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.View;

import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.ListUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class ExamCollectListActivity extends BaseExamListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // These are static fields on CommonExam, so every later reader sees the collection type
        // and practice mode set here.
        CommonExam.mExamType = CommonExam.COLLECTION;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_collection_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up favorites changed while another screen was in front.
        loadData();
    }

    @Override
    public void initViews() {
        super.initViews();
        if (noData != null) {
            noData.setIvEmpty(R.drawable.no_collection_exam);
            noData.setIvEmptyOffest(10);
        }
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        loadCollectList();
    }

    private void loadCollectList() {
        // The header arrow stays disabled while the request runs and is enabled again in both
        // callbacks.
        mHeaderArrow.setEnabled(false);
        DataProvider.getFavoriteList(this, mSharedSession.getCategoryId(), subjectId,
                new DataProvider.OnRespondListener<ExamOutlineTreeVo>() {
                    @Override
                    public void onSuccess(ExamOutlineTreeVo data) {
                        mHeaderArrow.setEnabled(true);
                        closeProgressDialog();
                        // A null tree or one without children counts as no favorites: the
                        // container is hidden and the NO_DATA state is shown.
                        if (data == null || ListUtils.isEmpty(data.getChildren())) {
                            showError(PageErrorStatus.NO_DATA);
                            flWrapper.setVisibility(View.GONE);
                            return;
                        }
                        updateOutlineUI(data);
                        flWrapper.setVisibility(View.VISIBLE);
                        showError(PageErrorStatus.NORMAL);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        mHeaderArrow.setEnabled(true);
                        closeProgressDialog();
                        flWrapper.setVisibility(View.GONE);
                        showError(PageErrorStatus.NET_ERROR);
                    }
                });
    }

    private void updateOutlineUI(ExamOutlineTreeVo vo) {
        // The container is emptied first so that repeated loads don't stack tree views. The
        // AndroidTreeView is created once, and later loads only replace its root.
        flWrapper.removeAllViews();
        TreeNode node = CommonExam.getWrongCollectNode(vo, getActivity(), expandIds);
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
        super.onPullRefresh();
        // Pull to refresh calls loadCollectList directly, skipping the progress dialog that
        // loadData shows.
        loadCollectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent e) {
        loadData();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
