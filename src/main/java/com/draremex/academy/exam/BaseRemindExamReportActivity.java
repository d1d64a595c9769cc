/*
 * Shows a floating reminder image over the first outline in the tree that has analysis or video.
 * The image is placed relative to the report_scroll view. The activity registers with EventBus
 * from onCreate to onDestroy, and an ExamFocusEvent hides the image. Two setup paths choose the
 * anchor, and both skip all work while the shared remind flag is off. One is the tree click
 * listener: expanding a node anchors to its first matching child, and collapsing the anchor node
 * hides the image. The other is showAndRefreshRemind(TreeNode), which does the same for a given
 * root without a click. In both, showAndRefreshRemind() runs once after the next layout pass to
 * place the image. loadOutlinesStatus fetches outline statuses and passes them to an empty hook
 * for subclasses.
 */
package com.draremex.academy.exam;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.ExamFocusEvent;
import com.draremex.academy.exam.net.bean.OutlinesStatusVo;
import com.draremex.academy.exam.net.requests.OutlinesStatusRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.R2;

/**
 * 弹出 提分提示 基类
 */
public abstract class BaseRemindExamReportActivity extends BaseAppActivity {

    @BindView(R2.id.exam_focus_remind_view)
    ImageView exam_focus_remind_view;

    /**
     * Tree node that currently owns the reminder; a different expanded node cannot take it over
     * until this one is collapsed and it becomes null.
     */
    private Object anchorObject;
    /**
     * The info_name view of the matching child; its screen position decides where the reminder
     * goes.
     */
    private View anchorView;
    /**
     * Set to true when a matching child is found; nothing in this class sets it back to false.
     */
    private boolean isHasAnalysisOrVideo;

    @BindView(R2.id.report_scroll)
    View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The click only reports to the GrowingIO agent; it does not dismiss the reminder.
        exam_focus_remind_view.setOnClickListener(view -> VdsAgent.lambdaOnClick(view));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dissmissExamFocusRemind(ExamFocusEvent event) {
        exam_focus_remind_view.setVisibility(View.GONE);
    }

    protected void setTreeNodeExpandOrCollapseRemind(AndroidTreeView adapter) {
        // The flag is checked when the listener is installed; if it is off, no listener is set at
        // all.
        if (!SharedConfig.getInstance().isNeedExamFocusRemind()) {
            return;
        }
        adapter.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode clickNode, Object value) {
                if (clickNode.isExpanded()) {// 当前是打开状态
                    // Another node already holds the anchor, so expanding this one leaves the
                    // reminder where it is.
                    if (anchorObject != null && anchorObject != clickNode) {
                        return;
                    }
                    List<TreeNode> children = clickNode.getChildren();
                    boolean isNeedExamFocusRemind = SharedConfig.getInstance().isNeedExamFocusRemind();
                    // Only the first child with descending level 0 and analysis or video is used;
                    // the return below ends the loop even when its info_name view is missing.
                    for (TreeNode child : children) {
                        ExamOutlineTreeVo data = (ExamOutlineTreeVo) child.getValue();
                        if (CommonExam.calculateDescendingLevel(data) == 0 && data != null && data.getOutlineStatisticVo() != null && data.getOutlineStatisticVo().isHasAnalysisOrVideo() && isNeedExamFocusRemind) {
                            isHasAnalysisOrVideo = true;
                            View target = child.getViewHolder().getView().findViewById(R.id.info_name);
                            if (target != null) {
                                anchorView = target;
                                anchorObject = clickNode;
                                // The one-shot layout listener places the reminder after the
                                // expanded children have positions, then removes itself.
                                anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        showAndRefreshRemind();
                                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }
                            return;
                        }
                    }
                } else {// 当前是收起状态
                    // Collapsing the anchor node hides the reminder and frees the anchor so that a
                    // later expansion can claim it.
                    if (clickNode == anchorObject) {// 指向当前点击的元素
                        exam_focus_remind_view.setVisibility(View.GONE);
                    }

                    if (anchorObject != null && anchorObject == clickNode) {
                        anchorObject = null;
                    }
                }

            }
        });
    }

    /**
     * Same matching rule as the click path, but applied to the children of the given root, with
     * that root recorded as the anchor.
     */
    protected void showAndRefreshRemind(TreeNode root) {
        if (!SharedConfig.getInstance().isNeedExamFocusRemind()) {
            return;
        }
        for (TreeNode item2 : root.getChildren()) {
            ExamOutlineTreeVo data = (ExamOutlineTreeVo) item2.getValue();
            if (CommonExam.calculateDescendingLevel(data) == 0 && data.getOutlineStatisticVo() != null && data.getOutlineStatisticVo().isHasAnalysisOrVideo()) {
                View target = item2.getViewHolder().getView().findViewById(R.id.info_name);
                isHasAnalysisOrVideo = true;
                if (target != null) {
                    anchorView = target;
                    anchorObject = root;
                    anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showAndRefreshRemind();
                            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * 更新 Remind View
     */
    protected void showAndRefreshRemind() {
        // The flag is read again on each refresh, so turning it off stops any later placement.
        boolean isNeedExamFocusRemind = SharedConfig.getInstance().isNeedExamFocusRemind();

        if (anchorView == null || !isNeedExamFocusRemind) {
            return;
        }

        // Both positions are screen coordinates; their difference gives the anchor's offset inside
        // root.
        int pos_root[] = new int[2];
        root.getLocationOnScreen(pos_root);

        int pos_anchor[] = new int[2];
        anchorView.getLocationOnScreen(pos_anchor);

        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        // getLocalVisibleRect overwrites this rect with the anchor's visible part; the screen size
        // only seeds it.
        Rect screen = new Rect(0, 0, screenSize.x, screenSize.y);

        Ln.e("rect = " + screen.toString());
        Ln.e("anchorLoc_x = " + pos_anchor[0] + "anchorLoc_y = " + pos_anchor[1]);

        // The reminder is hidden when no part of the anchor is visible.
        if (anchorView.getLocalVisibleRect(screen) && isHasAnalysisOrVideo) {
            exam_focus_remind_view.setVisibility(View.VISIBLE);
            // The cast requires the reminder's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exam_focus_remind_view.getLayoutParams();
            params.leftMargin = pos_anchor[0] - pos_root[0] - ScreenUtils.dip2px(getActivity(), 8);
            // Adding root.getScrollY turns the visible offset into a content offset. For example,
            // anchor y 600, root y 200, a 90dp lift of 180px at density 2, and a scroll of 300
            // give 600 - 200 - 180 + 300 = 520.
            params.topMargin = pos_anchor[1] - pos_root[1] - ScreenUtils.dip2px(getActivity(), 90) + root.getScrollY();
            exam_focus_remind_view.setLayoutParams(params);
        } else {
            exam_focus_remind_view.setVisibility(View.GONE);
        }
    }

    public void loadOutlinesStatus(List<Integer> outlinesIds) {
        // A null or empty list sends no request, and the result hook is not called.
        if (ListUtils.isEmpty(outlinesIds)) {
            return;
        }

        OutlinesStatusRequest outlinesStatusRequest = new OutlinesStatusRequest(outlinesIds);
        RequestExcutor.execute(this, outlinesStatusRequest, new HxJsonCallBack<ArrayList<OutlinesStatusVo>>(getActivity(), true) {

            @Override
            public void onFail(Throwable t) {
                // Results that arrive after the screen has finished are dropped.
                if (isFinish()) {
                    return;
                }
                loadOutLineStatusResult(false, null);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<OutlinesStatusVo>> response) {
                if (isFinish()) {
                    return;
                }
                final List<OutlinesStatusVo> outlinesStatusVos = response.getData();
                loadOutLineStatusResult(true, outlinesStatusVos);
            }
        });

    }

    /**
     * Empty hook for subclasses; on failure it receives false and a null list.
     */
    protected void loadOutLineStatusResult(boolean suc, List<OutlinesStatusVo> outlinesStatusVos) {

    }

    /**
     * 将后台传递回来的重要的章信息（showPage 为 1）按章 id 收集起来
     */
    protected SparseArray<Integer> getShowOutlines(List<OutlinesStatusVo> outlinesStatusVos) {
        // Maps outline id to showPage; only entries with showPage 1 are kept, so every value is 1,
        // and a repeated id just overwrites the same value.
        final SparseArray<Integer> sparseArray = new SparseArray<>();
        // A null list is treated as empty and yields an empty array.
        if (outlinesStatusVos == null) {
            outlinesStatusVos = new ArrayList<>();
        }
        // fromIterable with no scheduler runs forEach synchronously, so the array is complete when
        // the method returns.
        Observable.fromIterable(outlinesStatusVos).forEach(new Consumer<OutlinesStatusVo>() {
            @Override
            public void accept(OutlinesStatusVo outlinesStatusVo) throws Exception {
                if (outlinesStatusVo.getShowPage() == 1) {
                    sparseArray.put(outlinesStatusVo.getOutlineId(), outlinesStatusVo.getShowPage());
                }
            }
        });
        return sparseArray;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here means events posted after destruction no longer reach the hidden
        // view.
        EventBus.getDefault().unregister(this);
    }
}
