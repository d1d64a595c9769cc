/*
 * Dagger members injector for LiveCalendarActivity that sets two fields: the
 * DispatchingAndroidInjector for fragments and the CourceViewModelFactory. injectMembers resolves
 * each provider and delegates to a static method per field that assigns it directly. Both fields
 * must therefore remain non-private and reachable from this package.
 */
package com.draremex.academy.course.ui;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.viewmodels.CourceViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LiveCalendarActivity_MembersInjector implements MembersInjector<LiveCalendarActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<CourceViewModelFactory> courceViewModelFactoryProvider;

  public LiveCalendarActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courceViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.courceViewModelFactoryProvider = courceViewModelFactoryProvider;
  }

  public static MembersInjector<LiveCalendarActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courceViewModelFactoryProvider) {
    return new LiveCalendarActivity_MembersInjector(dispatchingAndroidInjectorProvider, courceViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveCalendarActivity instance) {
    // The fragment injector is set before the view-model factory, and each provider is queried
    // once per call. If the first provider throws, the factory field is left untouched.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCourceViewModelFactory(instance, courceViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(LiveCalendarActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCourceViewModelFactory(LiveCalendarActivity instance,
      CourceViewModelFactory courceViewModelFactory) {
    instance.courceViewModelFactory = courceViewModelFactory;
  }
}
