/*
 * Room row in table "cache" storing one string value per unique string key.
 */
package com.draremex.academy.network.requests

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class CacheEntity(
    @PrimaryKey var key: String = "",
    var value: String = ""
)
