/*
 * Fills two fields of a CourseActivity: the fragment injector and the view-model factory. create
 * wraps the two providers in an injector, and injectMembers asks each provider for a value and
 * hands it to the matching static helper, fragment injector first, then the factory. The static
 * helpers can also be called on their own with values already in hand. They write the activity's
 * fields directly, so those fields must be visible from this package.
 */
package com.draremex.academy.course;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider;

  public CourseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.courseviewmodelFactoryProvider = courseviewmodelFactoryProvider;
  }

  public static MembersInjector<CourseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider) {
    return new CourseActivity_MembersInjector(dispatchingAndroidInjectorProvider, courseviewmodelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    // get is called on both providers at each injection, so whether two activities share one
    // object depends on the provider.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCourseviewmodelFactory(instance, courseviewmodelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(CourseActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCourseviewmodelFactory(CourseActivity instance,
      ViewModelProvider.Factory courseviewmodelFactory) {
    instance.courseviewmodelFactory = courseviewmodelFactory;
  }
}
