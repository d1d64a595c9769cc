/*
 * Holds the selected goods ids plus optional stage and subject ids, and overrides equals and
 * hashCode so that goodsIds is compared by content rather than by array reference.
 */
package com.draremex.academy.course.vo

data class SaveGoodsChooseEntity(
        val goodsIds : Array<Int>,
        val stageId : Int? = null,
        val subjectId : Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SaveGoodsChooseEntity

        // The elements are compared in order, so [1,2] and [2,1] are not equal.
        if (!goodsIds.contentEquals(other.goodsIds)) return false
        if (stageId != other.stageId) return false
        if (subjectId != other.subjectId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = goodsIds.contentHashCode()
        // A null id hashes as 0, the same as an id of 0, but equals still tells the two apart.
        result = 31 * result + (stageId ?: 0)
        result = 31 * result + (subjectId ?: 0)
        return result
    }
}
