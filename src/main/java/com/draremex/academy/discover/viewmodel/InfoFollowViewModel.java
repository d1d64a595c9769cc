/*
 * Drives a paged feed of followed content. refreshData resets to page 1 and loadMoreData moves to
 * the next page, and both end in loadInfoData, whose asynchronous callback publishes results
 * through LiveData fields. The isRefresh and isLoadMore flags are set before a request and read
 * inside the callback to choose which LiveData to notify, so they carry state between the trigger
 * methods and the callback. The total page count is read from and written to FollowTotalPage
 * rather than kept in this object. loadRecForUData is a separate request that fills its own
 * recommendation list.
 */
package com.draremex.academy.discover.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.api.InfoFollowForURequest;
import com.draremex.academy.discover.api.InfoFollowRequest;
import com.draremex.academy.discover.model.FollowTotalPage;
import com.draremex.academy.discover.model.InfoFailBean;
import com.draremex.academy.discover.model.InfoFollowRecForUVo;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.model.InfoItemVo;
import com.draremex.academy.discover.model.InfoListVo;
import com.draremex.academy.discover.util.FileNameUtil;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * The request callbacks call setValue on the LiveData fields directly, so each getter must have
 * been called once, normally by the observing screen, before any load starts.
 */
public class InfoFollowViewModel extends BaseDiscoveryViewModel implements LifecycleObserver {

    /**
     * One-based page number of the most recent request. Load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private MutableLiveData<List<InfoItemLocalVo>> infoItemList;
    private MutableLiveData<List<InfoFollowRecForUVo>> infoFollowRecList;
    private MutableLiveData<InfoFailBean> infoFail;
    private MutableLiveData<RefreshBean> refresh;
    private MutableLiveData<LoadMoreBean> loadMore;
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * Stays true until the first callback of loadInfoData runs, whether that request succeeds or
     * fails.
     */
    private boolean isFirstLoad = true;

    public InfoFollowViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<InfoFailBean> getInfoFail() {
        if (infoFail == null) {
            infoFail = new MutableLiveData<>();
        }
        return infoFail;
    }

    public MutableLiveData<List<InfoFollowRecForUVo>> getInfoFollowRecList() {
        if (infoFollowRecList == null) {
            infoFollowRecList = new MutableLiveData<>();
        }
        return infoFollowRecList;
    }

    /**
     * Reports true whenever the current page is 1, so after the first load it reads true even when
     * no refresh was requested.
     */
    public boolean isRefresh() {
        if (page == 1) {
            return true;
        }
        return isRefresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public MutableLiveData<RefreshBean> getRefresh() {
        if (refresh == null) {
            refresh = new MutableLiveData<>();
        }
        return refresh;
    }

    public MutableLiveData<LoadMoreBean> getLoadMore() {
        if (loadMore == null) {
            loadMore = new MutableLiveData<>();
        }
        return loadMore;
    }

    public MutableLiveData<List<InfoItemLocalVo>> getInfoItemList() {
        if (infoItemList == null) {
            infoItemList = new MutableLiveData<>();
        }
        return infoItemList;
    }

    /**
     * Offline, the page counter is left as it is and a failed result with more data still
     * available is posted, so the same page can be retried.
     */
    public void loadMoreData(Activity context) {
        isLoadMore = true;
        if (NetWorkUtils.isNetworkConnected(context)) {
            page++;
            int totalPage = FollowTotalPage.getTotalPage();
            // With page 3 of 3 already loaded, page becomes 4, which is greater than 3. No request
            // is sent and observers get success with no more data.
            if (page <= totalPage) {
                loadInfoData(context, page);
            } else {
                isLoadMore = false;
                LoadMoreBean loadMoreBean = new LoadMoreBean();
                loadMoreBean.setLoadMoreSuccess(true);
                loadMoreBean.setHasMoreData(false);
                loadMore.setValue(loadMoreBean);
            }
        } else {
            isLoadMore = false;
            LoadMoreBean loadMoreBean = new LoadMoreBean();
            loadMoreBean.setLoadMoreSuccess(false);
            loadMoreBean.setHasMoreData(true);
            loadMore.setValue(loadMoreBean);
        }
    }

    public void refreshData(Context context) {
        isRefresh = true;
        //重置页数为1
        page = 1;
        loadInfoData(context, page);
    }

    /**
     * Requests 10 items for pageId. The result list is created inside each call, so every emission
     * holds only that page's items, and appending to earlier pages is left to the observer.
     */
    public void loadInfoData(Context context, int pageId) {
        List<InfoItemVo> infoItemVos = new ArrayList<>();
        RequestExcutor.execute(context
                , CacheMode.NO_CACHE
                , new InfoFollowRequest(SharedSession.getInstance().getCategoryId(), pageId, 10)
                , new HxJsonCallBack<InfoListVo>(context, false, false) {
                    @Override
                    public void onFail(Throwable error) {
                        // When the network is up, the throwable's own message is shown. When it is
                        // down, the localized timeout text is shown instead.
                        String errorMsg = NetWorkUtils.isNetworkConnected(context)
                                ? error.getMessage()
                                : context.getResources().getString(R.string.error_net_timeout);
                        // This runs before the flags below are cleared because dataFailOrEmptyBack
                        // reads isRefresh and isLoadMore to pick its failure code.
                        dataFailOrEmptyBack(errorMsg);
                        if (isRefresh) {
                            isRefresh = false;
                            refresh.setValue(new RefreshBean(false));
                        } else if (isLoadMore) {
                            // Undoes the increment from loadMoreData. For example, a failed
                            // request for page 3 sets page back to 2, so the next load-more asks
                            // for page 3 again.
                            page--;
                            isLoadMore = false;
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(false);
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                        } else {
                            // On a plain first load, a null list tells the observer there is
                            // nothing to show.
                            infoItemList.setValue(null);
                        }
                        isFirstLoad = false;
                    }

                    @Override
                    public void onSuccess(LzyResponse<InfoListVo> lzyResp) {
                        InfoListVo infoListVo = lzyResp.getData();
                        // Stores the server's page count for later calls to loadMoreData.
                        FollowTotalPage.setTotalPage(infoListVo.getTotalPage());
                        //存储最后一次刷新时间
                        String lastRefreshFilePath = FileNameUtil.getCacheFileName("last_req_follow_time");
                        // Writes the time of this successful request, formatted like 2000-01-31
                        // 13:05:00, into the cache file.
                        String lastRefreshTime = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
                        FileUtils.saveCacheDataToFile(context, lastRefreshFilePath, lastRefreshTime);

                        List<InfoItemVo> infoItemVoList = infoListVo.getItems();
                        // An empty or missing page counts as a failure: a null list plus the fixed
                        // empty-state text. Its failure code still depends on whether a refresh or
                        // a load-more was in progress.
                        if (infoItemVoList == null || infoItemVoList.size() == 0) {
                            infoItemList.setValue(null);
                            dataFailOrEmptyBack("这里空空如也，去看看其他视频吧");
                        } else {
                            infoItemVos.addAll(infoItemVoList);
                            List<InfoItemLocalVo> infoItemLocalVos = convertItemVoToItemLocalVo(infoItemVos);
                            infoItemList.setValue(convertToFollowInfoTypeData(infoItemLocalVos));
                        }
                        // The refresh and load-more outcomes are posted after the item list, so
                        // observers see the new items before the completion signal.
                        if (isRefresh) {
                            isRefresh = false;
                            infoItemVos.clear();
                            refresh.setValue(new RefreshBean(true));
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(true);
                            // A successful load-more always reports more data. Running out is only
                            // detected on the next call, when the page passes the stored total.
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                        }
                        isFirstLoad = false;
                    }
                });
    }

    /**
     * Maps the current mode to a failure code: 1 for refresh, 2 for load-more, and 0 for a first
     * or plain load. Only code 0 carries the message.
     */
    private void dataFailOrEmptyBack(String errorMessage) {
        if (isRefresh) {
            infoFail.setValue(new InfoFailBean(1));
        } else if (isLoadMore) {
            infoFail.setValue(new InfoFailBean(2));
        } else {
            InfoFailBean infoFailBean = new InfoFailBean(0);
            infoFailBean.setErrorMsg(errorMessage);
            infoFail.setValue(infoFailBean);
        }
    }

    /**
     * Fetches recommendations for the session's category. Both failure and an empty result post
     * null, so observers treat null as nothing to recommend.
     */
    public void loadRecForUData(Context context) {
        RequestExcutor.execute(context
                , CacheMode.NO_CACHE
                , new InfoFollowForURequest(SharedSession.getInstance().getCategoryId())
                , new HxJsonCallBack<ArrayList<InfoFollowRecForUVo>>(context, false, false) {
                    @Override
                    public void onFail(Throwable error) {
                        infoFollowRecList.setValue(null);
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<InfoFollowRecForUVo>> lzyResp) {
                        ArrayList<InfoFollowRecForUVo> infoFollowRecForUVos = lzyResp.getData();
                        if (infoFollowRecForUVos == null || infoFollowRecForUVos.size() == 0) {
                            infoFollowRecList.setValue(null);
                        } else {
                            infoFollowRecList.setValue(infoFollowRecForUVos);
                        }
                    }
                });
    }

    /**
     * Flags each item as a followed video in place and returns the same list. A null or empty list
     * is passed through unchanged.
     */
    private List<InfoItemLocalVo> convertToFollowInfoTypeData(List<InfoItemLocalVo> infoList) {
        if (infoList != null && infoList.size() != 0) {
            for (InfoItemLocalVo info : infoList) {
                info.setFollowVideo(true);
            }
        }
        return infoList;
    }

}
