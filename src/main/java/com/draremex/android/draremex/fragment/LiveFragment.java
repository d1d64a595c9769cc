/*
 * Hosts two child fragments in fl_live_content, chosen with two tab buttons: the live tab shows
 * LiveLeftFragment and the history tab shows LiveRightFragment. Each child is created and added on
 * its first selection and only hidden or shown afterwards, so its state survives tab switches.
 * Selecting a tab also restyles the buttons, toggles the drawer button and sets the HomeActivity
 * drawer lock, and onVisible reapplies that lock. When a course request returns OK,
 * onActivityResult reloads the fragments held in the static COURSE and EXAM fields.
 */
package com.draremex.android.draremex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalmevia.android.common.activity.HomeActivity;

import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveFragment extends BaseNotLoginFragment implements View.OnClickListener {
    TextView btn_live;
    TextView btn_history;
    TextView btn_showDrawer;
    private int tabIndex = 0;
    private final static int LEFT = 1;
    private final static int RIGHT = 0;
    private Fragment leftFragment;
    private Fragment rightFragment;
    /**
     * Holds the view id of the selected button (R.id.btn_live or R.id.btn_history), not an index.
     * It stays 0 until the first selectTab call.
     */
    private int currIndexTab;
    /**
     * A fresh transaction is started on every selectTab call and committed at its end.
     */
    private FragmentTransaction ft;
    private FragmentManager childFragmentManager;
    private static final int REQUEST_COURSE = 400;
    private static final int REQUEST_LIVE = 110;
    /**
     * These static references are assigned elsewhere. onActivityResult null-checks them before
     * use.
     */
    public static CourseFragment COURSE;
    public static ExamFragment EXAM;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AnalyzeUtils.event("直播");
        // Publishes this instance through a static field on ExamFragment so that code can reach
        // it.
        ExamFragment.LIVE = this;
        childFragmentManager = getChildFragmentManager();
        btn_live = (TextView) getView().findViewById(R.id.btn_live);
        btn_history = (TextView) getView().findViewById(R.id.btn_history);
        btn_showDrawer = (TextView) getView().findViewById(R.id.btn_showDrawer);
        btn_live.setOnClickListener(this);
        btn_history.setOnClickListener(this);
        btn_showDrawer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).openOrCloseDrawer(true);
            }
        });
        // Opening on the live tab adds LiveLeftFragment in the very first transaction.
        selectTab(R.id.btn_live);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void selectTab(int tabId) {
        currIndexTab = tabId;
        ft = childFragmentManager.beginTransaction();
        // hide 以前的任何页面
        if (leftFragment != null) {
            ft.hide(leftFragment);
        }
        if (rightFragment != null) {
            ft.hide(rightFragment);
        }
        // 显示用户选中的 Fragment
        switch (tabId) {
            case R.id.btn_live:
                // INVISIBLE hides the drawer button on the live tab but keeps its layout space, so
                // the title bar does not shift between tabs.
                btn_showDrawer.setVisibility(View.INVISIBLE);

                // Each child is added only on its first selection, because adding it again would
                // put a second instance into the same container.
                if (leftFragment == null) {
                    leftFragment = new LiveLeftFragment();
                    ft.add(R.id.fl_live_content, leftFragment);
                } else {
                    ft.show(leftFragment);
                }
                break;
            case R.id.btn_history:
                btn_showDrawer.setVisibility(View.VISIBLE);
                if (rightFragment == null) {
                    rightFragment = new LiveRightFragment();
                    ft.add(R.id.fl_live_content, rightFragment);
                } else {
                    ft.show(rightFragment);
                }
                break;
        }
        // 使用 add 时要预防重复性，所以详细看 add（）
        ft.commit();
        // Styles change in the same call, although the commit above is only scheduled and runs
        // later on the main thread.
        changeTabStyle(tabId);
    }

    // 改变选中按钮的样式
    private void changeTabStyle(int tabId) {
        switch (tabId) {
            case R.id.btn_live:
                // On the live tab, history is drawn unchecked and live checked, and
                // lockDrawerLayout gets true. The history case mirrors this and passes false.
                btn_history.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_title_rightbt_nocheck));
                btn_history.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
                btn_live.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_title_leftbt_checked));
                btn_live.setTextColor(getResources().getColor(R.color.common_button_color));
                ((HomeActivity) getActivity()).lockDrawerLayout(true);
                break;
            case R.id.btn_history:
                btn_live.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_title_leftbt_nocheck));
                btn_live.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
                btn_history.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_title_rightbt_checked));
                btn_history.setTextColor(getResources().getColor(R.color.common_button_color));
                ((HomeActivity) getActivity()).lockDrawerLayout(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_COURSE with RESULT_OK triggers the reloads. Every request code still
        // reaches super afterwards.
        switch (requestCode) {
            case REQUEST_COURSE:
                if (resultCode == Activity.RESULT_OK) {
                    if (COURSE != null)
                        COURSE.loadDatas();
                    if (EXAM != null)
                        EXAM.getExam();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getLiveData() {
    }

    @Override
    public void onClick(View v) {
        // Only btn_live and btn_history use this listener, so the id always matches a case in
        // selectTab.
        int id = v.getId();
        selectTab(id);

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Keeps the drawer lock in step with the selected tab each time this fragment becomes
        // visible. While currIndexTab is still 0, neither case matches and nothing changes.
        switch (currIndexTab) {
            case R.id.btn_live:
                ((HomeActivity) getActivity()).lockDrawerLayout(true);
                break;
            case R.id.btn_history:
                ((HomeActivity) getActivity()).lockDrawerLayout(false);
                break;
        }
    }
}
