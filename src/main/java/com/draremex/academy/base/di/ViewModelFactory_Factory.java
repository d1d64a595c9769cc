/*
 * Provider that builds a ViewModelFactory from a map keyed by ViewModel class, whose values are
 * Providers of those ViewModels. get() resolves the map from creatorsProvider and passes it to a
 * new ViewModelFactory on each call. newViewModelFactory does the same with a map already in hand,
 * and create is the static form of the constructor.
 */
package com.draremex.academy.base.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * 构造一个 Factory 类可以启动构造类构造对象
 *
 * Map 的 key 是 ViewModel 类型, value 是对应的 Provider
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {

    /**
     * Held unresolved, so the map is built only when get() runs.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    @Override
    public ViewModelFactory get() {
        return provideInstance(creatorsProvider);
    }

    public static ViewModelFactory provideInstance(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        return new ViewModelFactory(viewModels.get());
    }

    public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        return new ViewModelFactory_Factory(viewModels);
    }

    public static ViewModelFactory newViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return new ViewModelFactory(viewModels);
    }

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }
}
