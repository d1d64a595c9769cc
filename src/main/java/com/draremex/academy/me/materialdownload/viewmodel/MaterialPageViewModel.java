/*
 * Builds a paged list of MaterialTaskItem for one category and subject, using a
 * MaterialListFactory and LivePagedListBuilder. The network and initial-empty states come through
 * switchMap over the factory's source LiveData, so observers follow whichever source that LiveData
 * currently holds. retryFailed and invalidateDataSource act on that current source and do nothing
 * while it holds no value.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.repository.NetworkState;
import com.draremex.academy.me.materialdownload.api.MaterialListDataSource;
import com.draremex.academy.me.materialdownload.api.MaterialListFactory;
import com.draremex.academy.me.materialdownload.api.Repository;
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public final class MaterialPageViewModel extends ViewModel {
    private final long categoryId;
    private final Repository repository;
    private final long subjectId;
    private MaterialListFactory materialListFactory;
    private DataSource<Integer, MaterialTaskItem> dataSource;
    private LiveData<PagedList<MaterialTaskItem>> materialPageList;
    private final MutableLiveData<Long> subjectIdLiveData;

    public final void retryFailed() {
        MaterialListDataSource dataSource = materialListFactory.getSourceLiveData().getValue();
        if (dataSource == null) return;
        dataSource.retryAllFailed();
    }

    public final LiveData<Boolean> isInitEmpty() {
        // Each call builds a new switchMap LiveData, so repeated calls return distinct LiveData
        // objects.
        LiveData initEmpty = Transformations.switchMap(materialListFactory.getSourceLiveData(), InitEmptySwitchFunction.INSTANCE);
        return initEmpty;
    }

    public final LiveData<NetworkState> networkState() {
        LiveData networkState = Transformations.switchMap(materialListFactory.getSourceLiveData(), NetworkStateSwitchFunction.INSTANCE);
        return networkState;
    }

    public final void invalidateDataSource() {
        DataSource current = (DataSource) materialListFactory.getSourceLiveData().getValue();
        if (current == null) return;
        // Invalidating makes LivePagedListBuilder ask the factory for a fresh source and emit a
        // new PagedList, which is how the list reloads.
        current.invalidate();
    }

    public final LiveData<PagedList<MaterialTaskItem>> getMaterialPageList() {
        return materialPageList;
    }

    public final void searchRepo(long subjectId) {
        subjectIdLiveData.postValue(subjectId);
    }

    public MaterialPageViewModel(long categoryId, Repository repository, long subjectId) {
        super();
        this.categoryId = categoryId;
        this.repository = repository;
        this.subjectId = subjectId;
        subjectIdLiveData = new MutableLiveData<>();
        // The factory receives the constructor's subjectId, which stays fixed for this instance.
        materialListFactory = new MaterialListFactory(this.categoryId, this.repository, this.subjectId);
        dataSource = materialListFactory.create();
        // Pages hold 10 items, and the next page loads when the user is within 3 items of the
        // loaded end. With placeholders off, the list's size counts only loaded items.
        PagedList.Config myPagingConfig = new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(3).setEnablePlaceholders(false).build();
        LiveData pagedListLiveData = new LivePagedListBuilder<>((DataSource.Factory) materialListFactory, myPagingConfig).build();
        materialPageList = pagedListLiveData;
    }

    // Default-argument form: bit 4 of mask means "subjectId defaults to 0"
    public MaterialPageViewModel(long categoryId, Repository repository, long subjectId, int mask, DefaultConstructorMarker marker) {
        this(categoryId, repository, (mask & 4) != 0 ? 0L : subjectId);
    }
}
