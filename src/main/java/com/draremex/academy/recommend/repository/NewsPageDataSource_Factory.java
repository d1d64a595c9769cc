/*
 * Builds NewsPageDataSource instances for dependency injection from providers of the remote
 * source, recommend DAO and coroutine scope. Every get() reads each provider once and constructs a
 * distinct source, so a holder of this factory gets a new source on each call rather than a shared
 * one. create() only stores the providers, and newNewsPageDataSource() accepts plain values for
 * callers that already have them.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.recommend.db.dao.RecommendDao;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class NewsPageDataSource_Factory implements Factory<NewsPageDataSource> {
  private final Provider<RecommendRemoteDataSource> recommendRemoteDataSourceProvider;

  private final Provider<RecommendDao> recommendDaoProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public NewsPageDataSource_Factory(
      Provider<RecommendRemoteDataSource> recommendRemoteDataSourceProvider,
      Provider<RecommendDao> recommendDaoProvider, Provider<CoroutineScope> scopeProvider) {
    this.recommendRemoteDataSourceProvider = recommendRemoteDataSourceProvider;
    this.recommendDaoProvider = recommendDaoProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NewsPageDataSource get() {
    return provideInstance(recommendRemoteDataSourceProvider, recommendDaoProvider, scopeProvider);
  }

  public static NewsPageDataSource provideInstance(
      Provider<RecommendRemoteDataSource> recommendRemoteDataSourceProvider,
      Provider<RecommendDao> recommendDaoProvider, Provider<CoroutineScope> scopeProvider) {
    // Arguments go remote source first, then DAO, then scope, matching the source's constructor.
    // NewsPageDataSourceFactory uses this same order when it builds sources itself.
    return new NewsPageDataSource(recommendRemoteDataSourceProvider.get(), recommendDaoProvider.get(), scopeProvider.get());
  }

  public static NewsPageDataSource_Factory create(
      Provider<RecommendRemoteDataSource> recommendRemoteDataSourceProvider,
      Provider<RecommendDao> recommendDaoProvider, Provider<CoroutineScope> scopeProvider) {
    return new NewsPageDataSource_Factory(recommendRemoteDataSourceProvider, recommendDaoProvider, scopeProvider);
  }

  public static NewsPageDataSource newNewsPageDataSource(
      RecommendRemoteDataSource recommendRemoteDataSource, RecommendDao recommendDao,
      CoroutineScope scope) {
    return new NewsPageDataSource(recommendRemoteDataSource, recommendDao, scope);
  }
}
