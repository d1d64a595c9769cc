/*
 * Creates a new CourseViewModel on every get(), taking one value from the repository provider and
 * one from the IO scope provider for each call. The static provideInstance does the same from
 * providers it is given. newCourseViewModel skips the providers for callers that already hold both
 * values.
 */
package com.draremex.academy.course.viewmodels;

import com.draremex.academy.course.repository.CourseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a CourseViewModel from the course repository and the IO coroutine scope (the form Dagger
 * generates for its injected constructor).
 */
public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  public CourseViewModel_Factory(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
  }

  @Override
  public CourseViewModel get() {
    // Nothing is cached: two calls to get() build two separate view models.
    return provideInstance(courseRepositoryProvider, ioCoroutineScopeProvider);
  }

  public static CourseViewModel provideInstance(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider) {
    // The repository is fetched before the scope, in the order of the constructor's parameters.
    return new CourseViewModel(courseRepositoryProvider.get(), ioCoroutineScopeProvider.get());
  }

  public static CourseViewModel_Factory create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider) {
    return new CourseViewModel_Factory(courseRepositoryProvider, ioCoroutineScopeProvider);
  }

  public static CourseViewModel newCourseViewModel(
      CourseRepository courseRepository, CoroutineScope ioCoroutineScope) {
    // Same constructor call as provideInstance, with the values already in hand.
    return new CourseViewModel(courseRepository, ioCoroutineScope);
  }
}
