/*
 * List of questions already answered, using a RESPONDED-type adapter. Its head pull, foot pull and
 * the base class's pull refresh all go to the host's interaction listener, and each guards against
 * a null listener.
 */
package com.draremex.academy.qa;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class QuestionAnswerRespondedFragment extends BaseQuestionAnswerFragment {
    public static QuestionAnswerRespondedFragment newInstance() {
        return new QuestionAnswerRespondedFragment();
    }

    @Override
    protected QuestionAnswerImageAdapter onCreateAdapter() {
        return new QuestionAnswerImageAdapter(this, QuestionAnswerImageAdapter.AdapterType.RESPONDED, mInteractionListener, mUploadingListener);
    }

    @Override
    protected void onNetErrorRefresh() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public boolean onHeadRefreshEnabled() {
                return true;
            }

            @Override
            public boolean onFootLoadEnabled() {
                return true;
            }

            @Override
            public void onHeadRefresh() {
                if(mInteractionListener != null)
                mInteractionListener.onRefresh();
            }

            // Requests the next page only while isNoMore is false, and at the end calls
            // loadMoreComplate on rv. With a null listener, a load-more request is silently
            // dropped.
            @Override
            public void onFootLoad() {
                if (!isNoMore()) {
                    if(mInteractionListener != null)
                    mInteractionListener.onLoadMore();
                } else {
                    rv.loadMoreComplate();
                }
            }
        });
    }

    /**
     * The base pull-refresh step runs first, then the host is asked to reload.
     */
    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        if(mInteractionListener != null)
        mInteractionListener.onRefresh();
    }

    /**
     * No empty-list hint for this list.
     */
    @Override
    protected CharSequence getEmptyHint() {
        return null;
    }
}
