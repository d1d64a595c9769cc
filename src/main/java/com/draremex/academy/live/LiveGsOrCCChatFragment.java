/*
 * Keeps the chat list shown in a live or playback session and feeds it to a LiveChatAdapter that
 * shares the chats list by reference, so each change to chats is followed by notifyDataSetChanged.
 * Messages arrive through the addChat overloads, which drop nulls and duplicates, trim the list to
 * its newest 150 entries, toggle the empty view and can scroll to the end. For playback, messages
 * can be staged with addToCache and released by loadChatMsg once the playback clock reaches their
 * time. sortChatsByTime and calculateScroll then reorder the list and move it to a given moment.
 * initViews must run before any of these, since they use mAdapter.
 */
package com.draremex.academy.live;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gensee.entity.ChatMsg;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveGsOrCCChatFragment extends BaseLiveInterActiveFragment {
    private LiveChatAdapter mAdapter;
    /**
     * Messages waiting for their playback time; guarded by this fragment's monitor in addToCache
     * and loadChatMsg.
     */
    private List<LiveChatVo> cacheChats = new ArrayList<>();
    private List<LiveChatVo> chats = new ArrayList<>();

    public LiveChatAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        mAdapter = new LiveChatAdapter(getContext());
        mAdapter.setDatas(chats);

        // The current user's uid is set only if the adapter has none yet, so a value set earlier
        // is kept.
        if (TextUtils.isEmpty(mAdapter.getmUid())) {
            mAdapter.setmUid(String.valueOf(mSharedSession.getUid()));
        }

        // CC sessions show times only when live; other sources show them in both modes.
        if (isFromCC) {// CC回放不显示时间
            mAdapter.setShowTime(!isPlayBack);
        } else {
            mAdapter.setShowTime(true);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);

        tvChatEmpty.setText(isPlayBack ? "暂无聊天内容" : "暂无聊天内容");
    }

    /**
     * 清楚聊天消息
     */
    @Override
    public void clearMsg() {
        chats.clear();
        mAdapter.notifyDataSetChanged();
        if (!ListUtils.isNotEmpty(chats)) {
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        }
    }

    /**
     * 新加入的聊天消息
     *
     * @param chat
     */
    public void addChat(ChatMsg chat, boolean isScrollToBottom) {
        if (chat == null) {
            return;
        }
        addChat(new LiveChatVo(chat), isScrollToBottom);
    }

    public void addChat(ChatMsg chat) {
        if (chat == null) {
            return;
        }
        addChat(new LiveChatVo(chat));
    }

    public synchronized void addToCache(LiveChatVo chat) {
        cacheChats.add(chat);
    }

    /**
     * Moves each cached message whose time is at or before currentTime into the visible list; with
     * currentTime 5000, cached times 3000 and 7000 release only the first. Released entries leave
     * the cache even if addChat then discards them as duplicates. Removal happens after the loop
     * so the index walk is not disturbed.
     */
    public void loadChatMsg(long currentTime) {
        synchronized (this) {
            if (cacheChats.isEmpty()) {
                return;
            }
            List<LiveChatVo> cacheChatsToRemove = new ArrayList<>();
            for (int i = 0; i < cacheChats.size(); i++) {
                LiveChatVo liveChat = cacheChats.get(i);
                if (liveChat.getTime() <= currentTime && !chats.contains(liveChat)) {
                    addChat(liveChat, true);
                    cacheChatsToRemove.add(liveChat);
                }
            }
            cacheChats.removeAll(cacheChatsToRemove);
        }
    }

    public void addChat(LiveChatVo chat, boolean isScrollToBottom) {
        if (chat == null) {
            return;
        }
        // Duplicates are judged by LiveChatVo.isSameChat against every shown message, a linear
        // scan per insert.
        if (hasSameChat(chat)) {
            return;
        }

        chats.add(chat);
        mAdapter.notifyDataSetChanged();
        // Oldest entries go first: adding the 151st message removes the one at index 0.
        while (chats.size() > 150) {
            chats.remove(0);// 最多只显示150条数据
        }
        mAdapter.notifyDataSetChanged();
        if (llEmpty != null) {
            if (!ListUtils.isNotEmpty(chats)) {
                llEmpty.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
            }
        }

        if (isScrollToBottom) {
            scrollTo(mAdapter.getItemCount() - 1);
        }
    }

    public void addChat(LiveChatVo chat) {
        addChat(chat, true);
    }

    private boolean hasSameChat(LiveChatVo chat) {
        if (chat == null) {
            return true;
        }
        for (LiveChatVo c : chats) {
            if (c == null) {
                continue;
            }
            if (c.isSameChat(chat)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Orders shown messages by ascending time; addChat only appends, so messages that arrive out
     * of order stay unsorted until this runs.
     */
    public void sortChatsByTime() {
        Collections.sort(chats, new Comparator<LiveChatVo>() {
            @Override
            public int compare(LiveChatVo first, LiveChatVo second) {
                if (first == null || second == null) {
                    return 1;
                }
                if (first.getTime() < second.getTime()) {
                    return -1;
                } else if (first.getTime() == second.getTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 计算滚动的位置
     *
     * @param seekTime
     * @param offsetTime
     */
    public void calculateScroll(long seekTime, int offsetTime) {
        // Finds the last message at or before seekTime plus offsetTime, searching from the end.
        // With times 1000, 2000 and 3000, seekTime 2400 and offset 0, index 1 is chosen; a match
        // at index 0 or no match leaves the scroll position unchanged.
        long theTime = seekTime + offsetTime;
        int scrollY = 0;
        for (int i = chats.size() - 1; i >= 0; i--) {
            LiveChatVo chat = chats.get(i);
            if (chat == null) {
                continue;
            }
            if (chat.getTime() <= theTime) {
                scrollY = i;
                break;
            }
        }
        if (scrollY > 0) {
            scrollTo(scrollY);
        }
    }
}
