/*
 * Dagger factory that builds a CourseRemoteDataSource from a CourseService provider. get delegates
 * to provideInstance, which asks the provider for a service and constructs a new data source on
 * every call. create wraps a provider in a factory. newCourseRemoteDataSource builds directly when
 * a service is already in hand.
 */
package com.draremex.academy.course.repository;

import com.draremex.academy.course.api.CourseService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CourseRemoteDataSource_Factory implements Factory<CourseRemoteDataSource> {
  private final Provider<CourseService> courseServiceProvider;

  public CourseRemoteDataSource_Factory(Provider<CourseService> courseServiceProvider) {
    this.courseServiceProvider = courseServiceProvider;
  }

  @Override
  public CourseRemoteDataSource get() {
    return provideInstance(courseServiceProvider);
  }

  public static CourseRemoteDataSource provideInstance(
      Provider<CourseService> courseServiceProvider) {
    return new CourseRemoteDataSource(courseServiceProvider.get());
  }

  public static CourseRemoteDataSource_Factory create(
      Provider<CourseService> courseServiceProvider) {
    return new CourseRemoteDataSource_Factory(courseServiceProvider);
  }

  public static CourseRemoteDataSource newCourseRemoteDataSource(CourseService courseService) {
    return new CourseRemoteDataSource(courseService);
  }
}
