/*
 * Drives an author page, which has the author's profile, a paged list of works, and follow and
 * unfollow actions. refreshData resets paging and fires the works and profile requests together.
 * loadMoreData moves to the next page while it stays within totalPage, and the isRefresh and
 * isLoadMore flags tell the shared works callback which result event to post. Profile and list
 * results go out through lazily created LiveData, so the view must call each getter before
 * requesting. Follow results go to a caller-supplied listener, and the view can broadcast the
 * change with postFollowEvent or postCancelFollowEvent.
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
import com.draremex.academy.me.info.bean.AboutVo;
import com.draremex.academy.me.info.bean.AuthorWorksBean;
import com.draremex.academy.me.info.bean.FollowBean;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;

public class AuthorModel extends AbsViewModel implements LifecycleObserver {

    private MutableLiveData<AboutVo> authorInfo;
    /**
     * Follower count and follow state are stored for the view through plain setters; no request in
     * this class writes them.
     */
    private int followerCount;
    private boolean isFollowAuthor;
    /**
     * Page of the last works request, starting at 1; loadMoreData raises it and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the latest works reply; until a reply arrives it is 1, so a load-more before
     * then reports no more data.
     */
    private int totalPage = 1;
    private boolean isRefresh; //是否刷新
    private boolean isLoadMore; //是否加载更多
    private boolean noMoreData;
    private MutableLiveData<RefreshBean> refreshSuccess;
    private boolean isFirstLoad = true;
    private MutableLiveData<LoadMoreBean> loadMore;
    private MutableLiveData<List<AuthorWorksBean.ItemsBean>> authorWorks;

    public AuthorModel(Application application) {
        super(application);
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isFollowAuthor() {
        return isFollowAuthor;
    }

    public void setFollowAuthor(boolean followAuthor) {
        isFollowAuthor = followAuthor;
    }

    public MutableLiveData<AboutVo> getAuthorInfo() {
        if (authorInfo == null) {
            authorInfo = new MutableLiveData<>();
        }
        return authorInfo;
    }

    public boolean isNoMoreData() {
        return noMoreData;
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
     * Callback for follow and unfollow; onFollowSuccess gets the response's Boolean data and
     * onFollowFail gets the exception message.
     */
    public interface OnFollowListener {
        void onFollowSuccess(Boolean data);

        void onFollowFail(String msg);
    }

    /**
     * The listener is called on every outcome and must not be null, as both callbacks invoke it
     * without a check.
     */
    public void follow(Context context, int authorId, OnFollowListener listener) {
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new FollowRequest(authorId), new HxJsonCallBack<Boolean>(context, false, false) {
            @Override
            public void onSuccess(LzyResponse<Boolean> response) {
                Boolean data = response.getData();
                Log.e("===z", "follow data=" + data);

                listener.onFollowSuccess(data);

            }

            @Override
            public void onFail(Throwable e) {
                Log.e("===z", "follow 失败 e=" + e.getMessage());
                listener.onFollowFail(e.getMessage());

            }
        });
    }


    /**
     * Reports through the same listener methods as follow, so the listener cannot tell which
     * request finished unless the caller keeps track.
     */
    public void cancelFollow(Context context, int authorId, OnFollowListener listener) {
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new CancelFollowRequest(authorId), new HxJsonCallBack<Boolean>(context, false, false) {
            @Override
            public void onSuccess(LzyResponse<Boolean> response) {
                Boolean data = response.getData();
                Log.e("===z", "cancelFollow data=" + data);
                listener.onFollowSuccess(data);

            }

            @Override
            public void onFail(Throwable e) {
                Log.e("===z", "cancelFollow 失败 e=" + e.getMessage());
                listener.onFollowFail(e.getMessage());
            }
        });
    }


    public void getAbout(Context context, int authorId) {
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new AuthorAboutRequest(authorId), new HxJsonCallBack<AboutVo>(context, false, false) {
            @Override
            public void onSuccess(LzyResponse<AboutVo> response) {
                int s = response.getS();
                String m = response.getM();
                Log.e("===z", "请求getAbout接口返回s=" + s + "--m=" + m);
                AboutVo data = response.getData();
                // Copies the response status and message into the profile so observers can read
                // both from the posted value.
                data.setS(s);
                data.setM(m);
                authorInfo.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
                Log.e("===z", "请求getAbout失败 e=" + e.getMessage());
                // On failure a fresh profile is posted rather than null, with authorIsOnline false
                // and a network-check message in m; the getters' fallbacks fill in name, about and
                // icon.
                AboutVo authorInfoVo = new AboutVo();
                authorInfoVo.setAuthorIsOnline(false);
                authorInfoVo.setM("请检查网络连接是否正常");
                authorInfo.setValue(authorInfoVo);

            }
        });
    }


    /**
     * A new list is built per call, so each post to authorWorks carries only this page's items;
     * the observer joins pages.
     */
    public void getAuthorWorks(Context context, int authorId, int pageNum) {
        List<AuthorWorksBean.ItemsBean> datas = new ArrayList<>();

        RequestExcutor.execute(context, CacheMode.NO_CACHE, new AuthorWorksRequest(authorId, pageNum, 10, 10), new HxJsonCallBack<AuthorWorksBean>(context, false, false) {
            @Override
            public void onSuccess(LzyResponse<AuthorWorksBean> response) {


                // On a load-more the success event goes out before the items, and the flag is
                // cleared only after them.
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
                // Null and empty item lists both post the empty list, so every successful reply
                // delivers a list value.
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
                // A refresh completes when the works reply arrives; the profile request started
                // with it does not touch isRefresh.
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
                    // Reverts loadMoreData's increment so a retry asks for the same page; for
                    // example, if page 3 was requested, page goes back to 2.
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
     * Both requests start with isRefresh set; only the works callback clears it and posts
     * refreshSuccess.
     */
    public void refreshData(Context context, int authorId) {
        isRefresh = true;
        page = 1;
        getAuthorWorks(context, authorId, page);
        getAbout(context, authorId);

    }

    /**
     * Sets isLoadMore before anything else and clears it on the two paths that send no request.
     */
    public void loadMoreData(Context context, int authorId) {
        isLoadMore = true;
        if (NetWorkUtils.isNetworkConnected(context)) {
            page++;
            if (page <= totalPage) {
                getAuthorWorks(context, authorId, page);
            } else {
                // Past the last page, page stays above totalPage, so later calls end here until
                // refreshData sets it back to 1; with totalPage 2 and page 2, page becomes 3 and a
                // no-more-data event is posted.
                Log.e("===z", "没有更多数据了");
                isLoadMore = false;
                LoadMoreBean loadMoreBean = new LoadMoreBean();
                loadMoreBean.setLoadMoreSuccess(true);
                loadMoreBean.setHasMoreData(false);
                loadMore.setValue(loadMoreBean);
            }
        } else {
            // Offline, page is unchanged and the failure event keeps hasMoreData true so a retry
            // is possible.
            isLoadMore = false;
            LoadMoreBean loadMoreBean = new LoadMoreBean();
            loadMoreBean.setLoadMoreSuccess(false);
            loadMoreBean.setHasMoreData(true);
            loadMore.setValue(loadMoreBean);
        }
    }

    /**
     * Returns 0 when the "bundle" extra is missing or lacks an "authorId" key.
     */
    public int getAuthorId(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        int authorId = 0;
        if (null != bundle) {
            authorId = bundle.getInt("authorId", 0);
        }
        Log.e("===z", "上个页面传递过来的authorId=" + authorId);
        return authorId;
    }

    /**
     * Broadcasts that the author is now followed, so other screens listening through
     * LiveEventBusUtil can update.
     */
    public void postFollowEvent(int authorId) {
        FollowBean followBean = new FollowBean();
        followBean.setFollow(true);
        followBean.setAuthorId(authorId);
        LiveEventBusUtil.postFollow(followBean);

    }

    /**
     * Same broadcast as postFollowEvent, with the follow flag set to false.
     */
    public void postCancelFollowEvent(int authorId) {
        FollowBean followBean = new FollowBean();
        followBean.setFollow(false);
        followBean.setAuthorId(authorId);
        LiveEventBusUtil.postFollow(followBean);

    }
}
