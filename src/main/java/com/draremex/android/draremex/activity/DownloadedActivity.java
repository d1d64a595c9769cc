/*
 * Shows the downloads already stored for one goods id, grouped by subject and split into pager
 * tabs built from the download database. initDatas sets up the pager, loads the subject list into
 * the static Consts.SELECT_DOWNLOAD_SUBJECT_DATA and listens for a local delete-all broadcast. The
 * current subject comes from a saved index that can be changed through
 * SelectDownloadCategoryActivity. The title bar's right button toggles an edit mode in which the
 * bottom bar offers select-all and delete on the pager's current fragment. Changing pages or
 * subjects leaves that mode.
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

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.draremex.adapter.DownloadedAdapter;
import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.fragment.DownloadedFragment;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.List;

/**
 * 我的下载
 *
 * 可以删除不需要的课程。
 *
 */
public class DownloadedActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener, OnRemoveListener {

    /**
     * Intent extra key for the goods id; without it goodsId is -1, and that value is passed to the
     * database queries.
     */
    public final static String GOODS_ID = "GOODS_ID";
    private int goodsId;
    private DownloadManager downloadManager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.vp)
    ViewPager vp;
    private DownloadedAdapter downloadedAdapter;

    @Bind(R.id.ll_bottom_box)
    LinearLayout ll_bottom_box;

    /**
     * Toggle state for the select-all button; it is reset whenever edit mode is left, so the next
     * tap selects all again.
     */
    private boolean isSelectAll = false;

    /**
     * Fragment that was current at the last edit-mode entry or page change, used to let the
     * previous page check its own edit state.
     */
    private DownloadedFragment lastFragment;
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set once a delete-all broadcast arrives, so an empty result in queryData then closes the
     * screen instead of only clearing it.
     */
    boolean isNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showDownloadedTitle();
        tb.setRightButtonText(R.string.edit);
        tb.setTitle(spUtils.getCategoryName());
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadedAdapter = new DownloadedAdapter(getSupportFragmentManager(), getActivity());
        downloadedAdapter.setOnRemoveListener(this);
        // With a limit of 2, up to two pages on each side of the current one are kept alive.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(downloadedAdapter);

        downloadManager = DownloadService.getDownloadManager(AppContext.getContext());

        // goodsId must be read before queryData, which filters by it.
        goodsId = getIntent().getIntExtra(GOODS_ID, -1);
        queryData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dalmevia.ACTION_DELETE_ALL");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter carries only this action.
                if (action.equals("cn.dalmevia.ACTION_DELETE_ALL")) {
                    isNotify = true;
                    queryData();
                }
            }
        };

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach it; onDestroy unregisters it.
        localBroadcastManager.registerReceiver(mReceiver, filter);
    }

    final void queryData() {
        // The result goes into the static Consts field, which onCenterTitleClick and
        // onActivityResult read later.
        Consts.SELECT_DOWNLOAD_SUBJECT_DATA = downloadManager.getDb().queryAllDownloadInfoBySubject(spUtils.getCategoryId(), goodsId);
        if (Consts.SELECT_DOWNLOAD_SUBJECT_DATA != null && Consts.SELECT_DOWNLOAD_SUBJECT_DATA.size() > 0) {
            // A saved index past the end, e.g. 3 when only two subjects exist, is reset to 0
            // before use.
            if (spUtils.getDownloadCategoryIndex() >= Consts.SELECT_DOWNLOAD_SUBJECT_DATA.size()) {
                spUtils.setDownloadCategoryIndex(0);
            }

            DownloadInfo downloadInfo = Consts.SELECT_DOWNLOAD_SUBJECT_DATA.get(spUtils.getDownloadCategoryIndex());
            loadDownloadData(goodsId, downloadInfo.getSubjectId(), downloadInfo.getSubjectName());
        } else {
            // With no subjects the pager is emptied, and when this run came from the delete-all
            // broadcast the activity closes.
            downloadedAdapter.clearAndNotify();

            if (isNotify) {
                finish();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vp.addOnPageChangeListener(this);
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        // The picker opens only when there is at least one subject; request code 200 ties its
        // result to onActivityResult.
        if (Consts.SELECT_DOWNLOAD_SUBJECT_DATA != null && Consts.SELECT_DOWNLOAD_SUBJECT_DATA.size() > 0) {
            Intent intent = new Intent(getActivity(), SelectDownloadCategoryActivity.class);
            intent.putExtra(SelectDownloadCategoryActivity.SELECT_INDEX_ID, spUtils.getDownloadCategoryIndex());
            startActivityForResult(intent, 200);
            // Passing 0 for both animations shows the picker without a transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    // Leaves edit mode first, then reloads using the saved index read back from
                    // preferences and that entry's own goods id.
                    exitModel();
                    DownloadInfo downloadInfo = Consts.SELECT_DOWNLOAD_SUBJECT_DATA.get(spUtils.getDownloadCategoryIndex());
                    int nSubject = downloadInfo.getSubjectId();
                    loadDownloadData(downloadInfo.getGoodsId(), nSubject, downloadInfo.getSubjectName());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the pager data with the list the year query returns for this category, goods and
     * subject, then rebinds the tab strip so its tabs match the new pages.
     */
    private void loadDownloadData(int gid, int sid, String name) {
        tb.setTitle(name);
        List<DownloadInfo> data = downloadManager.getDb().queryAllDownloadInfoByYear(spUtils.getCategoryId(), gid, sid);
        downloadedAdapter.setDatas(data);
        tabs.setViewPager(vp);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The bottom bar's visibility serves as the edit-mode flag.
        if (ll_bottom_box.getVisibility() == View.VISIBLE) {
            exitModel();
        } else {
            getCurrentFragment().enterEditModel();
            // Recording the fragment here lets onPageSelected call checkIfExitEditModel on it
            // after the user swipes away.
            lastFragment = getCurrentFragment();
            ll_bottom_box.setVisibility(View.VISIBLE);
            tb.setRightButtonText(R.string.cancel);
        }
    }

    /**
     * Ends edit mode in the current fragment and in the activity's own UI; exitEditModel alone
     * resets only the activity side.
     */
    private void exitModel() {
        getCurrentFragment().exitEditModel();
        exitEditModel();
    }

    private void exitEditModel() {
        isSelectAll = false;
        ll_bottom_box.setVisibility(View.GONE);
        tb.setRightButtonText(R.string.edit);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skipped while no page has been recorded, as lastFragment is still null. Later selections
        // leave edit mode and let the previous fragment check its own state.
        if (lastFragment != null) {
            exitEditModel();
            lastFragment.checkIfExitEditModel();
        }
        lastFragment = getCurrentFragment();
    }

    private DownloadedFragment getCurrentFragment() {
        return downloadedAdapter.getCurrentFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View v) {
        if (isSelectAll) {
            getCurrentFragment().cancelSelectAll();
        } else {
            getCurrentFragment().selectAll();
        }
        // The flag flips after each tap, so taps alternate between selecting all and clearing all.
        isSelectAll = !isSelectAll;
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View v) {
        getCurrentFragment().delete();
        // After the current fragment deletes, the bottom bar hides and the right button reads edit
        // again.
        exitEditModel();
    }

    @Override
    public void onRemove() {

    }

    @Override
    protected void onDestroy() {
        // Guarded because mReceiver is set only in initDatas.
        if (mReceiver != null) {
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
