package com.draremex.academy.my.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One message of the message centre, a row of the MESSAGE table (MessageDao); the server's id is
 * kept in the mid column, the table's primary key.
 */
@Entity(tableName = "MESSAGE")
data class MessageEntity(
        var content: String,//消息内容
        var createdDate: String,//创建时间
        var destination: String,
        var extras: String,//跳转参数(JSON)
        var firstTitle: String,//标题
        @PrimaryKey
        @ColumnInfo(name = "mid")
        var id: Int,
        var imgUrl: String,
        var level: Int,
        var msgSource: Int,
        var redirectUrl: String,
        var secondTitle: String,
        var sendOs: String,
        var status: Int,
        var typeId: Int,
        var typeName: String
) {

    /**
     * The time shown in a message row: "HH:mm" for today, "MM-dd" within this year, else
     * "yyyy-MM-dd". A date that does not parse is shown as given.
     */
    fun dataFormat(date: String?): String {
        if (date.isNullOrEmpty()) {
            return ""
        }
        val time = parseTime(date) ?: return date
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd"
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(then.time)
    }

    companion object {
        /** Epoch milliseconds, or "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd"; null when neither. */
        fun parseTime(date: String): Long? {
            date.toLongOrNull()?.let { return it }
            for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
                try {
                    return SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time
                } catch (e: Exception) {
                }
            }
            return null
        }
    }
}
