package com.draremex.academy.my.entity

/**
 * One category row of the message centre (system, order, study, ... and the local "online class
 * teacher" entry): its unread count, its newest messages and the icon picked by id.
 */
data class MessageCategoryEntity(
        var id: Int,//分类id
        var unReadNum: Int,//未读数
        var typeName: String,//分类名称
        var msgSource: Int,
        var level: Int,
        var lastMsgTime: Long,//最新消息时间
        var icon: Int,//本地图标
        var status: Int,
        var messageList: List<MessageEntity>?//最新消息
) {

    /** The unread count as shown on the dot: empty for none, "99+" above 99. */
    val unReadNumStr: String
        get() = when {
            unReadNum <= 0 -> ""
            unReadNum > 99 -> "99+"
            else -> unReadNum.toString()
        }

    /** The newest message's text, empty when the category has none. */
    val newMessageContent: String
        get() = messageList?.firstOrNull()?.content ?: ""

    /** The newest message's time, formatted as in the message list. */
    val newMessageTime: String
        get() = messageList?.firstOrNull()?.let { it.dataFormat(it.createdDate) } ?: ""
}
