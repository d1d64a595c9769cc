/*
 * Dagger members injector for RecommendActivity. It holds providers for the fragment injector and
 * the view-model factory. On each injectMembers call it fetches a value from each provider and
 * writes it straight into the activity's public fields. The static inject methods let other code
 * set a single field without an instance of this class.
 */
package com.draremex.academy.recommend;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RecommendActivity_MembersInjector implements MembersInjector<RecommendActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> userGoodViewModelFactoryProvider;

  public RecommendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> userGoodViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userGoodViewModelFactoryProvider = userGoodViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(RecommendActivity instance) {
    // Each call asks the providers again, so whether the activity gets a shared or a new instance
    // depends on how those providers are bound.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserGoodViewModelFactory(instance, userGoodViewModelFactoryProvider.get());
  }

  public static MembersInjector<RecommendActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> userGoodViewModelFactoryProvider) {
    return new RecommendActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, userGoodViewModelFactoryProvider);
  }

  public static void injectDispatchingAndroidInjector(
      RecommendActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // This is a direct field write, which is why RecommendActivity keeps the field public and why
    // its null-checking setter is bypassed.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectUserGoodViewModelFactory(
      RecommendActivity instance, ViewModelProvider.Factory userGoodViewModelFactory) {
    instance.userGoodViewModelFactory = userGoodViewModelFactory;
  }
}
