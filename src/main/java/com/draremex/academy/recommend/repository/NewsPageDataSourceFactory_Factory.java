/*
 * Builds NewsPageDataSourceFactory instances for dependency injection from providers of the
 * recommend DAO, remote source and coroutine scope. get() and provideInstance() read each provider
 * once and construct a new factory per call. create() wraps the providers for later use, and
 * newNewsPageDataSourceFactory() takes the values directly.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.recommend.db.dao.RecommendDao;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class NewsPageDataSourceFactory_Factory implements Factory<NewsPageDataSourceFactory> {
  private final Provider<RecommendDao> recommendDaoProvider;

  private final Provider<RecommendRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public NewsPageDataSourceFactory_Factory(Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.recommendDaoProvider = recommendDaoProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NewsPageDataSourceFactory get() {
    return provideInstance(recommendDaoProvider, remoteDataSourceProvider, scopeProvider);
  }

  public static NewsPageDataSourceFactory provideInstance(
      Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider) {
    // Providers are read in argument order: DAO, then remote source, then scope. The values are
    // passed in the factory constructor's order, which differs from NewsPageDataSource's own
    // order, and that constructor rejects a null from any provider.
    return new NewsPageDataSourceFactory(recommendDaoProvider.get(), remoteDataSourceProvider.get(), scopeProvider.get());
  }

  public static NewsPageDataSourceFactory_Factory create(
      Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new NewsPageDataSourceFactory_Factory(recommendDaoProvider, remoteDataSourceProvider, scopeProvider);
  }

  public static NewsPageDataSourceFactory newNewsPageDataSourceFactory(RecommendDao recommendDao,
      RecommendRemoteDataSource remoteDataSource, CoroutineScope scope) {
    return new NewsPageDataSourceFactory(recommendDao, remoteDataSource, scope);
  }
}
