/*
 * Abstract list screen built on the subject-switching activity. It keeps the indexes of expanded
 * list entries and drops them only when a different subject is chosen. It adds a bottom gap to the
 * scroll content. It tracks the list's scroll offset so that the position can be put back after
 * layout. Subclasses call initUI and initPosition, and they must set mListView before calling
 * initPosition.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.unnamed.b.atv.view.FixScrollView;

import java.util.ArrayList;
import java.util.List;

import com.unnamed.b.atv.view.AndroidTreeView;
import unnamed.R2;

abstract class BaseExamListActivity extends BaseExamSubjectActivity {

    @BindView(R2.id.fl_wrapper)
    FrameLayout flWrapper;

    protected View mListView;
    AndroidTreeView treeView;

    /**
     * Written by the scroll listener; initPosition scrolls back to it only when it is greater than
     * zero.
     */
    private int yOffset;

    /**
     * 列表中展开的index
     */
    protected List<Integer> expandIds = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    protected void clearExpandIndex() {
         // Null check guards against a subclass that has replaced the list with null.
         if (null != expandIds) {
              expandIds.clear();
        }

    }

    @Override
    protected void onSelectSubject(int subjectId) {
        // The comparison runs before super.onSelectSubject overwrites subjectId. Picking the
        // subject that is already selected keeps the expanded entries.
        if (this.subjectId != subjectId) {
            clearExpandIndex();
        }
        super.onSelectSubject(subjectId);
    }

    @SuppressWarnings("WeakerAccess")
    protected void initUI() {
        // 给列表内容底部留出 20dp 的间距
        try {
            // Expects flWrapper's first child to be a FixScrollView with a LinearLayout as its
            // first child; any other shape throws, and the exception is logged and ignored.
            FixScrollView reportScroll = ((FixScrollView) flWrapper.getChildAt(0));
            LinearLayout linearLayout = (LinearLayout) (reportScroll.getChildAt(0));
            linearLayout.setPadding(0, 0, 0, DimentionUtils.convertDpToPx(20));
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    @SuppressWarnings("WeakerAccess")
    protected void initPosition() {
        // The listener is attached only for a FixScrollView, but the post below runs for any view,
        // so mListView must not be null.
        if (mListView instanceof FixScrollView) {
            ((FixScrollView) mListView).setOnScrollChangedListener(new FixScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int l, int t) {
                    yOffset = l;

                    if (null != header) {
                        // The header's line is shown only while the reported offset is above zero.
                        header.setLineVisible(l > 0);
                    }
                }
            });
        }
        // Posting delays the restore until the view has been laid out; the isFinish check skips it
        // if the screen has closed meanwhile.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                if (yOffset > 0) {
                    mListView.scrollTo(0, yOffset);
                }
            }
        });


    }


}
