/*
 * Screen that shows the recommend layout and obtains its RecommendViewModel from a
 * ViewModelProvider built with an injected factory. Dagger writes two public fields, a fragment
 * injector and a view-model factory, and both must be set before onCreate reads the factory. Each
 * getter, and onCreate itself, throws UninitializedPropertyAccessException when a field is still
 * null. The activity also supplies the injector for its fragments through supportFragmentInjector.
 */
package com.draremex.academy.recommend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.recommend.viewmodels.RecommendViewModel;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 推荐界面
 */
public final class RecommendActivity extends BaseActivity implements
    LifecycleOwner,
    HasSupportFragmentInjector {
    /**
     * fragment前端注入依赖器
     */
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Works like a Kotlin lateinit read: a null field raises UninitializedPropertyAccessException
     * naming the property instead of returning null.
     */
    @NotNull
    public final DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.dispatchingAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        }
        return injector;
    }

    public final void setDispatchingAndroidInjector(@NotNull DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        // Rejects null before assigning. The members injector writes the field directly and does
        // not go through this check.
        Intrinsics.checkNotNullParameter(dispatchingAndroidInjector, "<set-?>");
        this.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }


    /**
     * Returns an injector for injecting Dagger members into {@code fragment}'s members.
     */
    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        // Uses the same null check as getDispatchingAndroidInjector, so a fragment that asks
        // before injection gets an exception rather than null.
        DispatchingAndroidInjector<Fragment> injector = this.dispatchingAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        }
        return injector;
    }

    /**
     * Viewmodel 的注入
     */
    public ViewModelProvider.Factory userGoodViewModelFactory;

    @NotNull
    public final ViewModelProvider.Factory getUserGoodViewModelFactory() {
        ViewModelProvider.Factory factory = this.userGoodViewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userGoodViewModelFactory");
        }
        return factory;
    }

    public final void setUserGoodViewModelFactory(@NotNull ViewModelProvider.Factory userGoodViewModelFactory) {
        Intrinsics.checkNotNullParameter(userGoodViewModelFactory, "<set-?>");
        this.userGoodViewModelFactory = userGoodViewModelFactory;
    }

    /**
     * Viewmodel
     */
    private RecommendViewModel userGoodViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recommend);
        // Reads the field directly, as the getter does, so a missing injection fails here with the
        // property name.
        ViewModelProvider.Factory factory = this.userGoodViewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userGoodViewModelFactory");
        }
        // ViewModelProviders.of scopes the model to this activity's ViewModelStore. A recreated
        // activity with the same store receives the existing RecommendViewModel, and the factory
        // is consulted only when none exists yet.
        ViewModel model = ViewModelProviders.of(this, factory).get(RecommendViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        this.userGoodViewModel = (RecommendViewModel) model;
    }

}
