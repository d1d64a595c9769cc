/*
 * Pairs two non-null Long ids, with value equality over both.
 */
package com.draremex.academy.course.vo

data class ModuleParams constructor(
        val goodsCatalogId: Long,
        val goodsId: Long
)
