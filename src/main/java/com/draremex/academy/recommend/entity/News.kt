/*
 * Immutable record of one news entry whose fields are all required and non-null.
 */
package com.draremex.academy.recommend.entity

data class News(val icon: String, val id: Int, val subTitle: String, val title: String, val type: Int, val url: String)
