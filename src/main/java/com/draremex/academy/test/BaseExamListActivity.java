/*
 * An abstract list activity, layered on subject selection, that clears the remembered
 * expanded-node ids when the subject really changes and pads the bottom of the wrapped scroll
 * list. It also records analytics events when the user leaves and re-applies a saved vertical
 * scroll offset to the list view. `justJumpOut` starts true and is cleared on the first `onPause`,
 * so the second exit event fires only if the user leaves before any pause. `initPosition` shares
 * `yOffset` between its scroll listener, which writes it, and a posted runnable, which reads it.
 */
package com.draremex.academy.test;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.unnamed.b.atv.view.FixScrollView;

import java.util.ArrayList;
import java.util.List;

import com.unnamed.b.atv.view.AndroidTreeView;

abstract class BaseExamListActivity extends BaseSelectSubjectActivity {
    AndroidTreeView treeView;
    protected List<Integer> expandIds = new ArrayList<>();
    private int yOffset;
    protected View mListView;
    private boolean justJumpOut = true;
    @Nullable
    @BindView(R.id.fl_wrapper)
    FrameLayout flWrapper;

    @Override
    protected void onSelectSubject(int subjectId) {
        // The comparison must come before the super call, because the super call overwrites
        // `this.subjectId`; reselecting the same subject keeps the expanded ids.
        if (this.subjectId != subjectId) {
            clearExpandIndex();
        }
        super.onSelectSubject(subjectId);
    }

    protected void clearExpandIndex() {
        if (expandIds != null) {
            expandIds.clear();
        }
    }

    /**
     * Expects `flWrapper` to hold a `ScrollView` whose first child is a `LinearLayout`. If
     * `flWrapper` is null or the structure differs, the exception is caught and printed and no
     * padding is applied.
     */
    protected void addBottomSpace() {
        try {
            ScrollView scrollView = (ScrollView) flWrapper.getChildAt(0);
            LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
            linearLayout.setPadding(0, 0, 0, DimentionUtils.convertDpToPx(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftImageClick() {
        // Events are logged here only for a nonzero exam type, while `onBackPressed` logs them
        // without that check.
        if (CommonExam.mExamType != 0) {
            AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "首页_点击返回按钮");
            if (justJumpOut) {
                AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "首页_未做题直接退出");
            }
        }
        super.onLeftImageClick();
    }

    @Override
    public void onBackPressed() {
        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "首页_点击返回按钮");
        if (justJumpOut) {
            AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "首页_未做题直接退出");
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, every later exit skips the second event, even on return to this
        // screen.
        justJumpOut = false;
    }

    /**
     * `mListView` must be set before this call, or the unconditional `post` below fails. On the
     * first call `yOffset` is still 0, so the list scrolls to the top.
     */
    protected void initPosition() {
        //mListView滚动位置
        if (mListView instanceof FixScrollView) {
            ((FixScrollView) mListView).setOnScrollChangedListener(new FixScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int x, int y) {
                    yOffset = y;
                    Ln.e("yOffset = " + yOffset);
                }
            });
        }
        // The runnable runs after the current layout pass, so the scroll is applied to a measured
        // view, and only if `mListView` is a `ScrollView`.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (mListView instanceof ScrollView) {
                    mListView.scrollTo(0, yOffset);
                }
            }
        });
    }
}
