/*
 * Hosts a two-page pager of download fragments under a tab strip, with a title-bar button that
 * toggles an edit menu. Setup builds the adapter, loads the tab titles and registers a local
 * broadcast receiver that reloads them on a delete-all action; onDestroy unregisters it. Every
 * menu action is forwarded to the fragment the adapter reports as current. isSelectAll and
 * lastFragment hold the edit state that page switches and deletes reset.
 */
package com.draremex.android.draremex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.draremex.adapter.DownloadUIAdapter;
import com.draremex.android.draremex.fragment.BaseDownloadFragment;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;

public class DownloadingActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;

    @Bind(R.id.rl_normal_menu)
    LinearLayout rlNormalMenu;

    /**
     * Decides whether the next select-all press selects or clears; exitEditModel resets it, so
     * each edit session starts by selecting.
     */
    private boolean isSelectAll = false;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.vp)
    ViewPager vp;


    private DownloadUIAdapter downloadUIAdapter;

    /**
     * The fragment current when edit mode was entered or a page was last selected; null until one
     * of these happens.
     */
    private BaseDownloadFragment lastFragment;

    private BroadcastReceiver mReceiver;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle(cn.dalmevia.resource.R.string.current_download);
        tb.showDownloadTitle();
        tb.setRightButtonText(cn.dalmevia.resource.R.string.edit);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadUIAdapter = new DownloadUIAdapter(getSupportFragmentManager(), getActivity());
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(downloadUIAdapter);
        // Titles are set before setViewPager, so the strip builds its tabs from a filled adapter.
        queryData();
        tabs.setViewPager(vp);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.dalmevia.ACTION_DELETE_ALL");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("cn.dalmevia.ACTION_DELETE_ALL")) {
                    // Re-sends the same two titles to the adapter.
                    queryData();
                }
            }
        };
        // Both the manager and the receiver are set here together, which lets onDestroy use the
        // manager whenever mReceiver is non-null.
        localBroadcastManager = LocalBroadcastManager.getInstance(DownloadingActivity.this);
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    private LocalBroadcastManager localBroadcastManager;


    @Override
    protected void initListener() {
        super.initListener();
        vp.addOnPageChangeListener(this);
    }

    /**
     * Builds the fixed two-entry title list; it runs at setup and on each delete-all broadcast.
     */
    final void queryData() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("视频");
        titles.add("直播");
        downloadUIAdapter.setDatas(titles);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The button does nothing while the current fragment reports no data.
        if (getCurrentFragment().haveData()) {
            // Visibility of the edit menu acts as the edit-mode flag: visible means editing, so a
            // second press cancels.
            if (rlEditMenu.getVisibility() == View.VISIBLE) {
                getCurrentFragment().exitEditModel();
                exitEditModel();
            } else {
                getCurrentFragment().enterEditModel();
                // Remembered so that a later page switch can tell this fragment to leave edit
                // mode.
                lastFragment = getCurrentFragment();
                rlEditMenu.setVisibility(View.VISIBLE);
                tb.setRightButtonText(cn.dalmevia.resource.R.string.cancel);
            }
        }
    }

    /**
     * Resets only the activity's own UI; each caller decides separately whether the fragment also
     * leaves edit mode.
     */
    private void exitEditModel() {
        isSelectAll = false;
        rlEditMenu.setVisibility(View.GONE);
        tb.setRightButtonText(cn.dalmevia.resource.R.string.edit);
    }

    private BaseDownloadFragment getCurrentFragment() {
        return downloadUIAdapter.getCurrentFragment();
    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view) {
        if (isSelectAll)
            getCurrentFragment().cancelSelectAll();
        else
            getCurrentFragment().selectAll();
        // The flag flips after acting: from false the press selects all and leaves true, and the
        // next press clears and leaves false.
        isSelectAll = !isSelectAll;
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View view) {
        getCurrentFragment().delete();
        // Closes the edit menu after deleting; the fragment itself is not sent exitEditModel here.
        exitEditModel();
    }

    @OnClick(R.id.tv_all_start)
    public void tv_all_start(View view) {
        getCurrentFragment().startAll();
    }

    @OnClick(R.id.tv_all_stop)
    public void tv_all_stop(View view) {
        getCurrentFragment().stopAll();
    }

    @Override
    protected void onDestroy() {
        // mReceiver is still null if the activity ends before initDatas runs, and then no receiver
        // is registered.
        if (mReceiver != null) {
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Skipped while no page has been recorded. After that, leaving a page closes the edit menu and lets
        // the previous fragment leave edit mode.
        if (lastFragment != null) {
            exitEditModel();
            lastFragment.checkIfExitEditModel();
        }
        // Records the newly shown fragment so that the next page switch resets it.
        lastFragment = getCurrentFragment();
        // The normal menu shows only on the first page; any other index hides it.
        if (position==0){
            rlNormalMenu.setVisibility(View.VISIBLE);
        }else{
            rlNormalMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
