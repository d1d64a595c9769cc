/*
 * Supplies the CourseDb on demand. get() pulls the Application from its provider and passes it
 * through proxyProvideDb to CourseModule.provideDb, which asks CourseDb.getInstance for the
 * database. A null result is rejected.
 */
package com.draremex.academy.course.di;

import android.app.Application;

import com.draremex.academy.course.db.dao.CourseDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideDbFactory implements Factory<CourseDb> {
  private final CourseModule module;

  private final Provider<Application> applicationProvider;

  public CourseModule_ProvideDbFactory(CourseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call fetches the Application again and calls the module; this factory stores no database.
   */
  @Override
  public CourseDb get() {
    return provideInstance(module, applicationProvider);
  }

  public static CourseDb provideInstance(CourseModule module,
      Provider<Application> applicationProvider) {
    // The Application is resolved only here, when the database is requested.
    return proxyProvideDb(module, applicationProvider.get());
  }

  public static CourseModule_ProvideDbFactory create(CourseModule module,
      Provider<Application> applicationProvider) {
    return new CourseModule_ProvideDbFactory(module, applicationProvider);
  }

  public static CourseDb proxyProvideDb(CourseModule instance, Application application) {
    // A null database from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDb(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
