/*
 * Drives the discovery home screen: it builds the two fixed leading tabs and their fragments,
 * loads server tabs, and strips server-added tabs again on reset. It also fetches user info,
 * splash and pop-up advert data, clock-in permission and tasks (merged into a local database), an
 * activity-status dialog, unread follow counts and launch-time analytics. Results reach the screen
 * through the tab and pop-up LiveData, or through shared singletons and the event bus. Several
 * loaders use a boolean guard field so that repeat calls return early while a request is pending,
 * or after it has run.
 */
package com.draremex.academy.discover.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.bean.AccessPermissonBean;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.db.dao.ClockNotifyDao;
import com.draremex.academy.clockin.request.PunCardTaskListRequest;
import com.draremex.academy.clockin.request.PunchCardPermissionRequestV1;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.api.TabRequest;
import com.draremex.academy.discover.api.UnReadRequest;
import com.draremex.academy.discover.model.FollowUnReadBean;
import com.draremex.academy.discover.model.PopAdvertShowBean;
import com.draremex.academy.discover.model.TabVo;
import com.draremex.academy.discover.util.AdvertReportUtil;
import com.draremex.academy.discover.util.FileNameUtil;
import com.draremex.academy.discover.view.ui.fragment.FollowFragment;
import com.draremex.academy.discover.view.ui.fragment.HiInfoFragment;
import com.draremex.academy.event.MessageJumpEvent;
import com.draremex.academy.main.AdManager;
import com.draremex.academy.main.AdShowLogicUtil;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ActivityStatusVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.requests.GetActivityStatusRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.Double11ActivityDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import org.greenrobot.eventbus.EventBus;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;

public class DiscoveryViewModel extends BaseDiscoveryViewModel {

	/**
	 * Title of the first fixed tab. clearTab matches titles against this literal, so changing it
	 * changes which tab survives a reset.
	 */
	private static final String HI_INFO_TXT = "嗨头条";

	/**
	 * Created lazily by getPopAdvertShow. The image callback writes to it directly, so the getter
	 * must run before a pop-up image finishes loading.
	 */
	private MutableLiveData<PopAdvertShowBean> popAdvertShow;

	public MutableLiveData<PopAdvertShowBean> getPopAdvertShow() {
		if (popAdvertShow == null) {
			popAdvertShow = new MutableLiveData<>();
		}
		return popAdvertShow;
	}

	/**
	 * Set from outside and read only by needShowExperienceGuide.
	 */
	private boolean isHaveExperienceGoods;

  private boolean isHaveExperienceGoods() {
    return isHaveExperienceGoods;
  }

  public void setHaveExperienceGoods(boolean haveExperience) {
    isHaveExperienceGoods = haveExperience;
  }

  /**
   * Created lazily by the no-argument getTabList. The callbacks of getTabList(Context) write to it
   * directly, so the getter must run first.
   */
  private MutableLiveData<List<TabVo>> tabList;

  public MutableLiveData<List<TabVo>> getTabList() {
    if (tabList == null) {
      tabList = new MutableLiveData<>();
    }
    return tabList;
  }
	public DiscoveryViewModel(Application app) {
		super(app);
	}

	/**
	 * Returns a fresh list of the two fixed tabs with ids 0 and 1. They are in the same order as
	 * the fragments from getFirstFragments, so the indexes line up.
	 */
	public List<TabVo> getFirstTitles() {
		List<TabVo> titles = new ArrayList<>();
		TabVo hiInfo = new TabVo();
		hiInfo.setTitle(HI_INFO_TXT);
		hiInfo.setId(0);

    TabVo follow = new TabVo();
    follow.setTitle("关注");
    follow.setId(1);

		titles.add(hiInfo);
    titles.add(follow);
		return titles;
	}

	/**
	 * Index 0 and 1 pair with the titles from getFirstTitles. FollowFragment gets 1, the same
	 * value as the follow tab's id.
	 */
	public List<Fragment> getFirstFragments() {
		List<Fragment> framgents = new ArrayList<>();
    framgents.add(HiInfoFragment.newInstance());
    framgents.add(FollowFragment.newInstance(1));
		return framgents;
	}

  public void navigateToChangeSku(FragmentActivity activity){
    DefaultUriRequest builder = new DefaultUriRequest(activity, "/common/sku/category");
    builder.putExtra("JUST_FINISH_AFTER_CHOOSE", true);
    Router.startUri(builder);
  }

  /**
   * Loads tabs for the configured category. A failure publishes null, so observers see null both
   * for a failed request and for a response without data.
   */
  public void getTabList (Context context){
    TabRequest request = new TabRequest(
        SharedConfig.getInstance().getCategoryId());
    RequestExcutor.execute(context, request, new HxJsonCallBack<ArrayList<TabVo>>(context) {
      @Override
      public void onFail(Throwable e) {
        tabList.setValue(null);
      }

      @Override
      public void onSuccess(LzyResponse<ArrayList<TabVo>> response) {
        ArrayList<TabVo> data = response.getData();
        tabList.setValue(data);
      }
    });
  }

  /**
   * Edits both lists in place through their iterators' remove, so the lists must be mutable.
   * Fragments are kept only if they are HiInfoFragment or FollowFragment, and titles only if they
   * match one of the two fixed titles. Example: titles [HI_INFO_TXT, follow, A, B] become
   * [HI_INFO_TXT, follow].
   */
  public void clearTab(List<Fragment> mFragments,
      List<TabVo> mTitles) {
    Iterator<Fragment> fragments = mFragments.iterator();
    while (fragments.hasNext()) {
      Fragment fragment = fragments.next();
      if (!(fragment instanceof HiInfoFragment) && !(fragment instanceof FollowFragment)){
        fragments.remove();
      }
    }


    Iterator<TabVo> titles = mTitles.iterator();
    while (titles.hasNext()){
      TabVo fragment = titles.next();
      if (!HI_INFO_TXT.equals(fragment.getTitle()) && !"关注".equals(fragment.getTitle())){
        titles.remove();
      }
    }
  }

  /**
   * Stores the user's details in SharedConfig only when the response carries data. A null result
   * changes nothing.
   */
  public void loadUserInfo(Activity activity) {
    DataProvider.getUserInfo(activity,
        new DataProvider.OnRespondListener<UserDetailInfo.DataEntity>() {
          @Override
          public void onSuccess(UserDetailInfo.DataEntity data) {
            if (data != null) {
              SharedConfig.getInstance().setUserDetailInfo(data);
            }
          }
        });
  }

  /**
   * Fetches splash adverts for the current category and user and has AdShowLogicUtil compare and
   * save them under the splash key. When the manager reports stale data, that key is cleared
   * instead. Failures are ignored.
   */
  public void loadAdvertSplashData(final Activity activity) {
    AdManager.getInstance()
        .getAdData(activity, String.valueOf(SharedConfig.getInstance().getCategoryId()),
            String.valueOf(SharedSession.getInstance().getUid()), "AppHomePageFlash",
            new AdManager.AdDataCallBack() {
              @Override
              public void onSuccess(ArrayList<AdNewVo> bean) {
                AdShowLogicUtil
                    .compareAndSaveAdvertData(activity, bean, "save_data_splash_list");
              }

              @Override
              public void onNeedClearCacheData() {
                AdShowLogicUtil.clearCacheData("save_data_splash_list");
              }

              @Override
              public void onFail(String msg) {

              }
            });
  }

  /**
   * Returns the first non-null entry, or null for a null, empty or all-null list. Example: [null,
   * a, b] gives a.
   */
  public Goods4SaleVo getAvailableExperimentalGoods(List<Goods4SaleVo> goods4SaleList) {
    if (goods4SaleList != null && !goods4SaleList.isEmpty()) {
      for (Goods4SaleVo vo : goods4SaleList) {
        if (vo != null) {
          return vo;
        }
      }
    }
    return null;
  }

  /**
   * True only for an unpaid user, when experience goods were flagged and the stored config still
   * allows the guide.
   */
  public boolean needShowExperienceGuide() {
    return !SharedSession.getInstance().isPaid()
        && isHaveExperienceGoods()
        && SharedConfig.getInstance().shouldShowExperienceGuide();
  }

  /**
   * Set on the first call and not cleared anywhere in this class, so the pop-up advert request
   * runs at most once per view model.
   */
  private boolean isReqAdDialog;
  public void loadAdvertPopData(final Activity activity) {
    if(isReqAdDialog){
      return;
    }
    isReqAdDialog = true;
    AdManager.getInstance()
        .getAdData(activity, String.valueOf(SharedConfig.getInstance().getCategoryId()),
            String.valueOf(SharedSession.getInstance().getUid()),
            "AppFinderPop",
            new AdManager.AdDataCallBack() {
              @Override
              public void onSuccess(ArrayList<AdNewVo> bean) {
                AdShowLogicUtil
                    .compareAndSaveAdvertData(activity, bean, "save_data_pop_list");
                // Called after saving, with the same storage key the save used.
                showDiscoverAdvertDialog(activity);
              }

              @Override
              public void onNeedClearCacheData() {
                AdShowLogicUtil.clearCacheData("save_data_pop_list");
              }

              @Override
              public void onFail(String msg) {

              }
            });
  }

  /**
   * Only the URL variant of the callback acts. Glide loads the image as a bitmap, and once it is
   * ready the advert, its position and the bitmap are published through popAdvertShow for the
   * screen. notShow and the file variant do nothing.
   */
  private void showDiscoverAdvertDialog(final Activity activity) {
    AdShowLogicUtil.showAdvertDialog("save_data_pop_list",
        new AdShowLogicUtil.ShowAdvertCallBack() {
          @Override
          public void show(final AdNewVo advertBean, String url) {
            Glide.with(activity)
                .asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

              @Override
              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                final AdNewVo.AdPositionBean position = advertBean.getAdPosition();
                PopAdvertShowBean popAdvertShowBean = new PopAdvertShowBean();
                popAdvertShowBean.setAdvertBean(advertBean);
                popAdvertShowBean.setAdPos(position);
                popAdvertShowBean.setResource(resource);
                popAdvertShow.setValue(popAdvertShowBean);
              }
            });
          }

          @Override
          public void notShow() {

          }

          @Override
          public void show(AdNewVo advertBean, File file) {

          }
        });
  }

  /**
   * Handles a tap on the pop-up advert. It posts a MessageJumpEvent with the landing parameters
   * for event-bus subscribers, logs an ad click only when a position is known, then lets
   * AdvertReportUtil decide on any further report.
   */
  public void popAdvertLogic(final Activity activity, AdNewVo advertBean, AdNewVo.AdPositionBean position) {
    MessageJumpEvent event = new MessageJumpEvent();
    event.extra = advertBean.getLandPageParam();
    event.isFromAdvert = true;
    event.adId = advertBean.getId();
    event.adPositionCode = "AppFinderPop";
    EventBus.getDefault().post(event);

    if (position != null) {
      AnalyzeUtils
          .adClick("ad_clicked", advertBean.getName(), String.valueOf(advertBean.getId()),
              position.getPositionName(), SharedConfig.getInstance().getCategoryName(), "无");
    }

    AdvertReportUtil.ifNeedReportWaterBurredPoint(activity, advertBean);

  }

  /**
   * Logs an exposure only when a position exists. Any exception from the analytics call is caught
   * and printed, so it does not reach the caller.
   */
  public void adExpose(AdNewVo.AdPositionBean position, View view, AdNewVo itemBean) {
    if (position != null) {
      try {
        AnalyzeUtils.adExpose(view, "ad_expose",
            itemBean.getName(), String.valueOf(itemBean.getId()),
            position.getPositionName(), SharedConfig.getInstance().getCategoryName(), "无");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private boolean isRequestPunchCard;
  /**
   * The guard is cleared on failure, when the response carries data, or when no request is made.
   */
  public void clockInAdapterHandle(final Activity activity) {
    if (isRequestPunchCard){
      return;
    }
    isRequestPunchCard = true;
    // Starts at -1, so if reading the uid throws, the value fails the uid > 0 check and no request
    // is made.
    long uid = -1;
    try {
      uid = SharedSession.getInstance().getUid();
    } catch (Exception e) {
      Ln.e(e);
    }
    if (uid > 0) {
      // Cleared before the request and set again only when the server grants entrance, so a
      // failure or a denial leaves it false.
      AdvertManager.getInstance().setEntranceFlag(false);
      PunchCardPermissionRequestV1 request =
          new PunchCardPermissionRequestV1(SharedSession.getInstance().getCategoryId(), uid);
      RequestExcutor.execute(activity, request,
          new HxJsonCallBack<AccessPermissonBean.DataBean>(activity, false, true) {
            @Override
            public void onSuccess(LzyResponse<AccessPermissonBean.DataBean> response) {
              if (response.getData() != null) {
                if (response.getData().isEntranceFlag()) {
                  AdvertManager.getInstance().setEntranceFlag(true);
                  // Only when entrance is granted is the task list fetched and merged into the
                  // local database.
                  loadClockListDataAndUpdateDb(activity); // 更新数据
                }
                isRequestPunchCard = false;
                // Task ids go to the clock-in calendar's own SharedSession, a different class from
                // the SharedSession imported above.
                com.draremex.academy.clockin.calendar.SharedSession.getInstance()
                    .setTaskIdList(response.getData().getTaskIdList());
              } else {
                isRequestPunchCard = false;
              }
            }

            @Override
            public void onFail(Throwable e) {
              isRequestPunchCard = false;
            }

            @Override
            public boolean noErrorToastOnFail() {
              return true;
            }
          });
    } else {
      isRequestPunchCard = false;
    }
  }

  /**
   * Fetches the category's clock-in tasks and passes any non-null list to initOrUpdateDb. Failures
   * are ignored.
   */
  private void loadClockListDataAndUpdateDb(final Activity activity) {
    PunCardTaskListRequest request =
        new PunCardTaskListRequest(SharedSession.getInstance().getCategoryId());
    RequestExcutor.execute(activity, request,
        new HxJsonCallBack<ArrayList<ClockInTaskBean>>(activity) {
          @Override
          public void onSuccess(LzyResponse<ArrayList<ClockInTaskBean>> response) {
            List<ClockInTaskBean> taskBeans = response.getData();
            if (taskBeans != null) {
              initOrUpdateDb(activity, taskBeans);
            }
          }

          @Override
          public void onFail(Throwable e) {

          }
        });
  }

  /**
   * Returns without touching the database when the activity is null, since the DAO is obtained
   * with it as context. Deletion runs before the inserts, so the database is first cut down to the
   * filtered list and then filled from it.
   */
  private void initOrUpdateDb(Activity activity, List<ClockInTaskBean> list) {
    if (activity == null) {
      return;
    }
    List<ClockInTaskBean> doingTasks = new ArrayList<>();
    // doingTasks --> 进行中的任务
    for (ClockInTaskBean taskBean : list) {
      if (isMyDoingTask(taskBean)) { // 我参与的，进行中的任务
        doingTasks.add(taskBean);
      }
    }
    // 整理会存两个地方：之前数据库没有存的--添加，数据库中有但是接口没有返回的---删除
    // 1,数据库中有，但是接口没有返回的删除
    ClockNotifyDao.Companion.getInstance(activity).deleteNotExistTask(doingTasks);
    // 2,之前数据库没有新增的
    for (ClockInTaskBean clockInTaskBean : doingTasks) {
      ClockNotifyDao.Companion.getInstance(activity).addClockBean(clockInTaskBean);
    }
  }

  private boolean isMyDoingTask(ClockInTaskBean taskBean) {
    return taskBean.isMyTask()
        && taskBean.getStatus() == 2;
  }

  /**
   * Set on the first call and not cleared anywhere in this class, so the status is requested at
   * most once per view model.
   */
  private boolean isRequestDouble11;

  public void questDouble11ActivityStatus(final Activity activity) {
    if(isRequestDouble11){
      return;
    }
    isRequestDouble11 = true;

    // Persisted flag: once the dialog has been shown, no request is made again. The guard above is
    // already set, so later calls also return early.
    boolean isHasShow = SharedConfig.getInstance().isDouble11ActivityDialog();
    if(isHasShow){
      return;
    }
    GetActivityStatusRequest request = new GetActivityStatusRequest(2L);
    RequestExcutor.execute(activity, request, new HxJsonCallBack<ActivityStatusVo>(activity, false, true) {
      @Override
      public void onSuccess(LzyResponse<ActivityStatusVo> response) {
        // All four conditions must hold. HttpUrl.parse returns null for a malformed URL, and this
        // check keeps the builder below from being called on null.
        if (response.getData() != null && response.getData().isCustomerCanParticipate() && response.getData().getCustomerProps() == 2
            && HttpUrl.parse(response.getData().getActivityEntranceUrl()) != null) {
          HttpUrl.Builder httpUrl =
              HttpUrl.parse(response.getData().getActivityEntranceUrl()).newBuilder();
          // setQueryParameter replaces any existing ch value rather than adding a second one.
          httpUrl.setQueryParameter("ch", "2");
          String url = httpUrl.build().toString();
          Double11ActivityDialog dialog = new Double11ActivityDialog(activity, 0, url);
          dialog.show();
          VdsAgent.showDialog(dialog);
          // Marked only after the dialog is shown, so a failed or ineligible response lets a later
          // session request the status again.
          SharedConfig.getInstance().setDouble11ActivityDialog(true);
        }
      }

      @Override
      public void onFail(Throwable e) {

      }
    });
  }

  /**
   * Set once a launch with FROM equal to 1 has been handled, so the timing events are sent at most
   * once per view model.
   */
  private boolean isUploadHomeLaunchTime;
  public void recordHomeLaunchTime(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // 记录启动时间
    if(isUploadHomeLaunchTime){
      return;
    }
    // Only FROM equal to 1 is timed. Other values, or a missing key (getInt returns 0), skip
    // reporting and leave the guard unset for a later call.
    final int launchType = bundle.getInt("FROM");
    if (launchType == 1) {
      // The first launch of the day also sends a separate event and marks the day as launched, so
      // later launches that day send only the general event.
      if (SharedConfig.getInstance().todayIsFirstLaunch()) {
        SharedConfig.getInstance().setTodayHasLaunch();
        // 记录今日首次启动时间
        if (AppContext.getStartTimeSecondsHome() != 0) {
          AnalyzeUtils.homeLaunchTimeEventValue(
              (System.currentTimeMillis() - AppContext.getStartTimeSecondsHome()) / 1000.f);
        }
      }
      // 记录启动时间
      if (AppContext.getStartTimeSecondsHome() != 0) {
        long localLaunchTime =
            (System.currentTimeMillis() - AppContext.getStartTimeSecondsHome());
        AnalyzeUtils.homeLaunchTimeEvent(localLaunchTime / 1000.f);
        Ln.e("handleHomeLaunchTime:" + localLaunchTime);
      }
      // Reset after reporting, so the same start value is not measured again.
      AppContext.resetStartTimeSecondsHome();
      isUploadHomeLaunchTime = true;
    }
  }

  /**
   * Written only through its setter. Nothing in this class sets it on its own.
   */
  private boolean needSetTabAdapter;

  public void setNeedSetTabAdapter(boolean needSetTabAdapter) {
    this.needSetTabAdapter = needSetTabAdapter;
  }

  /**
   * 是否需要重新设置tab
   */
  public boolean isNeedSetTabAdapter() {
    return needSetTabAdapter;
  }

  /**
   * Counts follow updates since the request time cached in a file. Without a cache it uses
   * midnight today, built from the formatted date plus 00:00:00. The count goes into
   * FollowUnReadBean, and a failure resets it to 0.
   */
  public void getFollowUnRead(FragmentActivity activity) {
    // 获取缓存的上次请求时间
    String cache = (String) FileUtils
        .getCacheDataFromFile(activity, FileNameUtil.getCacheFileName("last_req_follow_time"));
    // 格式化
    String lastTime = TextUtils.isEmpty(cache) ?
        DateUtil.formatDate(new Date(System.currentTimeMillis())) + " 00:00:00" : cache;

    UnReadRequest request = new UnReadRequest(SharedConfig.getInstance().getCategoryId(),
       lastTime);
    RequestExcutor.execute(activity, request, new HxJsonCallBack<Long>(activity) {
      @Override
      public void onSuccess(LzyResponse<Long> response) {
        FollowUnReadBean.setUnReadNum(response.getData());
      }

      @Override
      public void onFail(Throwable e) {
        FollowUnReadBean.setUnReadNum(0L);
      }
    });
  }
}
