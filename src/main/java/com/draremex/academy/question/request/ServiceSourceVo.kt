/*
 * Serializable pairing of a goods name with its service source id, both nullable and defaulting to
 * null.
 */
package com.draremex.academy.question.request

import java.io.Serializable

data class ServiceSourceVo(
    /**
     * 商品名(服务名)
     */
    var goodsName: String? = null,

    /**
     * 服务源id
     */
    var serviceSourceId: Long? = null,
) : Serializable
