/*
 * Fetches a ViewModel of a requested class through a ViewModelProvider.Factory, scoped either to a
 * FragmentActivity or to a Fragment. Both overloads null-check the owner and the factory. Each
 * then asks ViewModelProviders.of for a provider bound to that owner's store and takes the
 * instance for modelClass from it.
 */
package com.draremex.academy.base.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

/**
 * 泛型扩展类
 */
public final class DependencyExtensionsKt {
    /*1     factory 是个抽象工厂
    2     ViewModelProviders 去准备 (校准) 具体的 ViewModel 类型*/
    public static final <T extends ViewModel> T injectViewModel(FragmentActivity activity, ViewModelProvider.Factory factory, Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$injectViewModel");
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        // The provider reuses a ViewModel already stored for modelClass in this activity and calls
        // factory only when none is stored, so repeated calls return the same object.
        ViewModelProvider provider = ViewModelProviders.of(activity, factory);
        ViewModel model = provider.get(modelClass);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        return (T) model;
    }

    public static final <T extends ViewModel> T injectViewModel(Fragment fragment, ViewModelProvider.Factory factory, Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$injectViewModel");
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        // Scoped to the fragment, so for the same class it returns a different instance from the
        // activity overload.
        ViewModelProvider provider = ViewModelProviders.of(fragment, factory);
        ViewModel model = provider.get(modelClass);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        return (T) model;
    }
}
