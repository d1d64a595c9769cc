/*
 * Serializable holder for the amount in a goods message's ext.
 */
package com.draremex.academy.live.util

import java.io.Serializable

data class ExtGoods(
    var amount: Double? = null
) : Serializable
