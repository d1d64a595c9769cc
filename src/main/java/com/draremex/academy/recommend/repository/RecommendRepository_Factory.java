/*
 * Builds RecommendRepository instances for dependency injection from providers of the recommend
 * DAO and remote source. get() and provideInstance() read each provider once and construct a new
 * repository on every call. create() keeps the providers for later, and newRecommendRepository()
 * takes both values directly.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.recommend.db.dao.RecommendDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendRepository_Factory implements Factory<RecommendRepository> {
  private final Provider<RecommendDao> recommendDaoProvider;

  private final Provider<RecommendRemoteDataSource> recommendDataSourceProvider;

  public RecommendRepository_Factory(Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> recommendDataSourceProvider) {
    this.recommendDaoProvider = recommendDaoProvider;
    this.recommendDataSourceProvider = recommendDataSourceProvider;
  }

  @Override
  public RecommendRepository get() {
    return provideInstance(recommendDaoProvider, recommendDataSourceProvider);
  }

  public static RecommendRepository provideInstance(
      Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> recommendDataSourceProvider) {
    // The DAO is read before the remote source, and both reach the constructor in that order. Each
    // call makes a separate repository, so two calls yield two distinct objects.
    return new RecommendRepository(recommendDaoProvider.get(), recommendDataSourceProvider.get());
  }

  public static RecommendRepository_Factory create(
      Provider<RecommendDao> recommendDaoProvider,
      Provider<RecommendRemoteDataSource> recommendDataSourceProvider) {
    return new RecommendRepository_Factory(recommendDaoProvider, recommendDataSourceProvider);
  }

  public static RecommendRepository newRecommendRepository(RecommendDao recommendDao,
      RecommendRemoteDataSource recommendDataSource) {
    return new RecommendRepository(recommendDao, recommendDataSource);
  }
}
