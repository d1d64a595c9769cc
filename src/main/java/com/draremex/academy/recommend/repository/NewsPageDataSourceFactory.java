/*
 * Supplies the paging library with news sources that draw on both the local recommend DAO and the
 * remote source, and carries the paging settings used with them. Every create() call from the
 * pager makes a fresh NewsPageDataSource and posts it into liveData, so the newest source becomes
 * observable once the post is delivered.
 */
package com.draremex.academy.recommend.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.draremex.academy.recommend.db.dao.RecommendDao;
import com.draremex.academy.recommend.entity.News;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class NewsPageDataSourceFactory extends DataSource.Factory<Integer, News> {
    private static final int PAGE_SIZE = 20;
    public static final Companion Companion = new Companion(null);
    private final RecommendDao recommendDao;
    private final RecommendRemoteDataSource remoteDataSource;
    private final CoroutineScope scope;
    private MutableLiveData<NewsPageDataSource> liveData;

    public NewsPageDataSourceFactory(RecommendDao recommendDao, RecommendRemoteDataSource remoteDataSource, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(recommendDao, "recommendDao");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        this.recommendDao = recommendDao;
        this.remoteDataSource = remoteDataSource;
        this.scope = coroutineScope;
        // Starts empty and holds nothing until the pager first calls create().
        this.liveData = new MutableLiveData<>();
    }

    public final MutableLiveData<NewsPageDataSource> getLiveData() {
        return this.liveData;
    }

    /**
     * Observers of the replaced holder get no later sources, since create() posts only into the
     * current one.
     */
    public final void setLiveData(MutableLiveData<NewsPageDataSource> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.liveData = mutableLiveData;
    }

    @Override
    public DataSource<Integer, News> create() {
        // The source's constructor takes the remote source before the DAO, which is the reverse of
        // this factory's own parameter order.
        NewsPageDataSource newsPageDataSource = new NewsPageDataSource(this.remoteDataSource, this.recommendDao, this.scope);
        // postValue is delivered later on the main thread, so getLiveData().getValue() read
        // straight after may still hold the previous source or null.
        this.liveData.postValue(newsPageDataSource);
        return newsPageDataSource;
    }

    /** Static form of Companion.pagedListConfig, for Kotlin callers. */
    public static PagedList.Config pagedListConfig() {
        return Companion.pagedListConfig();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PagedList.Config pagedListConfig() {
            // Only the page size and first-load hint are set, both to 20. Placeholders and
            // prefetch distance stay at the builder defaults (placeholders on, prefetch distance
            // equal to the page size), unlike the message factory, which turns placeholders off
            // and prefetches at three items.
            PagedList.Config build = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).build();
            Intrinsics.checkNotNullExpressionValue(build, "PagedList.Config.Builder…zeHint(PAGE_SIZE).build()");
            return build;
        }
    }
}
