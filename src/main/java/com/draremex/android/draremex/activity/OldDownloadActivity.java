/*
 * Shows cached downloads in a two-page tabbed pager (video, then live) and runs an edit mode whose
 * bottom bar selects all or deletes items in the page on screen. Setup loads the goods menu
 * asynchronously. On success it stores the menu in a shared static list, sets the title from the
 * saved goods and subject indexes, gives the pager its page titles and attaches the tab strip. A
 * new goods and subject choice arrives through onActivityResult with request code 200 and
 * re-queries the current page. Edit mode is tracked by the bottom bar's visibility together with
 * isSelectAll and lastFragment.
 */
package com.draremex.android.draremex.activity;

import android.app.Activity;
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

import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.draremex.adapter.OldDownloadUIAdapter;
import com.draremex.android.draremex.domain.OldGoodsMenuInfo;
import com.draremex.android.draremex.fragment.BaseDownloadFragment;
import com.draremex.android.draremex.fragment.OldDownloadVideoFragment;
import com.draremex.android.draremex.params.GoodsMenuCacheParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.IntentUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

import java.util.ArrayList;

public class OldDownloadActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener{
    @Bind(R.id.tabs)    PagerSlidingTabStrip tabs;
    @Bind(R.id.vp)      ViewPager vp;

    private OldDownloadUIAdapter downloadUIAdapter;
    private BroadcastReceiver mReceiver;
    private  LocalBroadcastManager localBroadcastManager;
    private String title;
    private int currentGoodsId,currentSubjectId;
    /**
     * Tells whether the last select-all tap selected everything, so the next tap cancels instead;
     * it goes back to false whenever edit mode is left.
     */
    private boolean isSelectAll = false;
    /**
     * The page that was current at the last page change or edit-mode entry; onPageSelected tells
     * it to leave edit mode when another page is chosen.
     */
    private BaseDownloadFragment lastFragment;
    /**
     * Index of the selected pager page; isVideo treats 0 as the video page.
     */
    private int position;
    @Bind(R.id.ll_bottom_box)
    LinearLayout ll_bottom_box;//底部编辑栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_download);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showDownloadOldViewTitle();
        tb.setRightButtonText(cn.dalmevia.resource.R.string.edit);
        tb.setTitle(cn.dalmevia.resource.R.string.old_download);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadUIAdapter = new OldDownloadUIAdapter(getSupportFragmentManager(),getActivity());
        // Keeps up to two pages on each side alive, so both pages stay created while swiping.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(downloadUIAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dalmevia.ACTION_DELETE_ALL");
        // A delete-all broadcast reloads the pager's page titles; the receiver is unregistered in
        // onDestroy.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.dalmevia.ACTION_DELETE_ALL")) {
                    queryData();
                }
            }
        };

        // 获取实例
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(mReceiver, filter);

        // Runs after the adapter is set, because its success handler fills the adapter and links
        // the tabs to the pager.
        loadMenuData();
    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view){
        if(isSelectAll){
            getCurrentFragment().cancelSelectAll();
        }else {
            getCurrentFragment().selectAll();
        }

        // Flipped after acting: starting from false, the first tap selects all and sets true, and
        // the second tap cancels and sets false.
        isSelectAll = !isSelectAll;
    }
    @OnClick(R.id.tv_delete)
    public void tv_delete(View view){
        getCurrentFragment().delete();
        // Deleting also leaves edit mode, hiding the bar and resetting isSelectAll.
        exitEditModel();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vp.addOnPageChangeListener(this);
    }

    /**
     * 缓存加载商品分类
     */
    private void loadMenuData() {
        GoodsMenuCacheParams p = new GoodsMenuCacheParams(spUtils.getUid(), String.valueOf(spUtils.getCategoryId()));
        p.setHttpListener(new CommonHttpListener<OldGoodsMenuInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(OldGoodsMenuInfo info, Response<OldGoodsMenuInfo> response) {
                super.onSuccess(info, response);

                // Nothing changes unless the response succeeded with at least one data entry; only
                // the first entry's goods list is used.
                if (isSuccess(info) && info.getData()!=null && info.getData() != null && info.getData().size() > 0) {

                    // Kept in a shared static field so that setData and onActivityResult index the
                    // same list.
                    Consts.goodsMenuData = info.getData().get(0).getGoods();

                    setData(spUtils.getGoodsIndex(), spUtils.getSubjectIndex());

                    queryData();

                    // The tabs are linked only after the adapter has its page titles.
                    tabs.setViewPager(vp);
                }
            }
        });
        http.executeAsync(p);
    }

    /**
     * Looks up the goods entry by index, then the subject within it, in the shared menu list. It
     * keeps the subject name as the title and both ids for the getters. It needs the menu to be
     * loaded first.
     */
    final void setData(int goodsIndex, int subjectIndex) {
        OldGoodsMenuInfo.DataEntity.GoodsEntity goodEntity = Consts.goodsMenuData.get(goodsIndex);
        OldGoodsMenuInfo.DataEntity.GoodsEntity.SubjectsEntity subjectEntity = goodEntity.getSubjects().get(subjectIndex);
        title = subjectEntity.getSubjectName();
        currentGoodsId = goodEntity.getGoodsId();
        currentSubjectId = subjectEntity.getSubjectId();
        tb.setTitle(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                if(resultCode == Activity.RESULT_OK){
                    // Ends edit mode in the current page and in the bar before switching to the
                    // new subject.
                    exitModel();

                    // A missing extra falls back to index 0, the first goods entry or subject.
                    int goodIndex = data.getIntExtra(SelectCourseCategoryActivity.SELECT_GOODS_INDEX, 0);
                    int subjectIndex = data.getIntExtra(SelectCourseCategoryActivity.SELECT_CAREGORY_INDEX, 0);

                    setData(goodIndex,subjectIndex);

                    OldGoodsMenuInfo.DataEntity.GoodsEntity goodsEntity = Consts.goodsMenuData.get(goodIndex);
                    OldGoodsMenuInfo.DataEntity.GoodsEntity.SubjectsEntity subjectsEntity = goodsEntity.getSubjects().get(subjectIndex);
                    // The cast expects the current page to be an OldDownloadVideoFragment.
                    OldDownloadVideoFragment  fragment = (OldDownloadVideoFragment)downloadUIAdapter.getCurrentFragment();
                    fragment.queryData(goodsEntity.getGoodsId(),subjectsEntity.getSubjectId());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void exitModel() {
        downloadUIAdapter.getCurrentFragment().exitEditModel();
        exitEditModel();
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        AnalyzeUtils.event("离线缓存页_选择项目");
        // Any edit mode in the current page is ended before the selector opens.
        if(ll_bottom_box.getVisibility()==View.VISIBLE && downloadUIAdapter!=null){
            downloadUIAdapter.getCurrentFragment().exitEditModel();
        }
        // Only the video page opens the goods selector, starting from the saved indexes.
        if(isVideo()){
            IntentUtils.toSelectGoodsCategoryIntent(getActivity(),spUtils.getGoodsIndex(),spUtils.getSubjectIndex());
        }
    }

    @Override
    protected void onDestroy() {
        // mReceiver is only set in initDatas; without it there is nothing to unregister.
        if (mReceiver != null) {
            // 销毁时，取消注册
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * Gives the adapter its two fixed page titles, video first, so index 0 is the video page.
     */
    final void queryData(){
        ArrayList<String> datas = new ArrayList<String>();
        datas.add("视频");
        datas.add("直播");
        downloadUIAdapter.setDatas(datas);
    }

    private boolean isVideo(){
        return position == 0;
    }

    @Override
    public void onPageScrolled(int positiosn, float positionOffset, int positionOffsetPixels) {

    }

    private void exitEditModel() {
        isSelectAll = false;
        ll_bottom_box.setVisibility(View.GONE);
        tb.setRightButtonText(cn.dalmevia.resource.R.string.edit);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first because isVideo below reads it.
        this.position = position;
        // Null only while no page has been recorded, when no earlier page can be in edit mode.
        if(lastFragment!=null){
            // Clears the bar and select-all state, then lets the page being left end its own edit
            // mode.
            exitEditModel();
            lastFragment.checkIfExitEditModel();
        }

        // Remembered so the next page change can end edit mode in this page.
        lastFragment = downloadUIAdapter.getCurrentFragment();

        // The video page shows the selectable subject title, and the live page shows a back title
        // with fixed text.
        if(isVideo()){
            tb.showDownloadOldViewTitle();
            tb.setTitle(title);
        }else{
            tb.showBackTitle();
            tb.setTitle(cn.dalmevia.resource.R.string.old_live_download);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentGoodsId() {
        return currentGoodsId;
    }

    public int getCurrentSubjectId() {
        return currentSubjectId;
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // A visible bar means edit mode is on, so the button ends it; otherwise the current page
        // enters edit mode and the button reads cancel.
        if(ll_bottom_box.getVisibility()==View.VISIBLE){
            exitModel();
        }else{
            getCurrentFragment().enterEditModel();
            // Recorded so a following page change ends edit mode in this page.
            lastFragment = getCurrentFragment();
            ll_bottom_box.setVisibility(View.VISIBLE);
            tb.setRightButtonText(cn.dalmevia.resource.R.string.cancel);
        }
    }

    private BaseDownloadFragment getCurrentFragment(){
        return downloadUIAdapter.getCurrentFragment();
    }
}
