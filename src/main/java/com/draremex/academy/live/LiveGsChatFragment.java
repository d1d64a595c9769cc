/*
 * Holds a live session's chat list and shows it through LiveChatAdapter in a vertical
 * RecyclerView. Each incoming ChatMsg is wrapped in a LiveChatVo, skipped if an equal chat is
 * already present, appended, and then the list is trimmed to its newest 150 entries, with an
 * optional scroll to the end. The adapter gets the chats list at setup and is notified after each
 * change. Chats can also be re-sorted by time, or scrolled to the last entry at or before a given
 * time.
 */
package com.draremex.academy.live;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.gensee.entity.ChatMsg;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveGsChatFragment extends BaseLiveInterActiveFragment {
    /**
     * addChat keeps this list at 150 entries or fewer, dropping the oldest first.
     */
    private List<LiveChatVo> chats = new ArrayList<>();
    private LiveChatAdapter mAdapter;

    @Override
    public void initViews() {
        super.initViews();
        mAdapter = new LiveChatAdapter(getContext());
        mAdapter.setDatas(chats);
        mAdapter.setmUid(String.valueOf(mSharedSession.getUid()));
        mAdapter.setShowTime(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mAdapter);
        tvChatEmpty.setText("暂无聊天内容");

    }


    public void addChat(ChatMsg chatMsg,boolean isScroll){
        if(chatMsg != null){
            LiveChatVo vo = new LiveChatVo(chatMsg);
            addChat(vo,isScroll);
        }
    }
    public void addChat(ChatMsg chatMsg){
        if(chatMsg != null){
            LiveChatVo vo = new LiveChatVo(chatMsg);
            addChat(vo);
        }
    }

    public void addChat(LiveChatVo vo,boolean isScroll) {

        // Null or duplicate chats are ignored completely: nothing is added, the empty view is not
        // updated and the list does not scroll.
        if(vo != null && !hasSameChat(vo)) {
            chats.add(vo);
            mAdapter.notifyDataSetChanged();
            // Removes from the front, so the oldest chats go first; for example, a 151st chat
            // removes index 0.
            while (chats.size() > 150) {
                chats.remove(0);
            }
            mAdapter.notifyDataSetChanged();
            if(ListUtils.isNotEmpty(chats)){
                llEmpty.setVisibility(View.GONE);
            }else{
                llEmpty.setVisibility(View.VISIBLE);
            }
            // Scrolls to the last item, which is the chat just added, since chats are appended at
            // the end.
            if (isScroll)
                scrollTo(mAdapter.getItemCount()-1);
        }
    }
    public void addChat(LiveChatVo vo) {
        addChat(vo,true);
    }

    /**
     * Linear scan with isSameChat; a null vo counts as a duplicate, so it is never added.
     */
    private boolean hasSameChat(LiveChatVo vo){
        if (vo != null) {
            for (LiveChatVo tempItem : chats) {
                if (tempItem != null && tempItem.isSameChat(vo))
                    return true;
            }
        } else
            return true;
        return false;
    }

    public void sortChatsByTime() {
        Collections.sort(chats, new Comparator<LiveChatVo>() {
            @Override
            public int compare(LiveChatVo liveChatVo, LiveChatVo liveChatVo2) {
                // Stays 1 if either chat is null; only two non-null chats are ordered by getTime.
                int result = 1;
                if (liveChatVo != null && liveChatVo2 != null) {
                    if (liveChatVo.getTime() < liveChatVo2.getTime())
                        result = -1;
                    else if (liveChatVo.getTime() == liveChatVo2.getTime())
                        result = 0;
                }
                return result;
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    public void calculateScroll(long currTime, int duration) {
        int tmpScrollPos = 0;
        // The target time is currTime plus duration; for example, currTime 5000 and duration 2000
        // look for the last chat at or before 7000.
        currTime += duration;

        // Walks back from the end and stops at the highest index whose time is at or before the
        // target; when chats are sorted by time, that is the latest such chat.
        for (int i = chats.size() - 1; i >= 0; i--) {
            LiveChatVo vo = chats.get(i);
            if (vo != null && vo.getTime()<= currTime) {
                tmpScrollPos = i;
                break;
            }
        }

        // 0 is also the result when no chat matches, so the list does not scroll in either case.
        if(tmpScrollPos>0){
            scrollTo( tmpScrollPos );
        }
    }

}
