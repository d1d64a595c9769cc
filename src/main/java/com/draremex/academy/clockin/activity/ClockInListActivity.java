/*
 * Ties the clock-in list screen to its presenter. initViews finds the views, and initData creates
 * the ClockInListPresenter, which then drives the loading, list and empty states through the IView
 * methods. initData depends on initViews having run, because it passes rvClockInList to
 * initAdapter. The FROM_OVER extra picks the title and the empty hint, and an OK result from a
 * sign-up makes the presenter load again.
 */
package com.draremex.academy.clockin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.contract.ClockInListContract;
import com.draremex.academy.clockin.presenter.ClockInListPresenter;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.Header;

/**
 * The clock-in task list: the user's own camps and all open camps, or, opened with FROM_OVER and
 * the ITEM_OVER bundle, the user's ended camps. The ClockInListPresenter loads the tasks and builds
 * the list; a sign-up finished from the list reloads it.
 */
public class ClockInListActivity extends BaseActivity implements ClockInListContract.IView {

    /**
     * A sign-up screen must be started with this code for its OK result to reload the list.
     */
    private static final int REQUEST_SIGN_UP_CODE = 100;

    private Header header;
    private RecyclerView rvClockInList;
    private EmptyView emptyView;
    private ClockInListPresenter mPresenter;

    /**
     * Sets no FROM_OVER extra, so it always opens the ordinary list.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ClockInListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; the lookups in initViews depend on it.
        setContentView(R.layout.activity_clockin_list);
    }

    @Override
    protected void initViews() {
        header = findViewById(R.id.header);
        rvClockInList = findViewById(R.id.rv_clock_in_list);
        emptyView = findViewById(R.id.empty_view);
        initHeaderView();
    }

    @Override
    protected void initData() {
        // The activity serves as the view of the presenter; start receives the launching intent
        // before the adapter is attached.
        mPresenter = new ClockInListPresenter(this);
        mPresenter.start(getIntent());
        mPresenter.initAdapter(rvClockInList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this request code with RESULT_OK; the null check covers a result that
        // arrives before initData.
        if (requestCode == REQUEST_SIGN_UP_CODE && resultCode == Activity.RESULT_OK && mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override
    public void showEmpetyView(boolean fromOver) {
        rvClockInList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setHint(getString(fromOver ? R.string.w5b_clock_in_over_empty : R.string.w5b_clock_in_empty));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void closeLoading() {
        closeProgressDialog();
    }

    @Override
    public void initHeaderView() {
        // A missing extra reads as false, which gives the ordinary list title.
        boolean fromOver = getIntent().getBooleanExtra("FROM_OVER", false);
        header.setCenterText(getString(fromOver ? R.string.w5b_clock_in_over_title : R.string.w5b_clock_in_list_title));
        // The back icon finishes the screen.
        header.setLeftIcon(R.mipmap.title_back, v -> finish());
    }

    @Override
    public void showRecyclerView() {
        // Also hides the empty view, so a reload after an empty result shows the list again.
        emptyView.setVisibility(View.GONE);
        rvClockInList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecyclerView() {
        // Hides only the list; the empty view keeps its current visibility.
        rvClockInList.setVisibility(View.GONE);
    }
}
