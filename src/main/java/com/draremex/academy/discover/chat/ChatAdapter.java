/*
 * Backs the chat list of a live room: messages sit in an in-memory list, and getView renders each
 * as one text row, anchor messages with a prefix in white, others as a blue nickname then black
 * text. appendMsg and clearMsg change the list and then call the overridden notifyDataSetChanged,
 * which refreshes the adapter and scrolls every registered MaxHeightListView to the last row.
 */
package com.draremex.academy.discover.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.MaxHeightListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 直播的聊天界面Adapter
 *
 */
public class ChatAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private int colorWhite = Color.WHITE;
    private int colorBlue;
    private int colorBlack;
    private List<ChatEntity> chatEntityList = new ArrayList<>();
    /**
     * A set, so registering the same list view twice keeps one entry.
     */
    private Set<MaxHeightListView> targetListViewSet = new HashSet<>();
    private int maxChat = 1000;

    public ChatAdapter(Context context, MaxHeightListView lvChat) {
        this.context = context;
        targetListViewSet.add(lvChat);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorBlack = Color.parseColor("#151515");
        colorBlue = Color.parseColor("#007AFF");
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(chatEntityList);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.get(chatEntityList, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given and stores the holder as its tag, so
        // recycled rows reuse it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_live_chat, null);
            convertView.setTag(new ChatViewHolder(convertView));
        }
        ChatViewHolder chatViewHolder = (ChatViewHolder) convertView.getTag();
        ChatEntity chatEntity = chatEntityList.get(position);
        boolean isAnchor = chatEntity.isAnchor();
        chatViewHolder.tvText.clearComposingText();
        if (isAnchor) {
            chatViewHolder.tvText.setText("主播" + " " + chatEntity.getText());
            chatViewHolder.tvText.setTextColor(colorWhite);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(chatEntity.getNickName() + " " + chatEntity.getText());
            // Only indices 0 up to the nickname length are blue; the space and message keep the
            // black color set on the view.
            ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, chatEntity.getNickName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            chatViewHolder.tvText.setTextColor(colorBlack);
            chatViewHolder.tvText.setText(ssb);
        }
        // Set on every bind so a recycled row never keeps the previous message's selected state.
        chatViewHolder.tvText.setSelected(isAnchor);
        return convertView;
    }

    public void appendMsg(ChatEntity chatEntity) {
        // Trimming runs before the add, so with 1001 stored, one is removed to leave 1000 and the
        // new message brings it back to 1001.
        while (chatEntityList.size() > maxChat) {
            chatEntityList.remove(0);
        }
        chatEntityList.add(chatEntity);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (MaxHeightListView listView : targetListViewSet) {
            // After clearMsg the list is empty and this passes -1.
            listView.smoothScrollToPosition(getCount() - 1);
        }
    }

    public void addTargetListView(MaxHeightListView listView) {
        if (listView != null) {
            targetListViewSet.add(listView);
        }
    }

    public void clearMsg() {
        chatEntityList.clear();
        notifyDataSetChanged();
    }

    public void clearContext() {
        this.context = null;
    }

    static class ChatViewHolder {
        @BindView(2131430205)
        TextView tvText;

        ChatViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the live list, not a copy, so edits made through it skip appendMsg's trimming and
     * the refresh.
     */
    public List<ChatEntity> getChatEntityList() {
        return chatEntityList;
    }
}
