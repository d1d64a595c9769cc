/*
 * Holds one advert record as a mutable data class whose strings default to null and numbers to
 * zero, while the companion keeps the integer codes for advert slots and style types.
 */
package com.draremex.academy.network.requests

data class AdvertEntity(
    var id: Long = 0,
    var adId: Int = 0,
    var adName: String? = null,
    var categoryId: Int = 0,
    var contentUrl: String? = null,
    var imgUrl: String? = null,
    var param: String? = null,
    var position: Int = 0,
    var sequence: Int = 0,
    var type: Int = 0,
    var closeTimes: Int = 0,
    var isDiscoverAlert: Boolean? = false,
    var directionId: Int? = null,
) {
    companion object {
        /**
         * This is the only read-only code, and no other constant here uses 0.
         */
        val ADVERT_TYPE_URL = 0
        /**
         * The slot codes run from 1 to 9 and then 11 and 12, so none is 10; their private setters
         * mean only the companion can change them.
         */
        var ADVERT_BANNER = 1
            private set
        var ADVERT_START = 2
            private set

        /** 直播轮播 [ADVERT_LIVE, ADVERT_RECORD) */
        var ADVERT_LIVE = 3
            private set

        /** 回播轮播 [ADVERT_RECORD, ADVERT_DIALOG) */
        var ADVERT_RECORD = 4
            private set

        /** 弹框公告 [ADVERT_DIALOG, ADVERT_RECORD_BOTTOM) */
        var ADVERT_DIALOG = 5
            private set

        /**回播底部 [ADVERT_RECORD_BOTTOM, ADVERT_CONTACT) */
        var ADVERT_RECORD_BOTTOM = 6
            private set
        var ADVERT_CONTACT = 7
            private set

        /**体验课底部 [ADVERT_EXPERIMENTAL_BOTTOM, ADVERT_VIP) */
        var ADVERT_EXPERIMENTAL_BOTTOM = 8
            private set
        var ADVERT_VIP = 9
            private set

        var ADVERT_NEW_USER = 11
            private set
        var ADVERT_PERSON_FRAGMENT = 12
            private set

        /**广告样式类型， 1为直播 2为货品 3正文 4货品+正文*/
        var ADVERT_TYPE_LIVE = 1
            private set
        /**
         * The style codes 1 to 4 reuse the numbers of ADVERT_BANNER to ADVERT_LIVE, so a bare
         * number does not show which group it belongs to.
         */
        var ADVERT_TYPE_GOODS = 2
            private set
        var ADVERT_TYPE_TEXT = 3
            private set
        var ADVERT_TYPE_GOODS_TEXT = 4
            private set
    }
}
