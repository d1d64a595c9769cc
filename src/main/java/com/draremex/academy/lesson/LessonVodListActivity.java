/*
 * Shows the recorded-video list of one course module. onCreate sets the layout, initViews sets up
 * the recycler with a footer but no further pages, and initData attaches an adapter built from the
 * inherited module and sale fields. requestMoudleDetail loads the module's playlist and converts
 * each entry into a VideoVo. It hands the list to the adapter, marks the last-watched video and,
 * on a progress load, scrolls to it. updateList re-reads the last watch record from the local
 * database and re-marks the current list. When the shared config reports a first entry, a guide
 * overlay points at the top visible row and opens that video when dismissed.
 */
package com.draremex.academy.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.common.guideview.GuideBuilder;
import com.draremex.academy.common.guideview.GuideUtil;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.NpsVodEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.GoodsModuleDetail;
import com.draremex.academy.network.databean.GoodsModuleDetailNew;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.NpsModuleDialog;
import com.draremex.academy.vod.VodPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情录播列表界面
 */
public class LessonVodListActivity extends LessonBaseListActivity {

    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;

    //数据
    LessonVodListAdapter mVodListAdapter;
    /**
     * Null until a load succeeds, then replaced by each converted playlist; the guide runnable and
     * getLastPlayPosition both read it.
     */
    List<VideoVo> mVideoVos;
    /**
     * Static, so one main-thread handler is shared by every instance of this page.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The guide step posted after a first-entry load highlights the first visible row. When the
     * guide is dismissed, it opens that video in the player with request code 201 and passes the
     * whole list.
     */
    Runnable guideShowRunnable = ()->{
        if (isFinish()) {
            return;
        }
        // The cast relies on the CustomLinearLayoutManager set in initViews. When no row is
        // visible the position is -1, findViewByPosition returns null and no guide is shown.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View view = recyclerView.getLayoutManager().findViewByPosition(findFirstVisibleItemPosition);
        if (view != null) {
            GuideUtil.getInstance()
                    .defaultConfigBuild()
                    .setTargetView(view)
                    .loadRes(0, R.drawable.ic_hit_words_2, 0)
                    .show(this, new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onDismiss() {
                            // The position was captured before the guide opened, so it is checked
                            // again against the current list.
                            if (mVideoVos != null && mVideoVos.size() > findFirstVisibleItemPosition) {
                                // The suitable date from the latest load is copied onto the module
                                // before the module is handed to the player.
                                mGoodsModuleVo.setSuitableDate(suitableDate);
                                VodPlayerActivity.Router.toSimpleVodActivity(LessonVodListActivity.this,
                                        mVideoVos.get(findFirstVisibleItemPosition), mVideoVos, mGoodsModuleVo,
                                        mGoods4SaleVo, mIsFreeCourse, 201);
                            }
                        }
                    });
        }
    };
    /**
     * Suitable date of the last loaded playlist; it is empty until a load succeeds and then goes
     * to the adapter and, through the module, to the player.
     */
    String suitableDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_vod_list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1 with RESULT_OK reloads, and it reloads with a progress dialog,
            // so it can also scroll to the last played video again.
            if (requestCode == 1) {
                requestMoudleDetail(true);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LoadMoreFootView loadMoreFootView = new LoadMoreFootView(this);
        loadMoreFootView.setBackgroundResource(R.color.list_background_color);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreFooter(loadMoreFootView);
        // The load-more footer is installed, but the list is marked as having no further pages to
        // request.
        recyclerView.setHaveMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // If no load has completed yet, mVideoVos is null here; the list reaches the adapter later
        // through setList.
        mVodListAdapter = new LessonVodListAdapter(this, mVideoVos, mGoodsModuleVo, mGoods4SaleVo, mIsFreeCourse, mCourseType);
        recyclerView.setAdapter(mVodListAdapter);
    }

    @Override
    protected void requestMoudleDetail(boolean showProgress) {
        Ln.e("requestMoudleDetail");
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            showNotifyToast(R.string.error_net);
        }
        if (mGoodsModuleVo == null) {
            showNotifyToast("数据异常，请稍后再试！");
            return;
        }
        if (showProgress) {
            showProgressDialog();
        }
        // showProgress marks a foreground load: it shows a dialog, lets a failure switch the page
        // to the network-error state and allows the scroll to the last played video.
        DataProvider.loadPlaylist(this, mGoodsModuleVo.getModuleId(), new DataProvider.OnRespondListener<GoodsModuleDetailNew>() {
            @Override
            protected void onSuccess(GoodsModuleDetailNew gmdn) {
                // Responses for a finishing page are dropped before any state changes; a null body
                // is handled like a failed load.
                if (isFinish()) {
                    return;
                }
                if (gmdn == null) {
                    if (showProgress) {
                        showError(PageErrorStatus.NET_ERROR);
                    }
                    closeProgressDialog();
                    return;
                }
                Ln.e("requestMoudleDetail onSuccess");
                closeProgressDialog();
                mGoodsModuleDetail = new GoodsModuleDetail();
                mGoodsModuleDetail.castFromGoodsModuleDetailNew(gmdn);
                // The playlist carries no module progress, so the detail keeps the module's.
                mGoodsModuleDetail.setProgress(mGoodsModuleVo.getProgress());

                //转换数据
                List<VideoVo> videoVoList = new ArrayList<>();
                // getVideoList is iterated without a null check, so the response must carry a
                // list.
                for (GoodsModuleDetailNew.VideoListBean videoListBean : gmdn.getVideoList()) {
                    VideoVo videoVo = new VideoVo();
                    videoVo.castFromVideoListBean(videoListBean);
                    videoVoList.add(videoVo);
                }
                mGoodsModuleDetail.setVideos(videoVoList);

                mVideoVos = mGoodsModuleDetail.getVideos();
                // suitableDate is updated here, before the adapter and the guide read it.
                suitableDate = mGoodsModuleDetail.getSuitableDate();
                recyclerView.loadMoreComplate();
                if (mVodListAdapter != null) {
                    // This is computed before setList, so the lastWatch flags on the new VideoVo
                    // objects are already set when the adapter redraws. Example: if the last
                    // played video sits at index 5, i is 5 and the list scrolls there 200 ms
                    // later. Index 0 never scrolls, because the top is already showing.
                    final int i = getLastPlayPosition();
                    mVodListAdapter.setList(mVideoVos);
                    mVodListAdapter.setSuitableDate(suitableDate);
                    mVodListAdapter.notifyDataSetChanged();
                    if (showProgress && i > 0) {
                        //初次加载时，滑动到目标位置
                        recyclerView.postDelayed(() -> {
                            if (isFinish()) {
                                return;
                            }
                            recyclerView.moveToPosition(i);
                        }, 200);
                    }
                }

                updateModuleInfo();
                // A null or empty list switches the page to the no-data state; otherwise the
                // normal content is shown.
                if (ListUtils.isEmpty(mVideoVos)) {
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    showError(PageErrorStatus.NORMAL);
                }
                //首次进入课程列表显示新手引导
                if (mSharedConfig.isFirstEnterLessonList()) {
                    // The flag is cleared before posting, so later loads do not post the guide
                    // again.
                    mSharedConfig.setIsFirstEnterLessonList(false);
                    handler.postDelayed(guideShowRunnable, 100);
                }
            }

            // Failures only change the page state on a progress load; a silent refresh keeps the
            // current list and just closes any dialog.
            @Override
            public void onFail(String errorMsg) {
                if (isFinish()) {
                    return;
                }
                if (showProgress) {
                    showError(PageErrorStatus.NET_ERROR);
                }
                closeProgressDialog();
            }
        });
    }

    /**
     * Marks each video whose id matches the last watch record as last watched and copies the
     * record's finish flag and watch position onto it. It clears the flag and position on every
     * other video. It returns the index of the match, or 0 when the list is empty, there is no
     * record or module, or nothing matches. With duplicate ids the last match wins. Example: ids
     * 7, 9, 12 and a recorded id 9 give index 1.
     */
    final int getLastPlayPosition() {
        if (ListUtils.isEmpty(mVideoVos)) {
            return 0;
        }
        if (mSubjectLastPlay == null) {
            return 0;
        }
        Ln.e("getLastPlayPosition " + mSubjectLastPlay.toString());
        VodModule vodModule = mSubjectLastPlay.getVodModule();
        if (vodModule == null) {
            return 0;
        }

        int index = 0;
        for(int i=0;i<mVideoVos.size();i++) {
            VideoVo videoVo = mVideoVos.get(i);
            if (videoVo == null) {
                continue;
            }
            if (videoVo.getVideoId() == vodModule.getVideoId()) {
                videoVo.setLastWatch(true);
                videoVo.setPlayFinish(mSubjectLastPlay.isPlayFinish());
                videoVo.setLastWatchPisition(mSubjectLastPlay.getLiveWatchPisition());
                index = i;
            }else {
                videoVo.setLastWatch(false);
                videoVo.setLastWatchPisition(0);
            }
        }
        return index;
    }

    /**
     * 刷新视图
     */
    @Override
    protected void updateModuleInfo() {
        super.updateModuleInfo();
        if (mGoodsModuleVo == null) {
            return;
        }
        // Shows finished over total videos; for example, 8 and 12 give 更新至8/12节.
        txtSection.setText(String.format("更新至%d/%d节", mGoodsModuleVo.getFinishVideoTotal(), mGoodsModuleVo.getVideoTotal()));
    }

    @Override
    protected void updateList() {
        if (mVodListAdapter!=null) {
            Ln.e("updateList");
            mSubjectLastPlay = DBController.getInstance().queryLastWatchRecordByModuleId(mGoodsModuleVo.getModuleId());
            // Called only for its marking side effect; the index is discarded, so the list does
            // not scroll.
            getLastPlayPosition();
            mVodListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rl_lesson_download)
    protected void onLessonDownloadClick(View view){
        // Passes the detail stored by the last successful load together with the module.
        LessonDownloadListActivity.toVodLessonDownload(this,mGoodsModuleVo, mGoodsModuleDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsVodEvent data){
        Log.i("onNpsDialogEvent","课程TAB->录播列表页->NpsVodEvent");
        // Skipped once the page is finishing, so no dialog attaches to a closing activity.
        if(!isFinish()){
            // nps 弹窗，页面类型 3：录播列表
            NpsModuleDialog.npsModuleShow(this, 3);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guide is torn down through the shared GuideUtil instance.
        GuideUtil.getInstance().destroy();
        //handler 持有该页面，需要释放
        handler.removeCallbacks(guideShowRunnable);
    }
}
