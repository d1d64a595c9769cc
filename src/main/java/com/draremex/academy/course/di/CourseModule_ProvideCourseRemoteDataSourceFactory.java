/*
 * Supplies a CourseRemoteDataSource on demand. get() goes through provideInstance, which fetches a
 * CourseService from its provider, and then through proxyProvideCourseRemoteDataSource. That
 * method hands the service to the module and rejects a null result.
 */
package com.draremex.academy.course.di;

import com.draremex.academy.course.api.CourseService;
import com.draremex.academy.course.repository.CourseRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideCourseRemoteDataSourceFactory implements Factory<CourseRemoteDataSource> {
  private final CourseModule module;

  private final Provider<CourseService> courseServiceProvider;

  public CourseModule_ProvideCourseRemoteDataSourceFactory(CourseModule module,
      Provider<CourseService> courseServiceProvider) {
    this.module = module;
    this.courseServiceProvider = courseServiceProvider;
  }

  /**
   * This factory keeps no instance, so each call returns a newly constructed data source.
   */
  @Override
  public CourseRemoteDataSource get() {
    return provideInstance(module, courseServiceProvider);
  }

  public static CourseRemoteDataSource provideInstance(CourseModule module,
      Provider<CourseService> courseServiceProvider) {
    // The service is requested from its provider at call time and is then wrapped by the module in
    // a new CourseRemoteDataSource.
    return proxyProvideCourseRemoteDataSource(module, courseServiceProvider.get());
  }

  public static CourseModule_ProvideCourseRemoteDataSourceFactory create(CourseModule module,
      Provider<CourseService> courseServiceProvider) {
    // create only stores the module and provider; no service is fetched until get() is called.
    return new CourseModule_ProvideCourseRemoteDataSourceFactory(module, courseServiceProvider);
  }

  public static CourseRemoteDataSource proxyProvideCourseRemoteDataSource(CourseModule instance,
      CourseService courseService) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCourseRemoteDataSource(courseService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
