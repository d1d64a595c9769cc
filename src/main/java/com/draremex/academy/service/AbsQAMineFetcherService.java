/*
 * Loads the user's own Q&A lists one page at a time for the answered and to-answer types, which
 * map to request types "1" and "0"; other types leave the request type null. Each load asks for
 * mCurPage with the bound id, and a successful page replaces the list on refresh or is appended to
 * it otherwise. Listeners then get onResult, plus onRefreshDone when it was a refresh, and
 * failures reach onError.
 */
package com.draremex.academy.service;

import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.QACenterMyListRequest;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsQAMineFetcherService extends AbsQAFetcherService {

    private String mRequestType;

    @Override
    public void onCreate() {
        super.onCreate();
        Ln.e("onCreate");
        // 初始化
        if (onInitType() == TYPE_MINE_RESPONDED_LIST) {
            mRequestType = "1";
        } else if (onInitType() == TYPE_MINE_TO_RESPOND_LIST) {
            mRequestType = "0";
        }
    }

// Network ----------------------------------------------------------------------------------------

    @Override
    protected void load(final boolean isRefresh) {
        Ln.e("load");
        // Nothing is requested and no listener is called when the last page has already been
        // passed, unless this is a refresh.
        if (isNoMoreData(isRefresh)) {
            return;
        }

        RequestExcutor.execute(getBaseContext(), new QACenterMyListRequest(
                        String.valueOf(mId), String.valueOf(mCurPage), mRequestType),
                new HxJsonCallBack<List<QuestionAnswerVo>>(getBaseContext()) {
                    @Override
                    public void onSuccess(LzyResponse<List<QuestionAnswerVo>> response) {
                        // 成功获取数据
                        mPagination = response.pagination;
                        if (response.data != null) {
                            // The page counter moves on only when data arrived, so a null list
                            // leaves the next load on the same page.
                            mCurPage++;
                            // The list may have been nulled by release while the request was
                            // pending.
                            if (mData == null) {
                                mData = new ArrayList<QuestionAnswerVo>();
                            }

                            if (isRefresh) {
                                mData.clear();
                            }

                            mData.addAll(response.data);
                            if (mListeners != null) {
                                for (OnStateListener l : mListeners) {
                                    // The last page counts as reached when the cached items equal
                                    // the server's total count, as with 25 items loaded out of 25;
                                    // more are offered only if this page was non-empty.
                                    l.onResult(mData.isEmpty(),
                                            mData.size() == mPagination.getTotalCount(), !response.data.isEmpty());
                                    if (isRefresh) {
                                        l.onRefreshDone();
                                    }

                                }
                            }
                        } else if (mListeners != null) {
                            // A null list keeps the old items and ends the loading state; no
                            // further page is offered until the next refresh.
                            for (OnStateListener l : mListeners) {
                                l.onResult(mData == null || mData.isEmpty(), true, false);
                                if (isRefresh) {
                                    l.onRefreshDone();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (mListeners != null) {
                            for (OnStateListener l : mListeners) {
                                l.onError();
                            }
                        }
                    }
                });
    }

// -------------------------------------------------------------------------------------------------
}
