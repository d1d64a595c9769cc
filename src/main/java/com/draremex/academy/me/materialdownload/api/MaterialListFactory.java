/*
 * Supplies the paging library with data sources for material download tasks of one category and
 * subject. Each create call builds a fresh MaterialListDataSource from the stored ids and
 * repository, then publishes it through a lazily made MutableLiveData, so observers can reach the
 * source currently in use.
 */
package com.draremex.academy.me.materialdownload.api;

import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem;

import androidx.paging.DataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class MaterialListFactory extends DataSource.Factory<Integer, MaterialTaskItem> {
    static final KProperty[] $$delegatedProperties;
    /**
     * The LiveData is made on first access through getSourceLiveData, and that same object is
     * returned on every later call.
     */
    private final Lazy sourceLiveData$delegate = LazyKt.lazy((Function0<MutableLiveData<MaterialListDataSource>>) () -> new MutableLiveData<>());
    private final long categoryId;
    private final Repository repository;
    private final long subjectId;

    public MaterialListFactory(long categoryId, Repository repository, long subjectId) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.categoryId = categoryId;
        this.repository = repository;
        this.subjectId = subjectId;
    }

    public MaterialListFactory(long categoryId, Repository repository, long subjectId, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask marks subjectId as omitted, so it becomes 0; for example, mask 4 with
        // subjectId 9 yields subjectId 0.
        this(categoryId, repository, (mask & 4) != 0 ? 0L : subjectId);
    }

    @Override
    public DataSource<Integer, MaterialTaskItem> create() {
        // A new source on every call, since the paging library asks for another one after the
        // previous source is invalidated.
        MaterialListDataSource ds = new MaterialListDataSource(this.categoryId, this.repository, this.subjectId);
        // postValue rather than setValue, because the paging library may call create off the main
        // thread; observers receive the new source later, on the main thread.
        this.getSourceLiveData().postValue(ds);
        return (DataSource)ds;
    }

    public final MutableLiveData<MaterialListDataSource> getSourceLiveData() {
        Lazy delegate = this.sourceLiveData$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData<MaterialListDataSource>) delegate.getValue();
    }

    static {
        // Reflection handle for the delegated sourceLiveData property, read by its getter.
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MaterialListFactory.class), "sourceLiveData", "getSourceLiveData()Landroidx/lifecycle/MutableLiveData;"))};
        $$delegatedProperties = properties;
    }
}
