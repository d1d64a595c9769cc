/*
 * Shows the current user's own questions and the answers to them, held in qaList, which a
 * LiveQaAdapter uses by reference. addAsk appends a LiveQaEntity for each new question. addAnswer
 * attaches an answer to the entry whose question matches, so an answer arriving before its
 * question is not stored. Both ignore items from other users, as decided by isMyQa. initViews must
 * run first to create mAdapter.
 */
package com.draremex.academy.live;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveQaEntity;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveGsQaFragment extends BaseLiveInterActiveFragment {

    private LiveQaAdapter mAdapter;
    List<LiveQaEntity> qaList = new ArrayList<>();


    @Override
    public void initViews() {
        super.initViews();

        mAdapter = new LiveQaAdapter(getActivity());
        mAdapter.setDatas(qaList);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        tvChatEmpty.setText(isPlayBack ? "您在直播时没有提问" : "您还没有提问");
    }

    /**
     * 自己提问
     *
     * @param liveQa
     */
    public void addAsk(LiveQaVo liveQa, boolean isScrollToBottom) {
        if (liveQa == null) {
            return;
        }

        if (!isMyQa(liveQa)) {
            return;
        }

        if (hasAsk(liveQa)) {
            return;
        }
        LiveQaEntity liveQaEntity = new LiveQaEntity(liveQa);
        qaList.add(liveQaEntity);
        mAdapter.notifyDataSetChanged();

        // Visibility is recomputed after the add, so with at least one entry the empty view is
        // hidden.
        int visibility = ListUtils.isEmpty(qaList) ? View.VISIBLE : View.GONE;
        llEmpty.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llEmpty, visibility);
        if (isScrollToBottom) {
            scrollTo(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Compares the question's uid with the session uid, first subtracting 1000000000 from values
     * above it: "1000000042" becomes 42, while 1000000000 itself stays as is. A non-numeric uid
     * counts as not the user's.
     */
    private boolean isMyQa(LiveQaVo liveQa) {
        if (liveQa == null) {
            return false;
        }
        long questionUid = 0;

        try {
            questionUid = Long.parseLong(liveQa.getUid());
            if (questionUid > 1000000000) {
                questionUid -= 1000000000;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        return questionUid == SharedSession.getInstance().getUid();
    }

    public void addAsk(LiveQaVo liveQa) {
        addAsk(liveQa, true);
    }

    /**
     * Returns true for null input, so callers treat it as already present and add nothing.
     */
    private boolean hasAsk(LiveQaVo liveQa) {
        if (liveQa == null || qaList==null) {
            return true;
        }
        for (LiveQaEntity liveQAEntity : qaList) {
            if (liveQAEntity == null) {
                continue;
            }
            LiveQaVo qa = liveQAEntity.getQuestion();
            if (qa == null) {
                continue;
            }
            if (qa.isSameQuestion(liveQa)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 老师回答
     *
     * @param liveQA
     */
    public void addAnswer(LiveQaVo liveQA, boolean isScrollToBottom) {
        if (liveQA == null) {
            return;
        }

        if (!isMyQa(liveQA)) {
            return;
        }

        for (int position = 0; position < qaList.size(); position++) {
            LiveQaEntity qa = qaList.get(position);
            if (qa == null) {
                continue;
            }
            LiveQaVo question = qa.getQuestion();
            if (question == null) {
                continue;
            }
            // Answers to one question are deduplicated by id. The list returned by getAnswers is
            // changed in place, so the entity itself gains the answer.
            if (question.isSameQuestion(liveQA)) {
                // 重复的回答过滤
                boolean isDuplicate = false;
                List<LiveQaVo> answers = qa.getAnswers();
                for (LiveQaVo answer : answers) {
                    if (answer.getId().equals(liveQA.getId())) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (isDuplicate) {
                    return;
                }
                qa.getAnswers().add(liveQA);
                mAdapter.notifyDataSetChanged();
                if (isScrollToBottom) {
                    // Scrolls to the row of the matched question rather than to the list end.
                    scrollTo(qaList.indexOf(qa));
                }
                return;
            }
        }

        // Reached only when no question matched, so the answer is not stored; the empty view is
        // just resynced with qaList.
        int visibility = ListUtils.isEmpty(qaList) ? View.VISIBLE : View.GONE;
        llEmpty.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llEmpty, visibility);
    }

    public void addAnswer(LiveQaVo liveQA) {
        addAnswer(liveQA, true);
    }
}
