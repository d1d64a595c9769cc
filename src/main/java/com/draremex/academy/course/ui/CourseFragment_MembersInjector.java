/*
 * Dagger members injector that fills CourseFragment's courseViewModelFactory field. injectMembers
 * fetches a value from the provider on each call and passes it to the static
 * injectCourseViewModelFactory, which writes the field directly. That field must therefore stay
 * non-private and visible to this package.
 */
package com.draremex.academy.course.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider;

  public CourseFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider) {
    this.courseViewModelFactoryProvider = courseViewModelFactoryProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider) {
    return new CourseFragment_MembersInjector(courseViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    injectCourseViewModelFactory(instance, courseViewModelFactoryProvider.get());
  }

  public static void injectCourseViewModelFactory(CourseFragment instance,
      ViewModelProvider.Factory courseViewModelFactory) {
    instance.courseViewModelFactory = courseViewModelFactory;
  }
}
