/*
 * Loads one page of question-and-answer items for the id passed in the intent, and appends to the
 * inherited list only the items that are the user's own question or already answered. It then
 * reports the result to every registered listener. The inherited page counter, pagination and item
 * list carry state from one load call to the next, so each successful call continues where the
 * last one stopped. A reset call clears the list only once its response has arrived.
 */
package com.draremex.academy.service;

import android.content.Context;
import android.content.Intent;

import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.QAListRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

public class QAFetcherService extends AbsQAFetcherService {

    /**
     * The extra key "id" is the same one the other fetcher services use in their newIntent
     * methods.
     */
    public static Intent newIntent(Context context, int knowledgeId){
        Intent service = new Intent(context, QAFetcherService.class);
        service.putExtra("id", knowledgeId);
        return service;
    }

    @Override
    protected int onInitType() {
        return 1;
    }

    @Override
    protected void load(final boolean reset) {
        Ln.e("load");
        // When the inherited check reports no further pages for this reset mode, no request is
        // sent and no listener is called.
        if (isNoMoreData(reset)) {
            return;
        }
        RequestExcutor.execute(getBaseContext(), new QAListRequest(String.valueOf(mId), String.valueOf(mCurPage)), new HxJsonCallBack<List<QuestionAnswerVo>>(getBaseContext()) {
            @Override
            public void onSuccess(LzyResponse<List<QuestionAnswerVo>> response) {
                // The page counter moves on only after a success, so a failed load leaves it in
                // place and the next load asks for the same page again.
                mCurPage++;
                mPagination = response.pagination;
                if (mData ==null) {
                    mData = new ArrayList<QuestionAnswerVo>();
                }
                // The old items stay in mData until a successful response arrives, and only then
                // are they cleared.
                if (reset) {
                    mData.clear();
                }

                List<QuestionAnswerVo> getList = response.data;
                // An empty page is handled as an empty list, so the listeners still get onResult
                // and onRefreshDone for it.
                if(ListUtils.isEmpty(getList)) {
                    getList = new ArrayList<QuestionAnswerVo>();
                }

                //这个接口要求进行条件过滤
                for(QuestionAnswerVo vo : getList){
                    QuestionVo questionVo = vo.getQuestionVo();
                    if(questionVo.isMyQuestion() || questionVo.isAnswered()){
                        mData.add(vo);
                    }
                }
                if (mListeners == null) {
                    return;
                }
                for (OnStateListener l : mListeners) {
                    // The third argument comes from the unfiltered page, so it stays true even
                    // when every item on the page was filtered out. With a total count of 20 and
                    // 20 kept items, the second argument is true.
                    l.onResult(mData.isEmpty(), mData.size() >= mPagination.getTotalCount() ,!getList.isEmpty());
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
                // A failure leaves mData and the page counter unchanged and only notifies the
                // listeners.
                for (OnStateListener l : mListeners) {
                    l.onError();
                }
            }
        });
    }
}
