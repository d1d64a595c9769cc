/*
 * Shows the chapter-practice outline tree. On creation it sets CommonExam to chapter type in
 * practice mode, then loads the outline for the session's category, the subject and the
 * difficulty. It rebuilds an AndroidTreeView inside flWrapper, with a continue-practice card on
 * top when the server sends one. Pull refresh, net-error retry and a RefreshListEvent on the
 * EventBus each reload the tree. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.ViewGroup;

import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamOutlinePracticeVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.ListUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 章节练习大纲列表界面
 */
public class ExamChapterListActivity extends BaseExamListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        CommonExam.mExamType = CommonExam.CHAPTER;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_exam_chapter_list);
        // The header arrow stays disabled while the outline loads and is re-enabled on success or
        // failure.
        mHeaderArrow.setEnabled(false);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // The difficulty string set here is what loadNodes passes to getOutLineTree.
        CommonExam.mExamDifficulty = "111";
    }

    @Override
    protected void loadData() {
        loadNodes(true);
    }

    private void loadNodes(boolean isShowLoadingImg) {
        if (isShowLoadingImg) {
            showProgressDialog();
        }
        mHeaderArrow.setEnabled(false);
        DataProvider.getOutLineTree(this, String.valueOf(mSharedSession.getCategoryId()), String.valueOf(subjectId), CommonExam.mExamDifficulty, new DataProvider.OnRespondListener<ExamOutlinePracticeVo>() {
            @Override
            protected void onSuccess(ExamOutlinePracticeVo outlinePracticeVo) {
                super.onSuccess(outlinePracticeVo);
                if (isFinish()) {
                    return;
                }
                mHeaderArrow.setEnabled(true);
                closeProgressDialog();
                // A null body closes the dialog but shows no error state.
                if (outlinePracticeVo == null) {
                    return;
                }
                ExamOutlineTreeVo treeVo = outlinePracticeVo.getOutlineTreeVo();
                ExamContinuePracticeVo continueVo = outlinePracticeVo.getContinuePracticeVo();
                // A tree with no children shows the NO_DATA page instead.
                if (treeVo == null || !ListUtils.isNotEmpty(treeVo.getChildren())) {
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    CommonExam.mOutlineTree = treeVo;
                    updateOutlineUI(treeVo, continueVo);
                    showError(PageErrorStatus.NORMAL);
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isFinish()) {
                    return;
                }
                mHeaderArrow.setEnabled(true);
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    private void updateOutlineUI(ExamOutlineTreeVo treeVo, ExamContinuePracticeVo continueVo) {
        //刷新列表
        flWrapper.removeAllViews();
        // expandIds carry the expanded nodes across rebuilds, and the node builder is told whether
        // a continue card is absent.
        TreeNode root = CommonExam.getOutlineNode(treeVo, getActivity(), expandIds, continueVo == null);
        // The existing tree view is reused by swapping its root.
        if (treeView == null) {
            treeView = new AndroidTreeView(getActivity(), root);
        } else {
            treeView.setRoot(root);
        }
        mListView = treeView.getView();
        flWrapper.addView(mListView);
        initUI();
        initPosition();
        //显示继续做题信息
        if (continueVo != null) {
            ExamContinueView continueView = new ExamContinueView(ExamChapterListActivity.this);
            continueView.bindData(continueVo);
            // The continue card is inserted at index 0 of the tree view's first child, which is
            // cast to ViewGroup.
            if (mListView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) mListView;
                ViewGroup wrappedGroup = (ViewGroup) viewGroup.getChildAt(0);
                wrappedGroup.addView(continueView, 0);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        noData.setIvEmpty(R.drawable.no_exam);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // A pull refresh reloads without the progress dialog.
        loadNodes(false);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        showError(PageErrorStatus.NORMAL);
        showProgressDialog();
        loadNodes(true);
    }

    /**
     * Runs on the main thread because loadData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        //重新加载
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
