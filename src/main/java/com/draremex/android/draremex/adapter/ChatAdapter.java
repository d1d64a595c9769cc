/*
 * Shows chat messages as list rows, one ItemChatView each. Every row gets the nickname and header
 * image passed to the constructor, plus its own ChatMsg taken from the adapter's data at that
 * position.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.ItemChatView;

import com.gensee.entity.ChatMsg;

public class ChatAdapter extends CustomBaseAdapter<ChatMsg> {

    private final String nickName;
    private final String headerImg;

    public ChatAdapter(Context context,String nickName,String headerImg) {
        super(context);
        this.nickName = nickName;
        this.headerImg = headerImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemChatView itemChatView = null;
        // A recycled row is cast straight to ItemChatView, so every convertView passed in must be
        // one this adapter created.
        if(convertView == null)
        {
            itemChatView = new ItemChatView(getContext());
        }else{
            itemChatView= (ItemChatView) convertView;
        }
        ChatMsg chatMsg = getData(position);
        itemChatView.setNickname(nickName);
        itemChatView.setHeaderImg(headerImg);
        itemChatView.setData(chatMsg);
        return itemChatView;
    }
}
