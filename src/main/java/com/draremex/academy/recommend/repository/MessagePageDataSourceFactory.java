/*
 * Supplies the paging library with message sources for a single type id and carries the paging
 * settings used with them. Whenever the pager asks for a source, create() builds a fresh
 * MessagePageDataSource from the held remote source, scope and type id, and posts it into liveData
 * so observers can reach the newest one.
 */
package com.draremex.academy.recommend.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.draremex.academy.my.entity.MessageEntity;
import com.draremex.academy.my.repository.MyRemoteDataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 *消息的DataSourceFactory
 */
public final class MessagePageDataSourceFactory extends DataSource.Factory<Integer, MessageEntity> {

    public static final Companion Companion = new Companion(null);
    /**
     * Serves as both the page size and the first-load hint, so the first load and each later load
     * ask for 20 items.
     */
    private static final int PAGE_SIZE = 20;
    private final MyRemoteDataSource remoteDataSource;
    private final CoroutineScope scope;
    private final int typeId;
    private MutableLiveData<MessagePageDataSource> liveData = new MutableLiveData();

    public MessagePageDataSourceFactory(MyRemoteDataSource myRemoteDataSource, CoroutineScope scope, int typeId) {
        Intrinsics.checkNotNullParameter(myRemoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.remoteDataSource = myRemoteDataSource;
        this.scope = scope;
        this.typeId = typeId;
    }

    public final MutableLiveData<MessagePageDataSource> getLiveData() {
        return this.liveData;
    }

    /**
     * Observers of the replaced holder receive no later sources, because create() posts only into
     * the current one.
     */
    public final void setLiveData(MutableLiveData<MessagePageDataSource> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.liveData = mutableLiveData;
    }

    @Override
    public DataSource<Integer, MessageEntity> create() {
        MessagePageDataSource messagePageDataSource = new MessagePageDataSource(this.remoteDataSource, this.scope, typeId);
        // postValue delivers later on the main thread, so reading getLiveData().getValue() right
        // after create() may still give the previous source or null.
        this.liveData.postValue(messagePageDataSource);
        return messagePageDataSource;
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
            // Placeholders are off, so rows that are not yet loaded are not shown. The next page
            // is requested once the list comes within three items of its loaded end.
            PagedList.Config build = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).setEnablePlaceholders(false).setPrefetchDistance(3).build();
            Intrinsics.checkNotNullExpressionValue(build, "PagedList.Config.Builder…\n                .build()");
            return build;
        }
    }
}
