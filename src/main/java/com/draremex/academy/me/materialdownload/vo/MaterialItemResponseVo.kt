/*
 * Wraps a nullable list of material items as a serializable response payload.
 */
package com.draremex.academy.me.materialdownload.vo

import com.draremex.academy.network.databean.MaterialItemVo
import java.io.Serializable

data class MaterialItemResponseVo(val data: List<MaterialItemVo>?): Serializable
