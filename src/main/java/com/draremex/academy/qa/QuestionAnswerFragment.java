/*
 * Main question-and-answer list: it uses a NORMAL-type adapter, and a head pull triggers a refresh
 * and a foot pull a load-more through the host's interaction listener.
 */
package com.draremex.academy.qa;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class QuestionAnswerFragment extends BaseQuestionAnswerFragment {

    public static final String KEY_EXAM_Q_ID = "exam_q_id";
    public static final String KEY_CUR_SIZE = "exam_cur_size";

    public static QuestionAnswerFragment newInstance() {
        return new QuestionAnswerFragment();
    }

    /**
     * Takes the interaction listener from the host context when the host implements it, so the
     * refresh callbacks below can reach it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mInteractionListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    protected QuestionAnswerImageAdapter onCreateAdapter() {
        return new QuestionAnswerImageAdapter(this, QuestionAnswerImageAdapter.AdapterType.NORMAL, mInteractionListener, mUploadingListener);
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

            // Calls the listener directly; onAttach sets it only when the host implements the
            // interface.
            @Override
            public void onHeadRefresh() {
                mInteractionListener.onRefresh();
            }

            @Override
            public void onFootLoad() {
                // Callbacks after detachment are ignored. Once isNoMore reports the end,
                // loadMoreComplate is called on rv, if present, instead of requesting more.
                if (!isAdded())
                    return;
                if (!isNoMore()) {
                    mInteractionListener.onLoadMore();
                } else if (rv != null) {
                    rv.loadMoreComplate();
                }
            }
        });
    }

    @Override
    protected void onNetErrorRefresh() {

    }

    /**
     * No empty-list hint is supplied for this list.
     */
    @Override
    protected CharSequence getEmptyHint() {
        return null;
    }
}
