/*
 * Loads a paged news feed and a small set of ad cards for one discovery category, and publishes
 * items, failures and refresh or load-more outcomes to the UI through LiveData. Feed requests all
 * go through loadHiInfoData. Its callbacks read the isRefresh, isLoadMore and isFromSkuRefresh
 * flags that refreshData or loadMoreData set beforehand, pick the outcome to post, then clear the
 * flags. A non-empty first feed page is also saved to a file keyed by user and category, so it can
 * be shown before the network answers. Ads are fetched, checked against a goods lookup and turned
 * into InfoItemLocalVo cards flagged as recommended courses. The callbacks call setValue on the
 * LiveData fields directly, so the UI must call each getter first to create them.
 */
package com.draremex.academy.discover.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.push.PushCenter;
import com.draremex.academy.common.push.PushType;
import com.draremex.academy.discover.api.QueryGoodsByIdsRequest;
import com.draremex.academy.discover.model.AdvertGoodsVo;
import com.draremex.academy.discover.model.HiInfoTotalPageBean;
import com.draremex.academy.discover.model.InfoFailBean;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.model.InfoItemVo;
import com.draremex.academy.discover.model.InfoListVo;
import com.draremex.academy.main.AdManager;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.requests.DiscoverNewsGetRequest;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import unnamed.ListJoiner;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class HiInfoViewModel extends BaseDiscoveryViewModel implements LifecycleObserver {

    /**
     * Each successful response sets this to only the items of that one page, not to the list built
     * up so far.
     */
    private MutableLiveData<List<InfoItemLocalVo>> infoItemList;
    /**
     * Cards built from the latest ad request; every item has recCourse set, which is how they are
     * told apart from feed items later.
     */
    private MutableLiveData<List<InfoItemLocalVo>> advertItemList;

    /**
     * Failure or empty-result event; its numeric code tells which load mode was running (see
     * dataFailOrEmptyBack).
     */
    private MutableLiveData<InfoFailBean> infoFail;
    private MutableLiveData<RefreshBean> refresh;
    private MutableLiveData<LoadMoreBean> loadMore;

    /**
     * isRefresh and isLoadMore are set before a request starts and are read and cleared in its
     * callback.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * Stays true until the first feed response arrives, whether it succeeds or fails.
     */
    private boolean isFirstLoad;

    /**
     * One-based index of the feed page last requested. Refresh resets it to 1, loadMoreData
     * increments it, and a failed load-more steps it back.
     */
    private int page;

    public HiInfoViewModel(Application application) {
        super(application);
        page = 1;
        isFirstLoad = true;
    }

    public MutableLiveData<List<InfoItemLocalVo>> getAdvertItemList() {
        if (advertItemList == null) {
            advertItemList = new MutableLiveData<>();
        }
        return advertItemList;
    }

    public MutableLiveData<InfoFailBean> getInfoFail() {
        if (infoFail == null) {
            infoFail = new MutableLiveData<>();
        }
        return infoFail;
    }

    /**
     * True while the ads started by refreshData are loading; reSetAdvertRefreshState clears it on
     * each ad outcome handled below.
     */
    private boolean isAdvertRefresh;

    public boolean isAdvertRefresh() {
        return isAdvertRefresh;
    }

    public void setAdvertRefresh(boolean advertRefresh) {
        isAdvertRefresh = advertRefresh;
    }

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
     * getLoadMore must have been called first. Example: with 3 total pages and page at 3, page
     * becomes 4, 4 > 3, and a success with no more data is posted without any request. Offline,
     * page is left as is and a failure with hasMoreData true is posted so the UI can try again.
     */
    public void loadMoreData(Activity context) {
        isLoadMore = true;
        if (NetWorkUtils.isNetworkConnected(context)) {
            page++;
            // The total comes from the last successful feed response, stored through setTotalPage
            // in onSuccess.
            if (page <= HiInfoTotalPageBean.getTotalPage()) {
                loadHiInfoData(context, page, null);
            } else {
                Log.e("===z", "没有更多数据了");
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

    /**
     * Set instead of isRefresh for a SKU-driven refresh. Its failures get code 3, and no
     * RefreshBean is posted for it.
     */
    private boolean isFromSkuRefresh;

    /**
     * Reloads page 1 without reloading ads. Exactly one of isFromSkuRefresh or isRefresh is set,
     * and that choice decides how the callbacks report.
     */
    public void refreshData(Context context, List<InfoItemLocalVo> localVoList, boolean isFromSkuRefresh) {
        if (isFromSkuRefresh) {
            this.isFromSkuRefresh = true;
        } else {
            this.isRefresh = true;
        }
        this.page = 1;
        loadHiInfoData(context, page, localVoList);
    }

    /**
     * Like the other overload, but it also reloads ads, setting isAdvertRefresh before either
     * request starts.
     */
    public void refreshData(Context context, boolean isFromSkuRefresh) {
        setAdvertRefresh(true);
        if (isFromSkuRefresh) {
            this.isFromSkuRefresh = true;
        } else {
            this.isRefresh = true;
        }
        this.page = 1;
        loadHiInfoData(context, page, null);
        loadRecCourseAdvertData(context);

    }

    // 数据
    public void loadHiInfoData(Context context, int page, List<InfoItemLocalVo> recLocalVoList) {
        // Created per call, so this list only ever holds the items of this one response.
        List<InfoItemVo> infoItemVoList = new ArrayList<>();
        // Always asks the network, with a page size of 10 and the category id from the session.
        RequestExcutor.execute(context, CacheMode.NO_CACHE,
                new DiscoverNewsGetRequest(SharedSession.getInstance().getCategoryId(), page, 10),
                new HxJsonCallBack<InfoListVo>(context, false, false) {
                    @Override
                    public void onFail(Throwable t) {
                        // Offline gives the localized timeout text; otherwise the throwable's own
                        // message is used.
                        String errorMsg;
                        if (!NetWorkUtils.isNetworkConnected(context)) {
                            errorMsg = context.getResources().getString(R.string.error_net_timeout);
                        } else {
                            errorMsg = t.getMessage();
                        }
                        // Runs before the flags below are cleared, so the failure code matches the
                        // mode that was in progress.
                        dataFailOrEmptyBack(errorMsg);
                        // Refresh is checked before load more. A load-more failure steps page
                        // back. Example: page 2 fails, page returns to 1, and the next
                        // loadMoreData asks for page 2 again.
                        if (isRefresh) {
                            isRefresh = false;
                            refresh.setValue(new RefreshBean(false));
                        } else if (isLoadMore) {
                            HiInfoViewModel.this.page--;
                            isLoadMore = false;
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(false);
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                        } else {
                            // 无刷新无更多，首次进页面的加载效果
                            infoItemList.setValue(null);
                        }
                        // All mode flags end cleared here, so the next request starts from a
                        // first-load state unless a caller sets them again.
                        isFromSkuRefresh = false;
                        isFirstLoad = false;
                    }

                    @Override
                    public void onSuccess(LzyResponse<InfoListVo> lzyResponse) {
                        InfoListVo infoListVo = lzyResponse.getData();
                        if (infoListVo != null) {
                            // Stored before the items are checked, so even an empty page updates
                            // the limit that loadMoreData compares against.
                            HiInfoTotalPageBean.setTotalPage(infoListVo.getTotalPage());
                            List<InfoItemVo> vos = infoListVo.getItems();
                            if (vos != null && vos.size() != 0) {
                                infoItemVoList.addAll(vos);
                                List<InfoItemLocalVo> itemLocalVos = convertItemVoToItemLocalVo(infoItemVoList);
                                infoItemList.setValue(itemLocalVos);
                                // Passes the field page, not the parameter; only a value of 1
                                // leads to a file write.
                                cacheHiInfoFirstPageData(context, HiInfoViewModel.this.page, infoListVo);
                            } else {
                                // An empty item list is reported through the same failure path as
                                // an error, with a fixed empty-state message.
                                dataFailOrEmptyBack("这里空空如也，去看看其他视频吧");
                            }
                        } else {
                            dataFailOrEmptyBack("这里空空如也，去看看其他视频吧");
                        }
                        // On an empty result, refresh and load-more outcomes are still posted as
                        // success after the empty event, and load more keeps hasMoreData true.
                        if (HiInfoViewModel.this.isRefresh) {
                            infoItemVoList.clear();
                            HiInfoViewModel.this.refresh.setValue(new RefreshBean(true));
                            HiInfoViewModel.this.isRefresh = false;
                        }
                        if (HiInfoViewModel.this.isLoadMore) {
                            LoadMoreBean loadMoreBean = new LoadMoreBean();
                            loadMoreBean.setLoadMoreSuccess(true);
                            loadMoreBean.setHasMoreData(true);
                            loadMore.setValue(loadMoreBean);
                            HiInfoViewModel.this.isLoadMore = false;
                        }
                        if (isFromSkuRefresh) {
                            isFromSkuRefresh = false;
                        }
                        isFirstLoad = false;
                    }
                });
    }

    /**
     * Maps the current mode to a code: 1 refresh, 2 load more, 3 SKU refresh, 0 first load. Only
     * codes 3 and 0 carry the message. Checks run in that order, so refresh wins when several
     * flags are set.
     */
    private void dataFailOrEmptyBack(String msg) {
        if (isRefresh) {
            InfoFailBean infoFailBean = new InfoFailBean(1);
            infoFail.setValue(infoFailBean);
        } else if (isLoadMore) {
            InfoFailBean infoFailBean = new InfoFailBean(2);
            infoFail.setValue(infoFailBean);
        } else if (isFromSkuRefresh) {
            InfoFailBean infoFailBean = new InfoFailBean(3);
            infoFailBean.setErrorMsg(msg);
            infoFail.setValue(infoFailBean);
        } else {
            InfoFailBean infoFailBean = new InfoFailBean(0);
            infoFailBean.setErrorMsg(msg);
            infoFail.setValue(infoFailBean);
        }
    }

    // 缓存信息流第一页数据
    private void cacheHiInfoFirstPageData(Context context, int page, InfoListVo infoListVo) {
        // Only page 1 is written, and only when it has items, so an empty response never replaces
        // an earlier good cache.
        if (page == 1) {
            if (infoListVo == null) return;
            List<InfoItemVo> vos = infoListVo.getItems();
            if (vos != null && vos.size() != 0) {
                // 有数据才进行缓存
                FileUtils.saveCacheDataToFile(context, getCacheFileName(), infoListVo);
            }
        }
    }

    //从本地文件中获取信息流的第一页数据
    public List<InfoItemLocalVo> getHiInfoFirstPageDataFromCache(Context context) {
        // Returns an empty list, never null, when there is no file or no items. The cast expects
        // the file to hold an InfoListVo as written by cacheHiInfoFirstPageData.
        List<InfoItemLocalVo> infoItemLocalVos = new ArrayList<>();
        InfoListVo infoListVo = (InfoListVo) FileUtils.getCacheDataFromFile(context, getCacheFileName());
        if (infoListVo == null) {
            return infoItemLocalVos;
        }
        List<InfoItemVo> infoItemVos = infoListVo.getItems();
        if (infoItemVos != null && infoItemVos.size() != 0) {
            infoItemLocalVos = convertItemVoToItemLocalVo(infoItemVos);
            return infoItemLocalVos;
        }
        return infoItemLocalVos;
    }


    /**
     * Example: uid 42 and category 7 give "42.7.hi_info_first_page_data", so each user and
     * category reads its own file.
     */
    private String getCacheFileName() {
        return SharedSession.getInstance().getUid()
                + "."
                + SharedSession.getInstance().getCategoryId()
                + ".hi_info_first_page_data";
    }


    /**
     * Requests the "AppGoodsCover" ad position, using the category id from SharedConfig while the
     * feed uses SharedSession. A returned ad list goes on to the goods check. Failure or a
     * cache-clear signal only resets the refresh flag and posts no ads.
     */
    public void loadRecCourseAdvertData(Context context) {
        AdManager.getInstance().getAdData(context, String.valueOf(SharedConfig.getInstance().getCategoryId()), String.valueOf(SharedSession.getInstance().getUid()), "AppGoodsCover", new AdManager.AdDataCallBack() {
            @Override
            public void onSuccess(ArrayList<AdNewVo> data) {
                // 请求商品是否存在
                loadGoodsInfoById(context, data);
            }

            @Override
            public void onFail(String msg) {
                reSetAdvertRefreshState();
            }

            @Override
            public void onNeedClearCacheData() {
                reSetAdvertRefreshState();
            }
        });
    }

    /**
     * Goods ads are those whose landing parameter resolves to PushType.GOODS, and their ids are
     * queried in one request. If there are none, or the query fails, every ad is shown as a plain
     * card without price data.
     */
    private void loadGoodsInfoById(Context context, ArrayList<AdNewVo> advertData) {
        List<Integer> goodsIds = new ArrayList<>();
        for (AdNewVo bean : advertData) {
            if (isAdvertGood(bean)) {
                goodsIds.add(getGoodsId(bean));
            }
        }
        if (goodsIds.size() == 0) {
            onAdvertFail(advertData);
            return;
        }
        String goodsIdChain = ListJoiner.join(goodsIds);
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new QueryGoodsByIdsRequest(goodsIdChain), new HxJsonCallBack<ArrayList<AdvertGoodsVo>>(context, false, false) {
            @Override
            public void onFail(Throwable t) {
                onAdvertFail(advertData);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<AdvertGoodsVo>> resp) {
                finalAdvertGoodsSuccess(resp, advertData);
            }
        });
    }

    /**
     * advertGoodsVoList starts empty and is filled by convertFinalData; the result replaces the
     * posted ad list.
     */
    private void finalAdvertGoodsSuccess(LzyResponse<ArrayList<AdvertGoodsVo>> resp, ArrayList<AdNewVo> advertData) {
        /** 此处数据都合并完成，开始刷新界面 */
        List<AdvertGoodsVo> advertGoodsVoList = new ArrayList<>();
        List<InfoItemLocalVo> finalAdvert = convertFinalData(advertData, advertGoodsVoList, resp.getData());

        advertItemList.setValue(finalAdvert);
        reSetAdvertRefreshState();
    }

    /**
     * With goods returned, ads are walked in order. A goods ad is kept only if some returned goods
     * has sale state 5 and the same id, and then that goods object is used. Unmatched goods ads
     * are dropped; plain ads are kept. Example: ads [A plain, B goods 9, C goods 11] and a
     * response with 9 at state 5 and 11 at another state give cards A, B. With a null or empty
     * response, every ad, goods ones included, becomes a plain card.
     */
    private List<InfoItemLocalVo> convertFinalData(ArrayList<AdNewVo> advertData, List<AdvertGoodsVo> advertGoodsVoList, ArrayList<AdvertGoodsVo> goodsVoList) {
        List<InfoItemLocalVo> finalAdvert;
        if (goodsVoList != null && goodsVoList.size() != 0) {
            // 创建完成的现商品广告数据
            for (AdNewVo bean : advertData) {
                if (isAdvertGood(bean)) {
                    for (AdvertGoodsVo vo : goodsVoList) {
                        if (vo.getSaleState() == 5
                                && vo.getId() == getGoodsId(bean)) {
                            // Changes the response object in place, attaching the ad and using the
                            // ad's image instead of the goods image.
                            vo.setIfIsGoods(true);
                            vo.setAdvertBean(bean);
                            vo.setImgUrl(bean.getImgUrl());
                            advertGoodsVoList.add(vo);
                            break;
                        }
                    }
                } else {
                    // 加入只有广告的数据
                    advertGoodsVoList.add(getAdvertGoodsVo(bean));
                }
            }
            finalAdvert = convertAdvertToInfoItem(advertGoodsVoList);

        } else {
            List<AdvertGoodsVo> vos = new ArrayList<>();
            for (AdNewVo bean : advertData) {
                vos.add(getAdvertGoodsVo(bean));
            }
            finalAdvert = convertAdvertToInfoItem(vos);
        }
        return finalAdvert;
    }

    private void onAdvertFail(ArrayList<AdNewVo> advertData) {
        List<AdvertGoodsVo> advertGoodsVoList = new ArrayList<>();
        for (AdNewVo bean : advertData) {
            advertGoodsVoList.add(getAdvertGoodsVo(bean));
        }
        advertItemList.setValue(convertAdvertToInfoItem(advertGoodsVoList));
        reSetAdvertRefreshState();
    }

    private void reSetAdvertRefreshState() {
        if (isAdvertRefresh) {
            setAdvertRefresh(false);
        }
    }

    private AdvertGoodsVo getAdvertGoodsVo(AdNewVo bean) {
        AdvertGoodsVo advertGoodsVo = new AdvertGoodsVo();
        advertGoodsVo.setIfIsGoods(false);
        advertGoodsVo.setId(bean.getId());
        advertGoodsVo.setImgUrl(bean.getImgUrl());
        advertGoodsVo.setAdvertBean(bean);
        return advertGoodsVo;
    }

    /**
     * Compares enums with ==, so a null PushType from an unparsable parameter just gives false.
     */
    private boolean isAdvertGood(AdNewVo bean) {
        return PushType.GOODS == getPushType(bean.getLandPageParam());
    }

    /**
     * Gives -1 when the parameter parses to null.
     */
    private int getGoodsId(AdNewVo bean) {
        PushModel pushModel = new Gson().fromJson(bean.getLandPageParam(), PushModel.class);
        return pushModel != null ? pushModel.getGoodsId() : -1;
    }

    /**
     * Gson returns null for null or empty input, which is passed on as a null type; otherwise
     * PushCenter maps the type string.
     */
    private PushType getPushType(String param) {
        PushModel pushModel = new Gson().fromJson(param, PushModel.class);
        if (pushModel == null) {
            return null;
        }
        return PushCenter.getPushTypeByStr(pushModel.getType());
    }

    /**
     * Every card is flagged recCourse, which getListAfterRemoveReCourse relies on. Price, name and
     * sold count are copied only for goods cards. Null or empty input gives an empty list.
     */
    public List<InfoItemLocalVo> convertAdvertToInfoItem(List<AdvertGoodsVo> vos) {
        List<InfoItemLocalVo> infoItemLocalVos = new ArrayList<>();
        if (vos == null || vos.size() == 0) {
            return infoItemLocalVos;
        }
        for (AdvertGoodsVo vo : vos) {
            InfoItemLocalVo localVo = new InfoItemLocalVo();

            localVo.setAdvertBean(vo.getAdvertBean());
            localVo.setRecCourse(true);
            localVo.setId(vo.getId());
            localVo.setIcon(vo.getImgUrl());
            localVo.setGoodsInAdvert(vo.ifIsGoods());

            if (vo.ifIsGoods()) {
                localVo.setAmount(vo.getAmount());
                localVo.setAmountReal(vo.getAmountReal());
                localVo.setCourseName(vo.getGoodsName());
                localVo.setSoldNum(vo.getSoldNum());
            }
            infoItemLocalVos.add(localVo);
        }
        return infoItemLocalVos;
    }

    /**
     * Removes ad cards in place through the iterator, which avoids
     * ConcurrentModificationException. The list must be mutable, and the same list object is
     * returned.
     */
    public List<InfoItemLocalVo> getListAfterRemoveReCourse(List<InfoItemLocalVo> localInfoList) {
        if (localInfoList.size() != 0) {
            Iterator<InfoItemLocalVo> iterator = localInfoList.iterator();
            while (iterator.hasNext()) {
                InfoItemLocalVo vo = iterator.next();
                if (vo.isRecCourse()) {
                    iterator.remove();
                }
            }
        }
        return localInfoList;
    }

    /**
     * Caps the ads at two. Beyond that it returns a subList view backed by the argument. Example:
     * 5 ads give a view of the first 2, and changes to the source list show through the view.
     */
    public List<InfoItemLocalVo> getLocalAdvertMaxSize(List<InfoItemLocalVo> localAdverts) {
        if (localAdverts.size() <= 2) {
            return localAdverts;
        }
        return localAdverts.subList(0, 2);
    }
}
