package com.draremex.android.draremex.fragment;

import android.util.Log;
import android.widget.AbsListView;

import com.draremex.android.draremex.domain.LiveInfo;

import java.util.Calendar;

/**
 * Updates the sticky year/month header from the first visible row while the list scrolls.
 */
class LiveRightFragment$2 implements AbsListView.OnScrollListener {
    final LiveRightFragment fragment;

    LiveRightFragment$2(LiveRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Guard so getData(firstVisibleItem) is never called on an empty adapter.
        if (this.fragment.liveRightAdapter.getDatas().size() > 0) {
            LiveInfo.DataBean.LiveListBean b = (LiveInfo.DataBean.LiveListBean) this.fragment.liveRightAdapter.getData(firstVisibleItem);
            long startTime = b.getStartTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence month + 1 in the labels: March is 2 and is shown
            // as "3月".
            int month = calendar.get(Calendar.MONTH);
            Log.i("第0个log", year + "");
            Log.i("第0个log", month + "");
            if (calendar.get(Calendar.DATE) == 0) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                this.fragment.ll_live_year.setVisibility(0);
                this.fragment.tv_live_year.setText(year + "年");
                Log.i("第1个log", year + "");
                Log.i("第1个log", month + "");
                this.fragment.tv_live_month.setText((month + 1) + "月");
                this.fragment.ll_live_yearAndMonth.setVisibility(0);
                return;
            } else if (this.fragment.isEqulsLastYear(year, startTime, firstVisibleItem)) {
                // Row above is in the same year: the year label is hidden when the month differs
                // from that row.
                if (!this.fragment.isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                    this.fragment.ll_live_year.setVisibility(8);
                }
                this.fragment.tv_live_month.setText((month + 1) + "月");
                Log.i("第2个log", year + "");
                Log.i("第2个log", month + "");
            } else {
                Log.i("第3个log", year + "");
                Log.i("第3个log", month + "");
                // Different year from the row above, or the first row: show the year label with
                // the new year.
                this.fragment.ll_live_year.setVisibility(0);
                this.fragment.tv_live_year.setText(year + "年");
            }
            // The month label is set on both paths. Only a month change also makes the header
            // container visible.
            if (this.fragment.isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                Log.i("第4个log", year + "");
                Log.i("第4个log", month + "");
                this.fragment.tv_live_month.setText((month + 1) + "月");
                return;
            }
            Log.i("第5个log", year + "");
            Log.i("第5个log", month + "");
            this.fragment.tv_live_month.setText((month + 1) + "月");
            this.fragment.ll_live_yearAndMonth.setVisibility(0);
        }
    }
}
