/*
 * Chapter practice screen that shows an outline tree of chapters. onCreate registers with EventBus
 * and sets the shared CommonExam flags to chapter type and practice mode. loadNodes requests the
 * outline for the current category and subject and then rebuilds the tree. It also places a
 * continue-practice card at the top when the server returns one. Reloads come from
 * pull-to-refresh, the network-error retry and RefreshListEvent posts, and onDestroy unregisters
 * from EventBus.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.view.ViewGroup;

import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamOutlinePracticeVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import org.greenrobot.eventbus.Subscribe;

public class ChapterListActivity extends BaseExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        CommonExam.mExamType = CommonExam.CHAPTER;
        CommonExam.isPracticeMode = true;
        setContentView(R.layout.activity_chapter_test);
        tb.setEnabled(false);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Fixes the shared difficulty value that loadNodes sends with every outline request.
        Const.mExamDifficulty = "111";
    }

    @Override
    protected void initViews() {
        super.initViews();
        setEnablePullRefresh(true);
    }

    @Override
    protected void loadData() {
        loadNodes(true);
    }

    private void loadNodes(boolean showProgress){
        if (showProgress) {
            // 显示加载进度
            showProgressDialog();
        }

        // Item clicks stay disabled while a request is pending; both the success path and the
        // failure path turn them back on.
        tb.setItemCanClick(false);

        DataProvider.getOutLineTree(this, String.valueOf(mSharedSession.getCategoryId()),
                String.valueOf(subjectId),
                Const.mExamDifficulty,new DataProvider.OnRespondListener<ExamOutlinePracticeVo>(){
                    @Override
                    protected void onSuccess(ExamOutlinePracticeVo vo) {
                        super.onSuccess(vo);
                        // Drops the response once the activity is finishing, so that no views of a
                        // closing screen get updated.
                        if (isFinish()){
                            return;
                        }
                        tb.setItemCanClick(true);
                        closeProgressDialog();
                        // A null response only closes the progress dialog and leaves the page
                        // state unchanged.
                        if (vo != null) {
                            ExamOutlineTreeVo outlineTreeVo = vo.getOutlineTreeVo();
                            ExamContinuePracticeVo continuePracticeVo = vo.getContinuePracticeVo();
                            // An outline with no children counts as no data. Otherwise the outline
                            // is also kept in Const.mOutlineTree for other screens to read.
                            if (outlineTreeVo != null && ListUtils.isNotEmpty(outlineTreeVo.getChildren())) {
                                Const.mOutlineTree = outlineTreeVo;
                                updateOutlineUI(outlineTreeVo, continuePracticeVo);
                                showError(PageErrorStatus.NORMAL);
                            } else {
                                showError(PageErrorStatus.NO_DATA);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String info) {
                        super.onFail(info);
                        if (isFinish()) return;
                        // The failure callback posts its UI work to the main thread before
                        // re-enabling clicks and showing the network error page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tb.setItemCanClick(true);
                                closeProgressDialog();
                                showError(PageErrorStatus.NET_ERROR);
                            }
                        });
                    }
                });
    }

    private void updateOutlineUI(ExamOutlineTreeVo outlineTreeVo, ExamContinuePracticeVo continuePracticeVo){
        // Clears the previous tree view before the new one is added, so repeated loads do not
        // stack copies.
        flWrapper.removeAllViews();
        // expandIds is passed along with the outline when the nodes are built.
        TreeNode testData = CommonExam.getOutlineNode(outlineTreeVo,
                getActivity(), expandIds);
        // The AndroidTreeView is created on the first load and only gets a new root on later
        // loads.
        if (treeView == null){
            treeView = new AndroidTreeView(getActivity(), testData);
        } else {
            treeView.setRoot(testData);
        }
        mListView = treeView.getView();
        flWrapper.addView(mListView);
        addBottomSpace();
        initPosition();

        if (continuePracticeVo != null) {
            ExamContinueView examContinueView = new ExamContinueView(this);
            examContinueView.bindData(continuePracticeVo);
            // The continue card is inserted as the first child of the tree's inner container, so
            // it scrolls with the chapters; if the view is not a ViewGroup, the card is left out.
            if (mListView instanceof ViewGroup){
                ViewGroup listTable = (ViewGroup) ((ViewGroup) mListView).getChildAt(0);
                listTable.addView(examContinueView,0);
            }
        }
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        // Pull-to-refresh has its own indicator, so no progress dialog is shown here.
        loadNodes(false);
    }

    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();

        // 重置界面状态
        showError(PageErrorStatus.NORMAL);

        // 重新加载数据
        showProgressDialog();
        loadNodes(true);
    }

    /**
     * Delivered on the main thread and reloads with a progress dialog; EventBus only delivers it
     * between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event){
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
