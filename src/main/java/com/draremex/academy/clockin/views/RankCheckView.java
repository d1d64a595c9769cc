/*
 * Renders a three-option ranking filter (day, week, total) by inflating view_rank_selector into
 * itself and keeping one option highlighted. Each label's click runs manageStatus first, which
 * shows that option's underline, hides the other two and recolors the labels. It then calls the
 * matching CheckCallback method if a callback is set. Day is selected during construction without
 * any callback, so the host must load its initial day data itself.
 */
package com.draremex.academy.clockin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.clockin.R;

/**
 * desc ： 排行筛选条件
 */
public class RankCheckView extends FrameLayout {
    TextView tvDayRank;
    TextView tvWeekRank;
    TextView tvTotalRank;
    View lineDayRank;
    View lineWeekRank;
    View lineTotalRank;
    /**
     * Status codes for manageStatus; any other value matches no case and changes nothing.
     */
    private final int STATUS_CHECKED_DAY = 1;
    private final int STATUS_CHECKED_WEEK = 2;
    private final int STATUS_CHECKED_TOTAL = 3;
    /**
     * Optional receiver of selection changes; while it is null, clicks only update the visuals.
     */
    private CheckCallback mCallback;

    /**
     * All three constructors end in init, so the layout and listeners exist whether the view is
     * built from code or from XML.
     */
    public RankCheckView(Context context) {
        super(context);
        init();
    }

    public RankCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RankCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCallback(CheckCallback callback) {
        mCallback = callback;
    }

    private void init() {
        // With attachToRoot true, the layout is added as a child of this FrameLayout and the
        // returned view is this view itself, so the lookups below search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rank_selector, this, true);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        tvDayRank = view.findViewById(R.id.tv_day_rank);
        tvWeekRank = view.findViewById(R.id.tv_week_rank);
        tvTotalRank = view.findViewById(R.id.tv_total_rank);
        lineDayRank = view.findViewById(R.id.line_day);
        lineWeekRank = view.findViewById(R.id.line_week);
        lineTotalRank = view.findViewById(R.id.line_total);
        // Selects day as the starting state; mCallback is still null here, so nobody is notified.
        manageStatus(STATUS_CHECKED_DAY);
    }

    /**
     * Public, but init already calls it; calling it again only replaces the three listeners with
     * equivalent ones.
     */
    public void initListener() {
        tvDayRank.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The highlight is switched before the callback runs, so the host already sees the
                // new selection drawn when daySelect is called.
                manageStatus(STATUS_CHECKED_DAY);
                if (mCallback != null) {
                    mCallback.daySelect();
                }
            }
        });
        tvWeekRank.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                manageStatus(STATUS_CHECKED_WEEK);
                if (mCallback != null) {
                    mCallback.weekSelect();
                }
            }
        });
        tvTotalRank.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                manageStatus(STATUS_CHECKED_TOTAL);
                if (mCallback != null) {
                    // The total option reports through allSelect, not a method named after total.
                    mCallback.allSelect();
                }
            }
        });
    }

    /**
     * Each case sets all three underlines and all three text colors, so the result never depends
     * on the previous state. For example, manageStatus(2) shows only lineWeekRank and colors
     * tvWeekRank with text_rank_select, leaving the other two in c333333. INVISIBLE keeps each
     * hidden underline's space, so the labels don't shift.
     */
    private void manageStatus(int type) {
        switch (type) {
            case STATUS_CHECKED_DAY:
                lineDayRank.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineDayRank, View.VISIBLE);
                lineWeekRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineWeekRank, View.INVISIBLE);
                lineTotalRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineTotalRank, View.INVISIBLE);
                tvDayRank.setTextColor(getContext().getResources().getColor(R.color.text_rank_select));
                tvWeekRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                tvTotalRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                break;
            case STATUS_CHECKED_WEEK:
                lineDayRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineDayRank, View.INVISIBLE);
                lineWeekRank.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineWeekRank, View.VISIBLE);
                lineTotalRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineTotalRank, View.INVISIBLE);
                tvDayRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                tvWeekRank.setTextColor(getContext().getResources().getColor(R.color.text_rank_select));
                tvTotalRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                break;
            case STATUS_CHECKED_TOTAL:
                lineDayRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineDayRank, View.INVISIBLE);
                lineWeekRank.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineWeekRank, View.INVISIBLE);
                lineTotalRank.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineTotalRank, View.VISIBLE);
                tvDayRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                tvWeekRank.setTextColor(getContext().getResources().getColor(R.color.c333333));
                tvTotalRank.setTextColor(getContext().getResources().getColor(R.color.text_rank_select));
                break;
        }
    }


    /**
     * Has one method per option, and each is called only after the view has switched its
     * highlight.
     */
    public interface CheckCallback {
        void daySelect();

        void weekSelect();

        void allSelect();
    }
}
