/*
 * Holds one page of MessageEntity items plus paging counts; totalNum alone is a String.
 */
package com.draremex.academy.my.entity

data class MessageWrapperEntity(
        var currentPage: Int = 0,//当前页
        var pageSize: Int = 0,//每页显示多少
        var totalNum: String,//返回集合中的总条数
        var totalPage: Int = 0,//总页数
        var items: MutableList<MessageEntity>
)
