/*
 * Footer text for SwipeToLoadLayout's load-more gesture. The text comes from two flags, mIsNoMore
 * and mType. onMove shows either a "pull for more" hint or a "nothing more" message, and
 * onComplete shows either "done" or "nothing more". The other trigger callbacks do nothing.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.draremex.app.android.DraremexAcademy.h4.R;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class CustomLoadMoreView extends AppCompatTextView implements SwipeLoadMoreTrigger, SwipeTrigger {

    /**
     * Set by the caller once there is nothing left to load. While true, both onMove and onComplete
     * show the "no more" text.
     */
    private boolean mIsNoMore;
    private QARefreshType mType = QARefreshType.NORMAL;

    public CustomLoadMoreView(Context context) {
        this(context, null);
    }

    public CustomLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setType(QARefreshType type) {
        mType = type;
    }

    public void setNoMore(boolean noMore) {
        mIsNoMore = noMore;
    }

    public boolean isNoMore(){
        return mIsNoMore;
    }

    public CustomLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimensionPixelOffset already returns pixels, so the size is applied in px to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qa_refresh_txt));
        setTextColor(getResources().getColor(R.color.qa_refresh_txt));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPrepare() {

    }

    /**
     * Called over and over while the footer is dragged. The text depends only on the two flags,
     * not on the drag distance or progress.
     */
    @Override
    public void onMove(int refreshHeight, boolean isComplete, boolean isProgressing) {
        if (!mIsNoMore) {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_foot);
            } else {
                setText(R.string.qa_refresh_more);
            }
        } else {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_foot_done);
            } else {
                setText(R.string.qa_refresh_no_more);
            }
        }

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Both type branches show qa_refresh_done here. mType only changes the text once there is
        // nothing more to load.
        if (!mIsNoMore) {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_refresh_done);
            } else {
                setText(R.string.qa_refresh_done);
            }
        } else {
            if (mType == QARefreshType.DETAIL) {
                setText(R.string.qa_detail_refresh_foot_done);
            } else {
                setText(R.string.qa_refresh_no_more);
            }
        }
    }

    @Override
    public void onReset() {

    }
}
