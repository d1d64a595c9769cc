/*
 * Sets the fragment injector and the CourceViewModelFactory fields of a StudyTipsActivity from
 * their providers, one get() per field on each injectMembers call. The static inject methods each
 * write one field directly, so code that already holds the values can skip the providers.
 */
package com.draremex.academy.course.ui;

import androidx.fragment.app.Fragment;
import com.draremex.academy.course.viewmodels.CourceViewModelFactory;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of StudyTipsActivity, each from its own provider (the form Dagger generates).
 */
public final class StudyTipsActivity_MembersInjector implements MembersInjector<StudyTipsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<CourceViewModelFactory> courceViewModelFactoryProvider;

  public StudyTipsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courceViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.courceViewModelFactoryProvider = courceViewModelFactoryProvider;
  }

  /**
   * Same result as the constructor; being static, it builds the injector from just the two
   * providers.
   */
  public static MembersInjector<StudyTipsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courceViewModelFactoryProvider) {
    return new StudyTipsActivity_MembersInjector(dispatchingAndroidInjectorProvider, courceViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StudyTipsActivity instance) {
    // Each get() happens at injection time, and the provider's binding decides whether it returns
    // a new object or a shared one.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCourceViewModelFactory(instance, courceViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(StudyTipsActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCourceViewModelFactory(StudyTipsActivity instance, CourceViewModelFactory courceViewModelFactory) {
    // The field is written without checks; whatever the provider returned, null included, is
    // stored.
    instance.courceViewModelFactory = courceViewModelFactory;
  }
}
