/*
 * Builds RecommendRemoteDataSource instances for dependency injection around a provider of the
 * recommend service. get() and provideInstance() take one service from the provider and wrap it in
 * a new remote source on each call. create() stores the provider, and
 * newRecommendRemoteDataSource() wraps a service passed in directly.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.recommend.api.RecommendService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendRemoteDataSource_Factory implements Factory<RecommendRemoteDataSource> {
  private final Provider<RecommendService> recommendServiceProvider;

  public RecommendRemoteDataSource_Factory(
      Provider<RecommendService> recommendServiceProvider) {
    this.recommendServiceProvider = recommendServiceProvider;
  }

  @Override
  public RecommendRemoteDataSource get() {
    return provideInstance(recommendServiceProvider);
  }

  public static RecommendRemoteDataSource provideInstance(
      Provider<RecommendService> recommendServiceProvider) {
    // Makes a new source per call, while whether the service itself is shared depends on the
    // provider.
    return new RecommendRemoteDataSource(recommendServiceProvider.get());
  }

  public static RecommendRemoteDataSource_Factory create(
      Provider<RecommendService> recommendServiceProvider) {
    return new RecommendRemoteDataSource_Factory(recommendServiceProvider);
  }

  public static RecommendRemoteDataSource newRecommendRemoteDataSource(
      RecommendService recommendService) {
    return new RecommendRemoteDataSource(recommendService);
  }
}
