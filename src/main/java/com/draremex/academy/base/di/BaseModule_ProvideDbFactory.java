/*
 * Provider for BaseDb. get() resolves the Application from applicationProvider at call time, not
 * at construction; provideInstance then passes it to proxyProvideDb, which calls
 * BaseModule.provideDb. This class keeps no instance, so any sharing between repeated get() calls
 * comes from BaseDb.Companion.getInstance.
 */
package com.draremex.academy.base.di;

import android.app.Application;

import com.draremex.academy.base.db.BaseDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseModule_ProvideDbFactory implements Factory<BaseDb> {
  private final BaseModule module;

  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideDbFactory(BaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseDb get() {
    return provideInstance(module, applicationProvider);
  }

  public static BaseDb provideInstance(BaseModule module, Provider<Application> applicationProvider) {
    return proxyProvideDb(module, applicationProvider.get());
  }

  public static BaseModule_ProvideDbFactory create(BaseModule module,
      Provider<Application> applicationProvider) {
    return new BaseModule_ProvideDbFactory(module, applicationProvider);
  }

  public static BaseDb proxyProvideDb(BaseModule instance, Application application) {
    // Fails with a NullPointerException carrying this message if provideDb returns null.
    return Preconditions.checkNotNull(instance.provideDb(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
