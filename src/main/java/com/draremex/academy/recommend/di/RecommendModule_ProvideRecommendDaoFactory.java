/*
 * Dagger factory for the dao. get asks its provider for the Application and passes it, with the
 * module, to proxyProvideRecommendDao. That method calls the module and rejects a null result. The
 * constructor and create only store the module and the provider.
 */
package com.draremex.academy.recommend.di;

import android.app.Application;

import com.draremex.academy.recommend.db.dao.RecommendDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecommendDao from RecommendModule.provideRecommendDao; every get() calls the module
 * again, nothing is cached here.
 */
public final class RecommendModule_ProvideRecommendDaoFactory implements Factory<RecommendDao> {
  private final RecommendModule module;

  private final Provider<Application> applicationProvider;

  public RecommendModule_ProvideRecommendDaoFactory(RecommendModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RecommendDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static RecommendDao provideInstance(RecommendModule module,
      Provider<Application> applicationProvider) {
    // The Application provider is asked again on each call.
    return proxyProvideRecommendDao(module, applicationProvider.get());
  }

  public static RecommendModule_ProvideRecommendDaoFactory create(RecommendModule module,
      Provider<Application> applicationProvider) {
    return new RecommendModule_ProvideRecommendDaoFactory(module, applicationProvider);
  }

  public static RecommendDao proxyProvideRecommendDao(RecommendModule instance,
      Application application) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null. Even without caching here, repeated calls return the same dao, because
    // RecommendDb keeps one instance and one dao.
    return Preconditions.checkNotNull(instance.provideRecommendDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
