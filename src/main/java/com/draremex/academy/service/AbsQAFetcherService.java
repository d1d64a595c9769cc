/*
 * Bound service that keeps a paged list of Q&A items and shares it with screens through
 * FetcherBinder and OnStateListener callbacks. Subclasses supply the list type and the page
 * loading; the base class supplies paging state and the collect, thumb-up and appraisal requests.
 * Each of those requests updates the cached list item and the first entry of its detail list
 * together on success, then notifies every listener. onBind takes the id from the binding intent
 * before returning the binder. release clears and nulls both the data and the listeners, so later
 * callbacks have to tolerate null fields.
 */
package com.draremex.academy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.Pagination;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QAAnswerVo;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.QAAppraisalAddingRequest;
import com.draremex.academy.network.requests.QACollectionAddingRequest;
import com.draremex.academy.network.requests.QAThumbUpAddingRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsQAFetcherService extends Service {

    // Bundle key
    public static final String KEY_ID = "id";

    // 问答列表
    public static final int TYPE_QA_LIST = 1;
    // 我已回答
    public static final int TYPE_MINE_RESPONDED_LIST = 2;
    // 待回答
    public static final int TYPE_MINE_TO_RESPOND_LIST = 3;
    // 我的收藏
    public static final int TYPE_MINE_COLLECTED_LIST = 4;



    /**
     * Next page to request; starts at 1 and is reset to 1 by refreshData.
     */
    protected int mCurPage;
    protected List<QuestionAnswerVo> mData;
    /**
     * Paging info from the last successful response; null until then, which isNoMoreData treats as
     * "more may exist".
     */
    protected Pagination mPagination;
    protected List<OnStateListener> mListeners;
    /**
     * Taken from the KEY_ID extra of the binding intent, 0 if absent, and sent with list requests
     * by subclasses.
     */
    protected int mId;
    protected int mType;

    public static int getCategoryId() {
        return SharedSession.getInstance().getCategoryId();
    }

    protected abstract int onInitType();

    protected abstract void load(boolean reset);

// Network ----------------------------------------------------------------------------------------

    private void collect(final int questionId, final boolean isCollect, final int index) {
        Ln.e("collect questionId = " + questionId);
        RequestExcutor.execute(getBaseContext(), new QACollectionAddingRequest(
                        String.valueOf(questionId), isCollect),
                new HxStringCallBack(getBaseContext()) {
                    @Override
                    public void onSuccess(String result) {
                        if (!ListUtils.isEmpty(mData) && index < mData.size()) {
                            mData.get(index).getQaStatisticsVo().setCollected(isCollect);
                            List<QuestionAnswerVo> detail = mData.get(index).getDetail();
                            if (!ListUtils.isEmpty(detail)) {
                                detail.get(0).getQaStatisticsVo().setCollected(isCollect);

                                if (mListeners != null) {
                                    for (OnStateListener l : mListeners) {
                                        l.onCollectChanged(index);
                                    }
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

    /**
     * With isDetail, index picks the list item and position the entry in its detail list, and
     * position 0 is also mirrored to the list item; without it, position is the list index and the
     * change is mirrored to detail entry 0. Listeners get the shifted index from getTargetIndex,
     * plus the outer index or -1.
     */
    private void thumbUp(final int questionId, final boolean isUp, final int position, final int index, final boolean isDetail) {
        Ln.e("thumbUp questionId = " + questionId);
        RequestExcutor.execute(getBaseContext(), new QAThumbUpAddingRequest(
                        String.valueOf(questionId), isUp),
                new HxStringCallBack(getBaseContext()) {
                    @Override
                    public void onSuccess(String result) {
                        if (!ListUtils.isEmpty(mData)) {
                            if (isDetail) {
                                if (mData.size() <= index) {
                                    return;
                                }

                                List<QuestionAnswerVo> detail = mData.get(index).getDetail();
                                if (ListUtils.isEmpty(detail) || detail.size() <= position) {
                                    return;
                                }
                                // 问答点赞
                                detail.get(position).getQaStatisticsVo().setThumbUp(isUp);
                                if (position == 0) { // 主题改变
                                    mData.get(index).getQaStatisticsVo().setThumbUp(isUp);
                                }
                            } else {
                                if (mData.size() <= position) {
                                    return;
                                }
                                mData.get(position).getQaStatisticsVo().setThumbUp(isUp);
                                List<QuestionAnswerVo> detail = mData.get(position).getDetail();
                                // With no detail entries this returns before listeners are told,
                                // even though the list item itself was already updated.
                                if (ListUtils.isEmpty(detail)) {
                                    return;
                                }
                                if (detail != null) {
                                    detail.get(0).getQaStatisticsVo().setThumbUp(isUp);
                                }
                            }
                            // 点赞
                            if (mListeners != null) {
                                for (OnStateListener l : mListeners) {
                                    l.onThumbUpChanged(
                                            getTargetIndex(isDetail, position), isDetail ? index : -1);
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

    /**
     * Sets the score on the answer of detail entry position under list item index, mirroring it to
     * the list item's own answer when position is 0; failures are dropped without telling
     * listeners.
     */
    private void appraise(final int answerId, final String content,final int score, final int position, final int index) {
        Ln.e("appraise answerId = " + answerId + " content = " + content);
        RequestExcutor.execute(getBaseContext(), new QAAppraisalAddingRequest(
                        String.valueOf(answerId), content, String.valueOf(score)),
                new HxStringCallBack(getBaseContext()) {
                    @Override
                    public void onSuccess(String result) {
                        if (ListUtils.isEmpty(mData) || index >= mData.size()) {
                            return;
                        }
                        List<QuestionAnswerVo> detail = mData.get(index).getDetail();
                        if (ListUtils.isEmpty(detail) || position >= detail.size()) {
                            return;
                        }
                        QAAnswerVo answerVo = detail.get(position).getAnswerVo();
                        if (answerVo == null) {
                            return;
                        }
                        answerVo.setAnswerScore(score);
                        if (position == 0 && mData != null && index < mData.size() &&
                                mData.get(index).getAnswerVo() != null) {
                            mData.get(index).getAnswerVo().setAnswerScore(score);
                        }

                        if (mListeners != null) {
                            for (OnStateListener l : mListeners) {
                                l.onAppraisalChanged(getTargetIndex(true, position));
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // do nothing
                    }
                });
    }

// -------------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();
        Ln.e("onCreate");
        // 初始化
        mData = new ArrayList<QuestionAnswerVo>();
        mCurPage = 1;
        mType = onInitType();
        mListeners = new LinkedList<OnStateListener>();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Ln.e("onBind");
        // Read on every bind; the binder returned is new each time but works on this service's
        // shared fields.
        mId = intent.getIntExtra(KEY_ID, 0);
        return new FetcherBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Ln.e("unregisterNetworkReceiver");
    }

    //----------------------------------------------------------------------------------------------

    protected boolean isNoMoreData(boolean isRefresh) {
        return !isRefresh && mPagination != null && mCurPage > mPagination.getTotalPages();
    }

    /**
     * Detail positions above 0 are moved up by one and position 0 is kept, so detail position 2
     * becomes 3; positions outside detail lists are returned unchanged.
     */
    private int getTargetIndex(boolean isDetail, int position) {
        return isDetail && position > 0 ? position + 1 : position;
    }

    // --------------------------------------------------------------------------------------------

    public class FetcherBinder extends Binder {

        public void addListener(OnStateListener listener) {
            // The list is recreated here because release sets it to null.
            if (mListeners == null) {
                mListeners = new LinkedList<OnStateListener>();
            }

            mListeners.add(listener);
        }

        public void removeListener(OnStateListener listener) {
            if (mListeners != null) {
                mListeners.remove(listener);
            }
        }

        public void loadData() {
            load(false);
        }

        public void refreshData() {
            // 下拉刷新操作
            mCurPage = 1;
            load(true);
        }

        /**
         * Returns the live list rather than a copy; it may be null after release.
         */
        public List<QuestionAnswerVo> getData() {
            return mData;
        }

        public Pagination getPagination() {
            return mPagination;
        }

        public void uploadCollect(final int questionId, final boolean isCollect, final int index) {
            collect(questionId, isCollect, index);
        }

        public void uploadThumbUp(final int questionId, final boolean isUp, final int position, final int index, final boolean isDetail) {
            thumbUp(questionId, isUp, position, index, isDetail);
        }

        public void uploadAppraisal(final int answerId, final String content,final int score, final int position, final int index) {
            appraise(answerId, content, score, position, index);
        }

        /**
         * Both fields end up null, so the service's callbacks and a later addListener have to cope
         * with that.
         */
        public void release() {
            if (mData != null) {
                mData.clear();
            }
            mData = null;
            if (mListeners != null) {
                mListeners.clear();
            }
            mListeners = null;
        }
    }

    public interface OnStateListener {
        void onResult(boolean isDataEmpty, boolean isLastPageReached, boolean isMoreAvailable);
        void onRefreshDone();
        void onCollectChanged(int index);
        /**
         * outerIndex is the list item's index for detail-level changes and -1 for list-level ones.
         */
        void onThumbUpChanged(int index, int outerIndex);
        void onAppraisalChanged(int index);
        void onError();
    }

    /**
     * No-op implementation so a listener overrides only the callbacks it needs.
     */
    public static class SimpleOnStateListener implements OnStateListener {

        @Override
        public void onResult(boolean isDataEmpty, boolean isLastPageReached, boolean isMoreAvailable) {

        }

        @Override
        public void onRefreshDone() {

        }

        @Override
        public void onCollectChanged(int index) {

        }

        @Override
        public void onThumbUpChanged(int index, int position) {

        }

        @Override
        public void onAppraisalChanged(int index) {

        }

        @Override
        public void onError() {

        }
    }
}
