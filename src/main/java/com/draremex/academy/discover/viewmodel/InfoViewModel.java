/*
 * Drives a paged content list for one sub-category: refreshData resets to page 1, loadMoreData
 * moves to the next page, and both end in loadInfoData. Its asynchronous callback publishes items,
 * refresh and load-more outcomes, and failure codes through LiveData fields. The isRefresh and
 * isLoadMore flags are set before each request and read in the callback to choose which LiveData
 * to notify. The sub-category id is not stored, so every call passes it in, and it is stamped onto
 * each returned item.
 */
package com.draremex.academy.discover.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.api.InfoRequest;
import com.draremex.academy.discover.model.InfoFailBean;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.model.InfoItemVo;
import com.draremex.academy.discover.model.InfoListVo;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * The callbacks write to the LiveData fields directly, so each getter must have been called first
 * to create its LiveData.
 */
public class InfoViewModel extends BaseDiscoveryViewModel implements LifecycleObserver {

    private int page = 1;
    /**
     * Starts at 1 and is replaced by the server value on each success. A load-more before any
     * success moves page from 1 to 2, which exceeds 1, so it reports no more data without sending
     * a request.
     */
    private int totalPage = 1;
    private MutableLiveData<List<InfoItemLocalVo>> infoItemList;
    private MutableLiveData<InfoFailBean> infoFail;
    private MutableLiveData<RefreshBean> refresh;
    private MutableLiveData<LoadMoreBean> loadMore;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isFirstLoad = true;

    public InfoViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<InfoFailBean> getInfoFail() {
        if (infoFail == null) {
            infoFail = new MutableLiveData<>();
        }
        return infoFail;
    }

    /**
     * Unlike the flag-only getters elsewhere, this reports only the flag, so a first load at page
     * 1 reads false.
     */
    public boolean isRefresh() {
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
     * Offline, the page counter is not advanced and the result says more data remains, so the user
     * can retry the same page.
     */
    public void loadMoreData(Activity context, int subCatId) {
        isLoadMore = true;
        if (NetWorkUtils.isNetworkConnected(context)) {
            page++;
            // For example, with 2 pages in total and page 2 loaded, page becomes 3, and observers
            // get success with no more data.
            if (page <= totalPage) {
                loadInfoData(context, subCatId, page);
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

    public void refreshData(Context context, int subCatId) {
        isRefresh = true;
        //重置页数为1
        page = 1;
        loadInfoData(context, subCatId, page);
    }

    /**
     * Requests 10 items of subCatId within the session category. The list is created per call, so
     * each emission holds only the current page.
     */
    public void loadInfoData(Context context, int subCatId, int pageId) {
        List<InfoItemVo> infoItemVos = new ArrayList<>();
        RequestExcutor.execute(context
                , CacheMode.NO_CACHE
                , new InfoRequest(SharedSession.getInstance().getCategoryId(), subCatId, pageId, 10)
                , new HxJsonCallBack<InfoListVo>(context, false, false) {
                    @Override
                    public void onFail(Throwable error) {
                        // When online, the throwable's message is used. When offline, the
                        // localized timeout string is used.
                        String errorMsg = NetWorkUtils.isNetworkConnected(context)
                                ? error.getMessage()
                                : context.getResources().getString(R.string.error_net_timeout);
                        // This must run before the flags are cleared, because dataFailOrEmptyBack
                        // reads them to pick code 1, 2 or 0.
                        dataFailOrEmptyBack(errorMsg);
                        if (isRefresh) {
                            isRefresh = false;
                            refresh.setValue(new RefreshBean(false));
                        } else if (isLoadMore) {
                            // Undoes the increment from loadMoreData so the next load-more
                            // requests the same page again.
                            page--;
                            isLoadMore = false;
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(false);
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                        } else {
                            infoItemList.setValue(null);
                        }
                        isFirstLoad = false;
                    }

                    @Override
                    public void onSuccess(LzyResponse<InfoListVo> lzyResp) {
                        InfoListVo infoListVo = lzyResp.getData();
                        totalPage = infoListVo.getTotalPage();
                        List<InfoItemVo> infoItemVoList = infoListVo.getItems();
                        // An empty page posts a null list and the fixed empty-state text. The
                        // failure code still reflects refresh or load-more.
                        if (infoItemVoList == null || infoItemVoList.size() == 0) {
                            infoItemList.setValue(null);
                            dataFailOrEmptyBack("这里空空如也，去看看其他视频吧");
                        } else {
                            infoItemVos.addAll(infoItemVoList);
                            List<InfoItemLocalVo> infoItemLocalVos = convertItemVoToItemLocalVo(infoItemVos);
                            infoItemList.setValue(convertToSubInfoTypeData(subCatId, infoItemLocalVos));
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            infoItemVos.clear();
                            refresh.setValue(new RefreshBean(true));
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(true);
                            // A successful load-more always reports more data. The end is found on
                            // the next call by comparing with totalPage.
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                        }
                        isFirstLoad = false;
                    }
                });
    }

    /**
     * Only code 0, a plain load, carries the message. Codes 1 and 2 only tell the observer which
     * action failed.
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
     * Marks each item as belonging to a sub-category and records subCatId on it, changing the list
     * in place. A null or empty list is returned unchanged.
     */
    private List<InfoItemLocalVo> convertToSubInfoTypeData(int subCatId, List<InfoItemLocalVo> infoList) {
        if (infoList != null && infoList.size() != 0) {
            for (InfoItemLocalVo info : infoList) {
                info.setSubCategoryIdVideo(true);
                info.setSubCategoryId(subCatId);
            }
        }
        return infoList;
    }

}
