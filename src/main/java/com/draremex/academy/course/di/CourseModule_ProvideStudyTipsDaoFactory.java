/*
 * Supplies a StudyTipsDao on demand. get() resolves the Application, and proxyProvideStudyTipsDao
 * passes it to CourseModule.provideStudyTipsDao, which gets the database from CourseDb.getInstance
 * and returns its study-tips DAO. A null result is rejected.
 */
package com.draremex.academy.course.di;

import android.app.Application;

import com.draremex.academy.course.db.dao.StudyTipsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideStudyTipsDaoFactory implements Factory<StudyTipsDao> {
  private final CourseModule module;

  private final Provider<Application> applicationProvider;

  public CourseModule_ProvideStudyTipsDaoFactory(CourseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * This factory caches nothing, so each call goes through the module and the database lookup
   * again.
   */
  @Override
  public StudyTipsDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static StudyTipsDao provideInstance(CourseModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched from its provider at call time and passed straight through.
    return proxyProvideStudyTipsDao(module, applicationProvider.get());
  }

  public static CourseModule_ProvideStudyTipsDaoFactory create(CourseModule module,
      Provider<Application> applicationProvider) {
    return new CourseModule_ProvideStudyTipsDaoFactory(module, applicationProvider);
  }

  public static StudyTipsDao proxyProvideStudyTipsDao(CourseModule instance,
      Application application) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStudyTipsDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
