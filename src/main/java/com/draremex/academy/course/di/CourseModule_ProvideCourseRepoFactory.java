/*
 * Supplies a CourseRepository on demand from three providers: the cache DAO, the study-tips DAO
 * and the remote data source. get() passes them to provideInstance, which resolves each one.
 * proxyProvideCourseRepo then hands all three to CourseModule.provideCourseRepo and rejects a null
 * result.
 */
package com.draremex.academy.course.di;

import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.course.db.dao.StudyTipsDao;
import com.draremex.academy.course.repository.CourseRemoteDataSource;
import com.draremex.academy.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideCourseRepoFactory implements Factory<CourseRepository> {
  private final CourseModule module;

  private final Provider<CacheDao> cacheDaoProvider;

  private final Provider<StudyTipsDao> studyTipsDaoProvider;

  /**
   * This provider yields the remote data source; its name follows the module parameter
   * courseRepos.
   */
  private final Provider<CourseRemoteDataSource> courseReposProvider;

  public CourseModule_ProvideCourseRepoFactory(CourseModule module,
      Provider<CacheDao> cacheDaoProvider, Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseReposProvider) {
    this.module = module;
    this.cacheDaoProvider = cacheDaoProvider;
    this.studyTipsDaoProvider = studyTipsDaoProvider;
    this.courseReposProvider = courseReposProvider;
  }

  /**
   * No result is kept, so each call resolves all three providers again and builds a new
   * repository.
   */
  @Override
  public CourseRepository get() {
    return provideInstance(module, cacheDaoProvider, studyTipsDaoProvider, courseReposProvider);
  }

  public static CourseRepository provideInstance(CourseModule module,
      Provider<CacheDao> cacheDaoProvider, Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseReposProvider) {
    // Java evaluates arguments left to right, so the cache DAO is requested first, then the
    // study-tips DAO, then the remote source. All three exist before the repository is built.
    return proxyProvideCourseRepo(module, cacheDaoProvider.get(), studyTipsDaoProvider.get(), courseReposProvider.get());
  }

  public static CourseModule_ProvideCourseRepoFactory create(CourseModule module,
      Provider<CacheDao> cacheDaoProvider, Provider<StudyTipsDao> studyTipsDaoProvider,
      Provider<CourseRemoteDataSource> courseReposProvider) {
    // create only stores the four references; no provider is called until get().
    return new CourseModule_ProvideCourseRepoFactory(module, cacheDaoProvider, studyTipsDaoProvider, courseReposProvider);
  }

  public static CourseRepository proxyProvideCourseRepo(CourseModule instance, CacheDao cacheDao,
      StudyTipsDao studyTipsDao, CourseRemoteDataSource courseRepos) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCourseRepo(cacheDao, studyTipsDao, courseRepos), "Cannot return null from a non-@Nullable @Provides method");
  }
}
