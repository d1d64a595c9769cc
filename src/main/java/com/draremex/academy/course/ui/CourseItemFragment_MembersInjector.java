/*
 * Dagger members injector that fills CourseItemFragment's courseviewmodelFactory field.
 * injectMembers fetches a value from the provider on each call and passes it to the static
 * injectCourseviewmodelFactory, which assigns the field directly. That field must therefore stay
 * non-private and reachable from this package.
 */
package com.draremex.academy.course.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CourseItemFragment_MembersInjector implements MembersInjector<CourseItemFragment> {
  private final Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider;

  public CourseItemFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider) {
    this.courseviewmodelFactoryProvider = courseviewmodelFactoryProvider;
  }

  public static MembersInjector<CourseItemFragment> create(
      Provider<ViewModelProvider.Factory> courseviewmodelFactoryProvider) {
    return new CourseItemFragment_MembersInjector(courseviewmodelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseItemFragment instance) {
    injectCourseviewmodelFactory(instance, courseviewmodelFactoryProvider.get());
  }

  public static void injectCourseviewmodelFactory(CourseItemFragment instance,
      ViewModelProvider.Factory courseviewmodelFactory) {
    instance.courseviewmodelFactory = courseviewmodelFactory;
  }
}
