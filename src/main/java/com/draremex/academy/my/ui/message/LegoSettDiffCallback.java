package com.draremex.academy.my.ui.message;

import androidx.recyclerview.widget.DiffUtil;

import com.draremex.academy.my.entity.MessageEntity;

/**
 * Diffs the message list: rows are the same message when their ids match, and unchanged when all
 * their fields are equal.
 */
public final class LegoSettDiffCallback extends DiffUtil.ItemCallback<MessageEntity> {

    @Override
    public boolean areItemsTheSame(MessageEntity oldItem, MessageEntity newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(MessageEntity oldItem, MessageEntity newItem) {
        return oldItem.equals(newItem);
    }
}
