/*
 * Wraps BaseModule.provideCacheDao as a Provider. get() goes through provideInstance, which pulls
 * an Application from applicationProvider on every call and hands it to proxyProvideCacheDao; that
 * method calls the module and rejects a null result. Nothing is cached here, so each get() asks
 * the module again.
 */
package com.draremex.academy.base.di;

import android.app.Application;

import com.draremex.academy.base.db.CacheDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 工厂生产对象
 */
public final class BaseModule_ProvideCacheDaoFactory implements Factory<CacheDao> {
  private final BaseModule module;

  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideCacheDaoFactory(BaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static CacheDao provideInstance(BaseModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideCacheDao(module, applicationProvider.get());
  }

  //Factory 模式中的构造对象
  public static BaseModule_ProvideCacheDaoFactory create(BaseModule module,
      Provider<Application> applicationProvider) {
    return new BaseModule_ProvideCacheDaoFactory(module, applicationProvider);
  }

  public static CacheDao proxyProvideCacheDao(BaseModule instance, Application application) {
    //Preconditions 先判断是不是null
    return Preconditions.checkNotNull(instance.provideCacheDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
