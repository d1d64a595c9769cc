package com.draremex.academy.my.entity

/**
 * Unread count of one message type, as the message statistics call returns it.
 */
data class MessageStaticsEntity(
        var typeId: Int,//消息类型
        var typeName: String?,
        var unReadNum: Int//未读数
)
