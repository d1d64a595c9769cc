package com.draremex.academy.base.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draremex.academy.network.requests.CacheEntity

/**
 * Answers cached by key (the request path and its arguments), as JSON text.
 */
@Dao
interface CacheDao {

    /**
     * The cached answer of a key, updated whenever it is written; null while there is none.
     */
    @Query("SELECT * FROM cache WHERE `key` = :key")
    fun getCacheByKey(key: String): LiveData<CacheEntity?>

    /**
     * Stores the answer, replacing the one of the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCache(cacheEntity: CacheEntity)
}
