/*
 * Shows the downloaded and the still-downloading videos for one chosen goods and subject in two
 * lists, switched by a left and right tab, and lets the user select and remove entries in an edit
 * mode. initDatas builds both adapters over one shared DownloadManager and opens the downloaded
 * tab; setData fetches both lists for a goods and subject index pair and resets their edit flags.
 * The right text button enters edit mode on whichever list is visible, the right image button
 * toggles select-all, and the bottom controller cancels editing or removes the selected items.
 * Tapping a downloaded item starts playback, and a player result is uploaded as watch records.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.google.gson.Gson;
import com.draremex.android.draremex.adapter.VideoDownloadAdapter;
import com.draremex.android.draremex.adapter.VideoDownloadingAdapter;
import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.domain.OldGoodsMenuInfo.DataEntity.GoodsEntity;
import com.draremex.android.draremex.domain.WatchRecordInfo;
import com.draremex.android.draremex.params.GetVideoWatchRecordParams;
import com.draremex.android.draremex.params.SyncVideoWatchRecordParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.IntentUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, OnRemoveListener {

  /**
   * Request code for the player screen; onActivityResult uploads watch records only when a result
   * arrives under this code.
   */
  private static final int PLAYER_VIDEO = 400;
  @Bind(R.id.tv_navi_title_left) TextView tvNaviTitleLeft;
  @Bind(R.id.tv_navi_indicate_left) View tvNaviIndicateLeft;
  @Bind(R.id.rl_left_menu) RelativeLayout rlLeftMenu;
  @Bind(R.id.tv_navi_title_right) TextView tvNaviTitleRight;
  @Bind(R.id.tv_navi_indicate_right) View tvNaviIndicateRight;
  @Bind(R.id.rl_right_menu) RelativeLayout rlRightMenu;
  @Bind(R.id.lv_downloaded) ListView lvDownloaded;
  @Bind(R.id.lv_downloading) ListView lvDownloading;
  @Bind(R.id.tv_cancel_edit) TextView tvCancelEdit;
  @Bind(R.id.tv_remove) TextView tvRemove;
  @Bind(R.id.tv_empty_hint) TextView tv_empty_hint;
  @Bind(R.id.ll_download_controller) LinearLayout llDownloadController;
  @Bind(R.id.ll_download_box) LinearLayout llDownloadBox;
  @Bind(R.id.include_no_download_view) View no_download_view;
  private VideoDownloadAdapter videoDownloadAdapter;
  private VideoDownloadingAdapter videoDownloadingAdapter;
  private DownloadManager downloadManager;
  /**
   * Mirrors whether the right image shows the check icon; cancel, showNormalStatus and the toggle
   * itself keep it in step with the icon.
   */
  private boolean isSelectAll;
  /**
   * True only until the first rl_left_menu call, which initDatas makes before any list is loaded,
   * so that call does not show the empty view for lists that were never fetched.
   */
  private boolean first = true;
  private List<GoodsEntity> currentMenuData;
  /**
   * The adapters receive these same list instances, so flag changes made here through setEditModel
   * and setSelected appear once notifyDataSetChanged is called.
   */
  private List<DownloadInfo> downloadInfos;
  private List<DownloadInfo> downloadingInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_cache);
  }

  @Override protected void initViews() {
    super.initViews();
    tb.showVideoCacheTitle();
    tb.setRightButtonText(cn.dalmevia.resource.R.string.delete);
  }

  /**
   * Order matters: rl_left_menu(null) runs before the downloading adapter exists, which works only
   * because downloadingInfo is still null then, so its exitEditModel branch is skipped and first
   * keeps the empty view hidden.
   */
  @Override protected void initDatas() {
    super.initDatas();
    tv_empty_hint.setText(cn.dalmevia.resource.R.string.not_download_hint);
    Consts.MODULE_LIST_VIDEO_DATA = null;
    Consts.IS_DOWNLOAD_STATUS_CHANGED = true;
    downloadManager = DownloadService.getDownloadManager(getActivity());
    videoDownloadAdapter = new VideoDownloadAdapter(getActivity(), downloadManager);
    lvDownloaded.setAdapter(videoDownloadAdapter);
    videoDownloadAdapter.setOnRemoveListener(this);
    lvDownloaded.setOnItemClickListener(this);
    rl_left_menu(null);
    videoDownloadingAdapter = new VideoDownloadingAdapter(getActivity(), downloadManager);
    lvDownloading.setAdapter(videoDownloadingAdapter);
    videoDownloadingAdapter.setOnRemoveListener(this);
    loadMenuData();
  }

  private void loadMenuData() {
  }

  /**
   * Called back by either adapter after a removal; it reloads both lists using the goods and
   * subject indices stored in spUtils.
   */
  @Override public void onRemove() {
    setData(spUtils.getGoodsIndex(), spUtils.getSubjectIndex());
  }

  /**
   * selectCareerIndex indexes currentMenuData and selectCategoryIndex indexes that goods'
   * subjects; an out-of-range index makes either get call throw. The title is set to the subject
   * name before the lists are fetched.
   */
  private void setData(int selectCareerIndex, int selectCategoryIndex) {
    GoodsEntity goodsEntity = currentMenuData.get(selectCareerIndex);
    GoodsEntity.SubjectsEntity subjectsEntity = goodsEntity.getSubjects().get(selectCategoryIndex);
    tb.setTitle(subjectsEntity.getSubjectName());
    downloadingInfo =
        downloadManager.getDownloadingVideoInfo(goodsEntity.getGoodsId(), subjectsEntity.getSubjectId());
    // Each fresh list is taken out of edit mode before the adapter sees it, clearing both edit and
    // selected flags, so no stale selection survives a reload.
    exitEditModel(downloadingInfo);
    videoDownloadingAdapter.setDatas(downloadingInfo);
    downloadInfos = downloadManager.getDownloadVideoInfo(goodsEntity.getGoodsId(), subjectsEntity.getSubjectId());
    exitEditModel(downloadInfos);
   // With no downloaded items the list is swapped for the empty view and the right text button is
   // hidden, so edit mode cannot be entered on an empty list.
   if(downloadInfos != null && downloadInfos.size() >0) {
     videoDownloadAdapter.setDatas(downloadInfos);
     lvDownloaded.setVisibility(View.VISIBLE);
     no_download_view.setVisibility(View.GONE);
   }else{
     lvDownloaded.setVisibility(View.GONE);
     no_download_view.setVisibility(View.VISIBLE);
     tb.hiddenRightText();
   }
  }

  /**
   * The visible tab is identified by lvDownloaded's visibility; the flag and the icon flip
   * together. For example, with isSelectAll false a tap marks every item selected, shows the check
   * icon and sets the flag true.
   */
  @Override public void onRightImageClick() {
    super.onRightImageClick();
    //点击右侧的全选按钮
    if (lvDownloaded.getVisibility() == View.VISIBLE) {
      if (isSelectAll) {
        AnalyzeUtils.event("离线缓存页_视频缓存_已下载_取消所有选择");
        exitSelectAll(downloadInfos);
        videoDownloadAdapter.notifyDataSetChanged();
        tb.setRightImageButton(R.drawable.uncheck);
        isSelectAll = false;
      } else {
        AnalyzeUtils.event("离线缓存页_视频缓存_已下载_选择所有");
        enterSelectAll(downloadInfos);
        videoDownloadAdapter.notifyDataSetChanged();
        tb.setRightImageButton(R.drawable.check);
        isSelectAll = true;
      }
    } else {
      if (isSelectAll) {
        AnalyzeUtils.event("离线缓存页_视频缓存_正在下载_取消所有选择");
        exitSelectAll(downloadingInfo);
        videoDownloadingAdapter.notifyDataSetChanged();
        tb.setRightImageButton(R.drawable.uncheck);
        isSelectAll = false;
      } else {
        AnalyzeUtils.event("离线缓存页_视频缓存_正在下载_选择所有");
        enterSelectAll(downloadingInfo);
        videoDownloadingAdapter.notifyDataSetChanged();
        tb.setRightImageButton(R.drawable.check);
        isSelectAll = true;
      }
    }
  }

  /**
   * Edit mode is entered only for a non-empty list, yet the controller bar is shown in either
   * case.
   */
  @Override public void onRightButtonClick() {
    super.onRightButtonClick();
    //第一步进入编辑模式
    if (lvDownloaded.getVisibility() == View.VISIBLE) {
      if (downloadInfos.size() > 0) {
        enterEditModel(downloadInfos);
        videoDownloadAdapter.notifyDataSetChanged();
        AnalyzeUtils.event("离线缓存页_视频缓存_已下载_进入编辑");
      }
    } else {
      if (downloadingInfo.size() > 0) {
        enterEditModel(downloadingInfo);
        videoDownloadingAdapter.notifyDataSetChanged();
        AnalyzeUtils.event("离线缓存页_视频缓存_正在下载_进入编辑");
      }
    }
    llDownloadController.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the selection box, swaps the right text for the image button, and marks each item
   * editable so the adapter can draw its checkbox.
   */
  private void enterEditModel(List<DownloadInfo> downloadInfos) {
    llDownloadBox.setVisibility(View.VISIBLE);
    tb.showRightImageButton();
    int size = downloadInfos.size();
    for (int i = 0; i < size; i++) {
      downloadInfos.get(i).setEditModel(true);
    }
  }

  /**
   * Clears selected as well as editModel, so entering edit mode later starts with nothing
   * selected; the right image is reset to the unchecked icon.
   */
  private void exitEditModel(List<DownloadInfo> downloadInfos) {
    llDownloadBox.setVisibility(View.GONE);
    tb.setRightImageButton(R.drawable.uncheck);
    tb.showRightTextButton();
    int size = downloadInfos.size();
    for (int i = 0; i < size; i++) {
      downloadInfos.get(i).setEditModel(false);
      downloadInfos.get(i).setSelected(false);
    }
  }

  private void enterSelectAll(List<DownloadInfo> downloadInfos) {
    int size = downloadInfos.size();
    for (int i = 0; i < size; i++) {
      downloadInfos.get(i).setSelected(true);
    }
  }

  private void exitSelectAll(List<DownloadInfo> downloadInfos) {
    int size = downloadInfos.size();
    for (int i = 0; i < size; i++) {
      downloadInfos.get(i).setSelected(false);
    }
  }

  /**
   * Switches to the downloaded tab: shows its list and left indicator and gives the left title the
   * active color. Also called from initDatas with a null view.
   */
  @OnClick(R.id.rl_left_menu) public void rl_left_menu(View view) {
    AnalyzeUtils.event("离线缓存页_视频缓存_已下载");
    lvDownloaded.setVisibility(View.VISIBLE);
    lvDownloading.setVisibility(View.GONE);
    tvNaviIndicateRight.setVisibility(View.INVISIBLE);
    tvNaviIndicateLeft.setVisibility(View.VISIBLE);
    tvNaviTitleLeft.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));
    tvNaviTitleRight.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
    no_download_view.setVisibility(View.GONE);
    // Leaving the downloading tab drops any edit state it had and hides the controller bar.
    if (downloadingInfo != null) {
      exitEditModel(downloadingInfo);
      showNormalStatus();
    }
    // After the first call, a null or empty downloaded list replaces the list with the empty view;
    // on the first call the lists are not loaded yet, so this is skipped.
    if (!first && (downloadInfos == null || downloadInfos.size() == 0)) {
      lvDownloaded.setVisibility(View.GONE);
      no_download_view.setVisibility(View.VISIBLE);
    }
    // The right button is shown only when the downloaded list has items.
    if(downloadInfos != null && downloadInfos.size() >0){
      tb.showRightButton();
    }else{
      tb.hiddenRightText();
    }
    first = false;
  }

  /**
   * Switches to the downloading tab, setting the indicators and title colors opposite to
   * rl_left_menu; an empty or null downloading list shows the empty view instead.
   */
  @OnClick(R.id.rl_right_menu) public void rl_right_menu(View view) {
    AnalyzeUtils.event("离线缓存页_视频缓存_正在下载");
    lvDownloaded.setVisibility(View.GONE);
    lvDownloading.setVisibility(View.VISIBLE);
    tvNaviIndicateLeft.setVisibility(View.INVISIBLE);
    tvNaviIndicateRight.setVisibility(View.VISIBLE);
    tvNaviTitleRight.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));
    tvNaviTitleLeft.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
    no_download_view.setVisibility(View.GONE);
    if (downloadingInfo == null || downloadingInfo.size() == 0) {
      lvDownloading.setVisibility(View.GONE);
      no_download_view.setVisibility(View.VISIBLE);
    } else {
      exitEditModel(downloadInfos);
      showNormalStatus();
    }
    if(downloadingInfo != null && downloadingInfo.size() >0){
      tb.showRightButton();
    }else{
      tb.hiddenRightText();
    }
  }

  /**
   * Resets select-all, clears edit and selection flags on the visible list, and hides the
   * controller bar.
   */
  @OnClick(R.id.tv_cancel_edit) public void tv_cancel_edit(View view) {
    isSelectAll =false;
    if (lvDownloaded.getVisibility() == View.VISIBLE) {
      exitEditModel(downloadInfos);
      videoDownloadAdapter.notifyDataSetChanged();
      AnalyzeUtils.event("离线缓存页_视频缓存_已下载_退出编辑");
    } else {
      exitEditModel(downloadingInfo);
      videoDownloadingAdapter.notifyDataSetChanged();
      AnalyzeUtils.event("离线缓存页_视频缓存_正在下载_退出编辑");
    }
    llDownloadController.setVisibility(View.GONE);
    tb.showRightTextButton();
  }

  /**
   * Collects the selected items of the visible list and passes them to DownloadManager.removeAll
   * only when at least one is selected; the bar is hidden either way.
   */
  @OnClick(R.id.tv_remove) public void tv_remove(View view) {
    if (lvDownloaded.getVisibility() == View.VISIBLE) {
      ArrayList<DownloadInfo> removeList = getRemoveList(downloadInfos);
      if (removeList.size() > 0) downloadManager.removeAll(removeList);
      AnalyzeUtils.event("离线缓存页_讲义缓存_已下载_删除");
    } else {
      ArrayList<DownloadInfo> removeList = getRemoveList(downloadingInfo);
      if (removeList.size() > 0) downloadManager.removeAll(removeList);
      AnalyzeUtils.event("离线缓存页_视频缓存_正在下载_删除");
    }
    showNormalStatus();
  }

  /**
   * Returns a new list holding the selected items in their original order, empty when nothing is
   * selected.
   */
  @NonNull private ArrayList<DownloadInfo> getRemoveList(List<DownloadInfo> downloadInfos) {
    int size = downloadInfos.size();
    ArrayList<DownloadInfo> removeList = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      if (downloadInfos.get(i).isSelected()) {
        removeList.add(downloadInfos.get(i));
      }
    }
    return removeList;
  }

  /**
   * Hides the controller bar and restores the right text button; the items' edit flags are not
   * touched here.
   */
  @Override public void showNormalStatus() {
    isSelectAll = false;
    llDownloadController.setVisibility(View.GONE);
    tb.showRightTextButton();
  }

/**
 * position indexes downloadInfos because the listener is set only on lvDownloaded. When online,
 * the last watch position is fetched and playback starts at its end value, or at 0 when the record
 * has no data; if the request is not successful nothing plays. Offline playback starts at 0.
 */
@Override public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    AnalyzeUtils.event("离线缓存页_已下载_播放");
    final DownloadInfo info = downloadInfos.get(position);
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      GetVideoWatchRecordParams recordParams =
          new GetVideoWatchRecordParams(spUtils.getUid(), String.valueOf(info.getVid()));
      recordParams.setHttpListener(new CommonHttpListener<WatchRecordInfo>(getErrorActivity()) {
        @Override public void onSuccess(WatchRecordInfo result, Response<WatchRecordInfo> response) {
          super.onSuccess(result, response);
          if (isSuccess(result)) {
            toPlayVideoActivity(result.getData() == null ? 0 : result.getData().getEnd(), info);
          }
        }
      });
      http.executeAsync(recordParams);
    } else {
      toPlayVideoActivity(0, info);
    }
  }

  final void toPlayVideoActivity(int startPos, DownloadInfo info) {
  }

  /**
   * When the selection box is showing, both lists leave edit mode before the goods and subject
   * selector opens with the current indices from spUtils.
   */
  @Override public void onCenterTitleClick() {
    super.onCenterTitleClick();
    AnalyzeUtils.event("离线缓存页_选择项目");
    if (llDownloadBox.getVisibility() == View.VISIBLE) {
      if (downloadingInfo != null) {
        exitEditModel(downloadingInfo);
      }
      videoDownloadingAdapter.notifyDataSetChanged();
      if (downloadInfos != null) {
        exitEditModel(downloadInfos);
      }
      videoDownloadAdapter.notifyDataSetChanged();
    }
    IntentUtils.toSelectGoodsCategoryIntent(getActivity(), spUtils.getGoodsIndex(),
        spUtils.getSubjectIndex());
  }

  /**
   * Case 200 reads the selected goods and category indices, each defaulting to 0, sets
   * Consts.isChangeSelectIndex and reloads both lists. Player results are serialized with Gson and
   * uploaded only when online; offline results are dropped.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 200: {
        if (resultCode == RESULT_OK) {
          Consts.isChangeSelectIndex = true;
          int selectCourseIndex = data.getIntExtra(SelectCourseCategoryActivity.SELECT_GOODS_INDEX, 0);
          int selectCategoryIndex = data.getIntExtra(SelectCourseCategoryActivity.SELECT_CAREGORY_INDEX, 0);
          setData(selectCourseIndex, selectCategoryIndex);
        }
        break;
      }
      case PLAYER_VIDEO: {
        if (resultCode == RESULT_OK && NetworkUtils.isNetworkAvailable(getActivity())) {
          ArrayList watchRecords = data.getParcelableArrayListExtra("data");
          String recordString = new Gson().toJson(watchRecords);
          saveWatchRecord(recordString);
        }
        break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Uploads the JSON watch records for the current user asynchronously; a successful result needs
   * nothing beyond the base listener's handling.
   */
  private void saveWatchRecord(String watchRecords) {
    SyncVideoWatchRecordParams recordParams = new SyncVideoWatchRecordParams(spUtils.getUid(), watchRecords);
    recordParams.setHttpListener(new CommonHttpListener<BaseInfo>(getErrorActivity()) {
      @Override public void onSuccess(BaseInfo result, Response<BaseInfo> response) {
        super.onSuccess(result, response);
        if (isSuccess(result)) {
        }
      }
    });
    http.executeAsync(recordParams);
  }

  /**
   * Returning false tells the base activity not to show its loading indicator for this screen's
   * requests.
   */
  @Override public boolean isShowLoading() {
    return false;
  }

  /**
   * The analytics event is logged after the base class handles the back tap.
   */
  @Override public void onLeftImageClick() {
    super.onLeftImageClick();
    AnalyzeUtils.event("离线缓存页_视频缓存_返回");
  }
}
