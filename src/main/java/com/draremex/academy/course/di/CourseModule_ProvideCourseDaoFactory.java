/*
 * Supplies a CourseDao on demand. get() runs provideInstance, which pulls the Application from its
 * provider and passes it to proxyProvideCourseDao. That method calls CourseModule.provideCourseDao
 * and rejects a null result.
 */
package com.draremex.academy.course.di;

import android.app.Application;

import com.draremex.academy.course.db.dao.CourseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideCourseDaoFactory implements Factory<CourseDao> {
  private final CourseModule module;

  private final Provider<Application> applicationProvider;

  public CourseModule_ProvideCourseDaoFactory(CourseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached here, so each call runs the module method again.
   */
  @Override
  public CourseDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static CourseDao provideInstance(CourseModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched when the DAO is requested, not when the factory is created.
    return proxyProvideCourseDao(module, applicationProvider.get());
  }

  public static CourseModule_ProvideCourseDaoFactory create(CourseModule module,
      Provider<Application> applicationProvider) {
    return new CourseModule_ProvideCourseDaoFactory(module, applicationProvider);
  }

  public static CourseDao proxyProvideCourseDao(CourseModule instance, Application application) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCourseDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
