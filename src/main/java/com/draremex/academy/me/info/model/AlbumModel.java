/*
 * Loads an album page, which has a header detail and a paged list of linked works, and reports
 * results to the view through four lazily created LiveData objects. refreshData resets paging to
 * page 1 and fires the detail and works requests together. loadMoreData advances page and requests
 * the next page only while it stays within totalPage from the last reply. The isRefresh and
 * isLoadMore flags are set before a request and cleared in its callback, which uses them to decide
 * whether to post a RefreshBean, a LoadMoreBean or a plain list. The callbacks write straight to
 * the fields, so the view must call each getter before starting a request.
 */
package com.draremex.academy.me.info.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.base.AbsViewModel;
import com.draremex.academy.me.info.bean.AuthorWorksBean;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.me.info.bean.TopicDetailVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoCountVo;
import com.draremex.academy.network.requests.VideoPvAddRequest;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;

public class AlbumModel extends AbsViewModel implements LifecycleObserver {

    private MutableLiveData<TopicDetailVo> topicDetail;
    /**
     * Page number of the last requested works page, starting at 1; loadMoreData raises it before a
     * request and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the latest works reply; it stays 1 until a reply arrives, so a load-more
     * before then reports no more data.
     */
    private int totalPage = 1;
    private boolean isRefresh; //是否刷新
    private boolean isLoadMore; //是否加载更多
    private MutableLiveData<RefreshBean> refreshSuccess;
    /**
     * True until the first works reply or failure, letting the view tell the initial load apart
     * from later ones.
     */
    private boolean isFirstLoad = true;
    private MutableLiveData<LoadMoreBean> loadMore;
    private MutableLiveData<List<AuthorWorksBean.ItemsBean>> authorWorks;

    public AlbumModel(Application application) {
        super(application);
    }

    public MutableLiveData<TopicDetailVo> getTopicDetail() {
        if (topicDetail == null) {
            topicDetail = new MutableLiveData<>();
        }
        return topicDetail;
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

    public MutableLiveData<LoadMoreBean> getLoadMore() {
        if (loadMore == null) {
            loadMore = new MutableLiveData<>();
        }
        return loadMore;
    }

    public MutableLiveData<RefreshBean> getRefreshSuccess() {
        if (refreshSuccess == null) {
            refreshSuccess = new MutableLiveData<>();
        }
        return refreshSuccess;
    }

    public MutableLiveData<List<AuthorWorksBean.ItemsBean>> getAuthorWorks() {
        if (authorWorks == null) {
            authorWorks = new MutableLiveData<>();
        }
        return authorWorks;
    }

    /**
     * 数据统计
     *
     * @param context 上下文
     */
    public void statistical(Context context, int newsId) {
        try {
            RequestExcutor.execute(context, new VideoPvAddRequest(newsId), new HxJsonCallBack<VideoCountVo>(context, false, true) {
                @Override
                public void onSuccess(LzyResponse<VideoCountVo> response) {
                }

                @Override
                public void onFail(Throwable e) {
                }
            });
        } catch (IndexOutOfBoundsException e) {
            Ln.e(e);
        }
    }

    /**
     * Posts the album detail on success and null on failure, so observers must treat a null value
     * as the failure case.
     */
    public void getTopicDetail(Context context, int topicId) {
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new TopicAboutRequest(topicId), new HxJsonCallBack<TopicDetailVo>(context, false, true) {
            @Override
            public void onSuccess(LzyResponse<TopicDetailVo> response) {
                Log.e("===z", "请求 getTopicDetail 接口返回s=" + response.getS() + "--m=" + response.getM());
                TopicDetailVo data = response.getData();
                topicDetail.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
                Log.e("===z", "请求 getTopicDetail 失败 e=" + e.getMessage());
                topicDetail.setValue(null);

            }

            /**
             * 请求失败时不弹出错误toast
             */
            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }
        });
    }


    /**
     * Each call builds a fresh list, so the list posted to authorWorks holds only this page's
     * items; joining pages is left to the observer.
     */
    public void getAuthorWorks(Context context, int authorId, int pageNum) {
        List<AuthorWorksBean.ItemsBean> datas = new ArrayList<>();

        RequestExcutor.execute(context, CacheMode.NO_CACHE, new TopicWorksRequest(authorId, pageNum, 10), new HxJsonCallBack<AuthorWorksBean>(context, false, false) {
            @Override
            public void onSuccess(LzyResponse<AuthorWorksBean> response) {


                // On a load-more, observers of loadMore hear of success before the new items are
                // posted.
                if (isLoadMore) {
                    LoadMoreBean loadMoreBean = new LoadMoreBean();
                    loadMoreBean.setLoadMoreSuccess(true);
                    loadMoreBean.setHasMoreData(true);
                    loadMore.setValue(loadMoreBean);
                    Log.e("===z", "发送liveData加载更多成功");
                }
                int s = response.getS();
                String m = response.getM();
                AuthorWorksBean data = response.getData();
                Log.e("===z", "AuthorModel getAuthorWorks onSuccess s=" + s + "----m=" + m + "--data=" + data);
                totalPage = data.getTotalPage();
                List<AuthorWorksBean.ItemsBean> items = data.getItems();
                // A null or empty items list still posts the empty list, so observers get a value
                // for every successful reply.
                if (null != items) {

                    if (items.size() == 0) {
                        authorWorks.setValue(datas);
                    } else {
                        //获取数据成功
                        datas.addAll(items);
                        authorWorks.setValue(datas);
                        Log.e("===z", "发送liveData添加数据成功");

                    }
                } else {
                    authorWorks.setValue(datas);
                }
                // refreshSuccess is posted only from here and from onFail, so a refresh ends when
                // the works reply arrives, whatever the detail request does.
                if (isRefresh) {
                    isRefresh = false;
                    refreshSuccess.setValue(new RefreshBean(true));
                }

                if (isLoadMore) {
                    isLoadMore = false;
                }
                isFirstLoad = false;

            }

            @Override
            public void onFail(Throwable e) {
                Log.e("===z", "AuthorModel getAuthorWorks onFail msg=" + e.getMessage());
                isFirstLoad = false;
                if (isRefresh) {
                    isRefresh = false;
                    refreshSuccess.setValue(new RefreshBean(false));
                } else if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the increment from loadMoreData so the next attempt asks for the same
                    // page again; for example, page goes from 2 to 3 for the request and returns
                    // to 2 on failure.
                    page--;
                    LoadMoreBean loadMoreBean = new LoadMoreBean();
                    loadMoreBean.setLoadMoreSuccess(false);
                    loadMoreBean.setHasMoreData(true);
                    loadMore.setValue(loadMoreBean);
                } else {
                    //发送空数据
                    authorWorks.setValue(datas);
                }
            }
        });
    }

    /**
     * The detail and works requests run in parallel with isRefresh already set; only the works
     * callback clears the flag.
     */
    public void refreshData(Context context, int topicId) {
        isRefresh = true;
        page = 1;
        getTopicDetail(context, topicId);
        getAuthorWorks(context, topicId, page);

    }

    /**
     * Sets isLoadMore first so the callback knows to post a LoadMoreBean, and clears it itself on
     * each path that sends no request.
     */
    public void loadMoreData(Context context, int topicId) {
        isLoadMore = true;
        if (NetWorkUtils.isNetworkConnected(context)) {
            page++;
            if (page <= totalPage) {
                getAuthorWorks(context, topicId, page);
            } else {
                // Past the last page, page is left above totalPage, so later calls land here again
                // until refreshData resets it; for example, totalPage 3 and page 3 give page 4 and
                // a no-more-data event.
                Log.e("===z", "没有更多数据了");
                isLoadMore = false;
                LoadMoreBean loadMoreBean = new LoadMoreBean();
                loadMoreBean.setLoadMoreSuccess(true);
                loadMoreBean.setHasMoreData(false);
                loadMore.setValue(loadMoreBean);
            }
        } else {
            // Offline, no request is sent and page is unchanged; the failure event keeps
            // hasMoreData true so the user can retry.
            isLoadMore = false;
            LoadMoreBean loadMoreBean = new LoadMoreBean();
            loadMoreBean.setLoadMoreSuccess(false);
            loadMoreBean.setHasMoreData(true);
            loadMore.setValue(loadMoreBean);
        }
    }

    /**
     * Reads the id from the "bundle" extra and returns 0 when that bundle is absent or has no "id"
     * key.
     */
    public int getTopicId(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        int topicId = 0;
        if (null != bundle) {
            topicId = bundle.getInt("id", 0);
        }
        Log.e("===z", "topicId=" + topicId);

        return topicId;
    }

    /**
     * The placeholder name is kept only when the "bundle" extra is absent; with a bundle, the
     * result is whatever getString returns for "title".
     */
    public String getTitle(Intent intent) {
        String title = "知途";
        Bundle bundle = intent.getBundleExtra("bundle");
        if (null != bundle) {
            title = bundle.getString("title");
        }
        return title;
    }

    /**
     * Keeps a 640:1242 height-to-width ratio; a width of 1242 gives 640.0 and a width of 1080
     * gives about 556.52.
     */
    public double getImgHeight(int screenWidth) {
        double imgHeight;
        imgHeight = screenWidth * 640 / 1242.0;
        return imgHeight;

    }
}
