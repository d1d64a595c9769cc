/*
 * Loads the user's collected question-and-answer list one page at a time through the
 * collected-list request, using the inherited id and page counter. Every returned item is appended
 * without filtering. A reset load clears the earlier items only after the response arrives, and
 * the listeners then receive the state of the list and a refresh-done signal. On failure they
 * receive an error instead.
 */
package com.draremex.academy.service;

import android.content.Context;
import android.content.Intent;

import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.QACenterCollectedListRequest;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户收藏的问答列表
 */
public class QAMyCollectionsFetcherService extends AbsQAFetcherService {

    /**
     * Unlike the knowledge-point fetcher, this id comes from getCategoryId() and not from a caller
     * argument.
     */
    public static Intent newIntent(Context cxt){
        Intent service = new Intent(cxt, QAMyCollectionsFetcherService.class);
        service.putExtra("id", getCategoryId());
        return service;
    }

    @Override
    protected int onInitType() {
        return 4;
    }

    @Override
    protected void load(final boolean reset) {
        Ln.e("load");
        if (isNoMoreData(reset)) {
            return;
        }
        RequestExcutor.execute(getBaseContext(), new QACenterCollectedListRequest(String.valueOf(mId), String.valueOf(mCurPage)), new HxJsonCallBack<List<QuestionAnswerVo>>(getBaseContext()) {
            @Override
            public void onSuccess(LzyResponse<List<QuestionAnswerVo>> response) {
                // The counter advances only on success, so after a failure the same page is
                // requested again.
                mCurPage++;
                mPagination = response.pagination;
                if (mData ==null) {
                    mData = new ArrayList<QuestionAnswerVo>();
                }
                if (reset) {
                    mData.clear();
                }
                mData.addAll(response.data);
                if (mListeners == null) {
                    return;
                }
                for (OnStateListener l : mListeners) {
                    // Here the end of the list is an exact match with the server total. For
                    // example, with a total of 25, pages of 10, 10 and 5 bring the size to 25 and
                    // the second argument becomes true.
                    l.onResult(mData.isEmpty(), mData.size() == mPagination.getTotalCount(),!response.data.isEmpty());
                    if (reset) {
                        l.onRefreshDone();
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (mListeners == null) {
                    return;
                }
                for (OnStateListener l : mListeners) {
                    l.onError();
                }
            }
        });
    }
}
