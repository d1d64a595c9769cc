/*
 * Header text for SwipeToLoadLayout's pull-to-refresh gesture. onMove and onComplete pick the text
 * from mType and mIsNoMore; the other callbacks do nothing. DETAIL mode uses string resources,
 * while NORMAL mode sets fixed Chinese literals directly.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.draremex.app.android.DraremexAcademy.h4.R;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class CustomRefreshHeadView extends AppCompatTextView implements SwipeRefreshTrigger, SwipeTrigger {
    /**
     * Only DETAIL mode reads this flag. In NORMAL mode both branches set the same text.
     */
    private boolean mIsNoMore;
    private QARefreshType mType = QARefreshType.NORMAL;

    public CustomRefreshHeadView(Context context) {
        this(context, null);
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setType(QARefreshType type) {
        mType = type;
    }

    public boolean isNoMore(){
        return mIsNoMore;
    }

    public void setNoMore(boolean noMore) {
        mIsNoMore = noMore;
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dimen is read in pixels and applied as px, so it is not scaled twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qa_refresh_txt));
        setTextColor(getResources().getColor(R.color.qa_refresh_txt));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int refreshHeight, boolean isComplete, boolean isProgressing) {
        // Runs on every drag step. Only DETAIL mode switches to the "done" resource when mIsNoMore
        // is true.
        if (!mIsNoMore) {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_head);
            } else {
                setText("释放刷新");
            }
        } else {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_head_done);
            } else {
                setText("释放刷新");
            }
        }


    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // On completion, DETAIL shows qa_refresh_done, or the head-done resource when there is
        // nothing more. NORMAL always shows the same literal.
        if (!mIsNoMore) {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_refresh_done);
            } else {
                setText("刷新成功");
            }
        } else {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_head_done);
            } else {
                setText("刷新成功");
            }
        }
    }

    @Override
    public void onReset() {

    }
}
