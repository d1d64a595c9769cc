/*
 * List of questions awaiting a reply, using a TO_RESPOND-type adapter. Its head and foot pulls go
 * to the host's interaction listener when one is set, and it has its own empty-list hint.
 */
package com.draremex.academy.qa;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionAnswerToRespondFragment extends BaseQuestionAnswerFragment {

    public static QuestionAnswerToRespondFragment newInstance() {
        return new QuestionAnswerToRespondFragment();
    }

    @Override
    protected QuestionAnswerImageAdapter onCreateAdapter() {
        return new QuestionAnswerImageAdapter(this, QuestionAnswerImageAdapter.AdapterType.TO_RESPOND, mInteractionListener, mUploadingListener);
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

            // A foot pull loads the next page until isNoMore reports the end, then calls
            // loadMoreComplate on rv instead.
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
     * Unlike the main and responded lists, this one supplies text for an empty list: the
     * no_question string resource.
     */
    @Override
    protected CharSequence getEmptyHint() {
        return getString(R.string.no_question);
    }

    /**
     * Network-error retry does nothing here.
     */
    @Override
    protected void onNetErrorRefresh() {

    }
}
