/*
 * Holds a single string id in a data class.
 */
package com.draremex.academy.base.entity

data class VoidData(
    val id: String
)
