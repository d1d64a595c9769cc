/*
 * Describes a named, typed option with its list of string values.
 */
package com.draremex.academy.base.entity

data class Selector(
    val name: String,
    val type: String,
    val value: List<String>
)
