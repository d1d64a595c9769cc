package com.draremex.academy.recommend.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draremex.academy.recommend.entity.News

/**
 * The recommended news kept in the news table: pages of it for the offline list, and the rows a
 * successful fetch stores (a row of the same id is replaced).
 */
@Dao
interface RecommendDao {

    /**
     * Page pageNum (from 1) of pageCount rows; updated whenever the table changes.
     */
    @Query("SELECT * FROM news LIMIT :pageCount OFFSET (:pageNum - 1) * :pageCount")
    fun getNewsListByPage(pageNum: Int, pageCount: Int): LiveData<List<News>>

    /**
     * Stores the fetched rows; nothing when the answer carried none.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(news: List<News>?)

    /**
     * All rows as a paging source, for the offline list.
     */
    @Query("SELECT * FROM news")
    fun getNesPageSets(): DataSource.Factory<Int, News>
}
