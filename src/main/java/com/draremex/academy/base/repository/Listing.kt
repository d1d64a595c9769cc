package com.draremex.academy.base.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * What a paged list screen needs from its repository: the pages, the state of their loading, and
 * how to reload from the start or retry a failed load.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
