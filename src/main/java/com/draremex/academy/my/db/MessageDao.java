/*
 * Declares message storage: a batch insert, a single insert, and an observable list of stored
 * messages that updates when the table changes.
 */
package com.draremex.academy.my.db;

import androidx.lifecycle.LiveData;

import com.draremex.academy.my.entity.MessageEntity;

import java.util.List;

public interface MessageDao {

    /**
     * 储存到数据库
     */
    void insertAll(List<MessageEntity> entityList);

    /**
     * 保存单条信息到数据库中
     */
    void insert(MessageEntity entity);


    /**
     * 获取到消息
     */
    LiveData<List<MessageEntity>> getMessageListByCategory();


}
