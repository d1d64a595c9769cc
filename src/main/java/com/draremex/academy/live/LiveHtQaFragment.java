/*
 * Shows the signed-in user's own questions, with the replies to them, for both live classes and
 * playback. Live items arrive as EventBus events on the main thread in receiveQuestion. Playback
 * items are pulled in full from the PlaybackDataManage singleton and rebuilt on each data or
 * scroll callback. Both paths go through addQA, which appends the user's own questions to qaList
 * and attaches any other item as an answer to the question whose id equals its replyId. The
 * adapter holds this same qaList instance, so each change is followed by notifyDataSetChanged.
 */
package com.draremex.academy.live;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.draremex.academy.network.databean.LiveQaEntity;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveHtQaFragment extends BaseLiveInterActiveFragment {

    private LiveQaAdapter mAdapter;
    /**
     * Rows for the adapter. initViews hands this same instance to it, so it must be changed in
     * place, because reassigning it would leave the adapter showing the old list.
     */
    List<LiveQaEntity> qaList = new ArrayList<>();
    protected PlaybackDataManage mPlaybackDataManage;
    /**
     * Row in qaList to scroll to during playback. It is set by calculateAutoScrollIndex and falls
     * back to 0 when nothing matches.
     */
    private int mAutoSrcollIndex;

    @Override public void beforeInit() {
        super.beforeInit();
        // Registered here and unregistered in onDestroy, so receiveQuestion gets events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mPlaybackDataManage = PlaybackDataManage.getInstance();
    }

    @Override public void initViews() {
        super.initViews();
        mAdapter = new LiveQaAdapter(getActivity());
        mAdapter.setDatas(qaList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        tvChatEmpty.setText(isPlayBack ? "您在直播时没有提问" : "您还没有提问");
    }

    @Override public void initDatas() {
        super.initDatas();
        if (isPlayBack) {
            mPlaybackDataManage.setQuestionListener(new HtDispatchPlaybackMsgListener() {
                @Override public void getPlaybackMsgSuccess(int index) {
                    if (!isAdded()) {
                        return;
                    }
                    // A fresh load rebuilds the list anchored at the first playback entry.
                    updatePlayBackData(0);
                }

                @Override public void getPlaybackMsgFail(String reason) {
                    Ln.e("getPlaybackMsgFail : " + reason);
                }
            });
            mPlaybackDataManage.startAutoScroll(new AutoScrollListener() {
                @Override public void scrollToItem(int index) {
                    if (!isAdded()) {
                        return;
                    }
                    updatePlayBackData(index);
                    // updatePlayBackData has just recomputed mAutoSrcollIndex for this index, so
                    // the list scrolls to the user's nearest question at or before it.
                    scrollTo(mAutoSrcollIndex);
                }
            }, PlaybackDataManage.DataType.QUESTION);
        }else {
           // In live mode the empty hint stays visible until addQA adds the first own question.
           llEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void updatePlayBackData(int index){
        List<QuestionEntity> qaList = mPlaybackDataManage.getQuestionList();
        if (ListUtils.isEmpty(qaList)){
            return;
        }
        QuestionEntity currentDatas = findAutoScrollEntityByIndex(index, qaList);
        // Each call rebuilds everything from the full playback list instead of merging, so
        // repeated callbacks do not duplicate rows.
        this.qaList.clear();
        mAdapter.notifyDataSetChanged();
        // Order matters here: a reply is kept only if its question was added earlier in this loop,
        // because addAnswer searches qaList.
        for (QuestionEntity entity:qaList){
            addQA(entity);
        }
        calculateAutoScrollIndex(currentDatas);
    }

    /**
     * 查找应该自动滚动的entity，因为是自己才显示
     */
    private QuestionEntity findAutoScrollEntityByIndex(int index, List<QuestionEntity> mDatas){
        if (ListUtils.isEmpty(mDatas)){
            return null;
        }
        // Walks back from index to the nearest own question. If none is found, it stops at entry 0
        // whether or not that entry is the user's own. Example: index 3, with own questions only
        // at 1, returns entry 1.
        QuestionEntity entity = mDatas.get(index);
        while (!isMyQuestion(entity) && index > 0){
            index--;
            entity = mDatas.get(index);
        }
        return entity;
    }

    private void calculateAutoScrollIndex(QuestionEntity entity){
        // Only own questions become rows, so a non-own entity (the entry-0 fallback) matches
        // nothing and leaves 0. If ids repeat, the last match wins.
        mAutoSrcollIndex = 0;
        if (entity == null) {
            return;
        }
        for (int i = 0; i < qaList.size(); i++) {
            if (entity.getId().equals(qaList.get(i).getQuestion().getId())){
                mAutoSrcollIndex = i;
            }
        }
    }

    /**
     * 是否为自己的问题
     */
    private boolean isMyQuestion(QuestionEntity entity){
        if (entity == null){
            return false;
        }
        try {
            int sn = Integer.parseInt(entity.getSn());
            // A question counts as the user's own only if sn parses to a number above 0 and the
            // uid equals the session uid. A non-numeric sn lands in the catch and gives false.
            return sn > 0 && entity.getUid().equals(String.valueOf(mSharedSession.getUid()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean addQA(QuestionEntity data) {
        if (data == null || data.getUid() == null) {
            return false;
        }
        // Own items are questions and return true, so receiveQuestion scrolls to the end. Anything
        // else is treated as a reply and returns false.
        if (data.getUid().equals(String.valueOf(mSharedSession.getUid()))) {
            addAsk(data);
            llEmpty.setVisibility(ListUtils.isEmpty(qaList) ? View.VISIBLE : View.GONE);
            return true;
        }
        addAnswer(data);
        return false;
    }

    public void addAsk(QuestionEntity data) {
        if (data == null || !isAdded()) {
            return;
        }
        final LiveQaEntity qaEntity = new LiveQaEntity(new LiveQaVo(data));
        // Each own question becomes a new row, with no check for an existing row with the same id.
        qaList.add(qaEntity);
        mAdapter.notifyDataSetChanged();
    }

    private boolean addAnswer(QuestionEntity data) {
        if (data == null || !isAdded()) {
            return false;
        }
        for (LiveQaEntity qaEntity : qaList) {
            LiveQaVo question = qaEntity.getQuestion();
            if (question == null) {
                continue;
            }
            // Replies are matched by question id. A reply whose question is not in qaList yet is
            // dropped.
            if (question.getId().equals(data.getReplyId())) {
                qaEntity.getAnswers().add(new LiveQaVo(data));
                mAdapter.notifyDataSetChanged();
                // During playback the auto-scroll callback sets the position, so only live replies
                // jump to their question's row.
                if (!isPlayBack) {
                    scrollTo(qaList.indexOf(qaEntity));
                }
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveQuestion(QuestionEntity qaData) {
        if (!isAdded()) {
            return;
        }
        if (addQA(qaData)) {
            scrollTo(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
