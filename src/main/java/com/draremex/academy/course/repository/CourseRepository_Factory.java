/*
 * Dagger factory for CourseRepository that holds providers for the cache DAO, the study-tips DAO
 * and the remote data source. get goes through provideInstance, which resolves all three providers
 * and passes the results to a new repository on each call. create wraps providers in a factory,
 * and newCourseRepository builds straight from dependencies that are already resolved.
 */
package com.draremex.academy.course.repository;

import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.course.db.dao.StudyTipsDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CourseRepository_Factory implements Factory<CourseRepository> {
  private final Provider<CacheDao> cacheDaoProvider;

  private final Provider<StudyTipsDao> studyTipsDaoProvider;

  private final Provider<CourseRemoteDataSource> courseRemoteDataSourceProvider;

  public CourseRepository_Factory(Provider<CacheDao> cacheDaoProvider,
      Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseRemoteDataSourceProvider) {
    this.cacheDaoProvider = cacheDaoProvider;
    this.studyTipsDaoProvider = studyTipsDaoProvider;
    this.courseRemoteDataSourceProvider = courseRemoteDataSourceProvider;
  }

  @Override
  public CourseRepository get() {
    return provideInstance(cacheDaoProvider, studyTipsDaoProvider, courseRemoteDataSourceProvider);
  }

  public static CourseRepository provideInstance(Provider<CacheDao> cacheDaoProvider,
      Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseRemoteDataSourceProvider) {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // cache DAO, then study-tips DAO, then remote data source. If one provider throws, the later
    // ones are not queried and no repository is built.
    return new CourseRepository(cacheDaoProvider.get(), studyTipsDaoProvider.get(), courseRemoteDataSourceProvider.get());
  }

  public static CourseRepository_Factory create(Provider<CacheDao> cacheDaoProvider,
      Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseRemoteDataSourceProvider) {
    return new CourseRepository_Factory(cacheDaoProvider, studyTipsDaoProvider, courseRemoteDataSourceProvider);
  }

  public static CourseRepository newCourseRepository(CacheDao cacheDao, StudyTipsDao studyTipsDao,
      CourseRemoteDataSource courseRemoteDataSource) {
    return new CourseRepository(cacheDao, studyTipsDao, courseRemoteDataSource);
  }
}
