/*
 * Sets StudyReportActivity's fragment injector and view-model factory. Each value is taken fresh
 * from its provider on every injectMembers call, so injecting the same activity twice replaces
 * both fields. The constructor and create build the same injector. The static inject methods set a
 * single field from a value already in hand.
 */
package com.draremex.academy.my.ui;

import androidx.fragment.app.Fragment;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of StudyReportActivity, each from its own provider (the form Dagger generates).
 */
public final class StudyReportActivity_MembersInjector implements MembersInjector<StudyReportActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  public StudyReportActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor, but typed as a MembersInjector for callers that want the
   * interface.
   */
  public static MembersInjector<StudyReportActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    return new StudyReportActivity_MembersInjector(dispatchingAndroidInjectorProvider, myViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StudyReportActivity instance) {
    // The providers are asked here, not when the injector is built. A provider that creates new
    // objects therefore gives each injected activity its own.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(StudyReportActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMyViewModelFactory(StudyReportActivity instance, MyViewModelFactory myViewModelFactory) {
    instance.myViewModelFactory = myViewModelFactory;
  }
}
