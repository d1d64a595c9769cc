/*
 * Sets the two injected fields of a SkuCategoryActivity: the fragment injector that dispatches to
 * its fragments, and the factory for its course view models. injectMembers asks each provider for
 * a value at the moment of injection. The static inject methods write one field each and can be
 * called on their own.
 */
package com.draremex.academy.course.ui;

import androidx.fragment.app.Fragment;
import com.draremex.academy.course.viewmodels.CourceViewModelFactory;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of SkuCategoryActivity, each from its own provider (the form Dagger generates).
 */
public final class SkuCategoryActivity_MembersInjector implements MembersInjector<SkuCategoryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<CourceViewModelFactory> courseViewModelFactoryProvider;

  public SkuCategoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courseViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.courseViewModelFactoryProvider = courseViewModelFactoryProvider;
  }

  /**
   * Static entry point with the same result as calling the constructor with the two providers.
   */
  public static MembersInjector<SkuCategoryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CourceViewModelFactory> courseViewModelFactoryProvider) {
    return new SkuCategoryActivity_MembersInjector(dispatchingAndroidInjectorProvider, courseViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SkuCategoryActivity instance) {
    // The fragment injector is set before the view-model factory; neither write depends on the
    // other.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCourseViewModelFactory(instance, courseViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(SkuCategoryActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Plain field write, so the activity's field must be reachable from this package, not private.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCourseViewModelFactory(SkuCategoryActivity instance, CourceViewModelFactory courseViewModelFactory) {
    instance.courseViewModelFactory = courseViewModelFactory;
  }
}
