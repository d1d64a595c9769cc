/*
 * Shows chat for sessions run through HtSdk, in one of two modes chosen by isPlayBack in
 * initDatas. Live mode appends messages from the SDK's chat listener one by one, skipping the
 * user's own. Playback mode rebuilds the whole list from PlaybackDataManage whenever the SDK
 * reports new messages or asks to scroll. Both paths write to chats, which the LiveChatAdapter
 * created in initViews reads by reference. Both check isAdded, so callbacks arriving while the
 * fragment is detached do nothing.
 */
package com.draremex.academy.live;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.module.ChatEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveHtChatFragment extends BaseLiveInterActiveFragment implements View.OnTouchListener {
    protected HtSdk mHtSdk;
    protected PlaybackDataManage mPlaybackDataManage;
    private LiveChatAdapter mAdapter;
    private List<LiveChatVo> chats = new ArrayList<>();

    @Override
    public void beforeInit() {
        super.beforeInit();
        mHtSdk = HtSdk.getInstance();
        mPlaybackDataManage = PlaybackDataManage.getInstance();
    }

    @Override
    public void initViews() {
        super.initViews();

        mAdapter = new LiveChatAdapter(getContext());
        mAdapter.setDatas(chats);
        mAdapter.setmUid(String.valueOf(mSharedSession.getUid()));
        mAdapter.setShowTime(!isPlayBack);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);

        tvChatEmpty.setText(isPlayBack ? "本场直播无人发言" : "还没人发言，快来嗨聊");
    }

    @Override
    public void initDatas() {
        super.initDatas();

        if (isPlayBack) {
            initPlayBack();
        } else {
            initLive();
        }
    }

    private void initLive() {
        // Uids are compared as strings, ignoring case, against the session uid.
        mHtSdk.setHtDispatchChatMessageListener(new HtDispatchChatMessageListener() {//接收聊天消息
            @Override
            public void receiveChatMessage(ChatEntity chatMsg) {
                // 如果是自己发的消息，过滤
                if (chatMsg.getUid().equalsIgnoreCase(String.valueOf(mSharedSession.getUid()))) {
                    return;
                }
                if (isAdded()) {
                    addChat(chatMsg);
                }
            }
        });
    }

    private void initPlayBack() {
        mPlaybackDataManage = PlaybackDataManage.getInstance();
        mPlaybackDataManage.setChatListener(new HtDispatchPlaybackMsgListener() {
            // Refreshed on each success; totalCount is not used, and the full list is re-read from
            // the manager.
            @Override
            public void getPlaybackMsgSuccess(int totalCount) {
                if (!isAdded()) {
                    return;
                }
                updatePlayBackData();
            }

            @Override
            public void getPlaybackMsgFail(String s) {
                Ln.e("getPlaybackMsgFail : " + s);
            }
        });
        mPlaybackDataManage.startAutoScroll(new AutoScrollListener() {
            @Override
            public void scrollToItem(int i) {
                if (!isAdded()) {
                    return;
                }
                // Rebuilds the list before scrolling so index i refers to the manager's current
                // messages.
                updatePlayBackData();
                scrollTo(i);
            }
        }, PlaybackDataManage.DataType.CHAT);
    }

    private void updatePlayBackData() {
        // The empty view follows the manager's raw list, checked before conversion.
        if (ListUtils.isEmpty(mPlaybackDataManage.getChatList())) {
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        }

        List<LiveChatVo> currentPlayBackChats = CommonLive.convertToChatVos(mPlaybackDataManage.getChatList());

        // Must run before chats.clear(), since it reads the old entries to carry their
        // flower-animation flag onto the new ones.
        copyFlowerStatus(currentPlayBackChats);

        chats.clear();
        chats.addAll(currentPlayBackChats);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches old and new messages by equal time and equal non-null content, so each rebuilt entry
     * keeps its hasShowFlowerAnim flag; cost grows with old size times new size. If several old
     * entries match one new entry, the last match wins.
     */
    private void copyFlowerStatus(List<LiveChatVo> newChats) {
        if (newChats == null) {
            return;
        }
        for (LiveChatVo oldChat : chats) {
            if (oldChat == null) {
                continue;
            }
            for (LiveChatVo newChat : newChats) {
                if (newChat == null) {
                    continue;
                }
                if (oldChat.getTime() == newChat.getTime()
                        && oldChat.getContent() != null
                        && oldChat.getContent().equals(newChat.getContent())) {
                    newChat.setHasShowFlowerAnim(oldChat.isHasShowFlowerAnim());
                }
            }
        }
    }

    public void addChat(ChatEntity chatMsg) {
        if (chatMsg == null) {
            return;
        }
        addChat(new LiveChatVo(chatMsg));
    }

    /**
     * Unlike the playback path, this appends without a duplicate check and always scrolls to the
     * newest item. Beyond 150 messages the oldest are dropped, so the 151st message removes index
     * 0.
     */
    public void addChat(LiveChatVo chat) {
        if (chat == null) {
            return;
        }
        chats.add(chat);
        while (chats.size() > 150) {
            chats.remove(0);// 最多只显示150条数据
        }
        mAdapter.notifyDataSetChanged();
        if (ListUtils.isNotEmpty(chats)) {
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        }

        scrollTo(mAdapter.getItemCount() - 1);
    }
}
