/*
 * Provider for OkHttpClient. get() takes the Application from applicationProvider and runs
 * BaseModule.provideOkHttpClient through proxyProvideOkHttpClient, which null-checks the result.
 * No client is cached here, so each get() builds a new client with its own interceptors, cookie
 * jar and connection pool unless a caller keeps the first one.
 */
package com.draremex.academy.base.di;

import android.app.Application;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseModule module;

  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideOkHttpClientFactory(BaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, applicationProvider);
  }

  public static OkHttpClient provideInstance(BaseModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideOkHttpClient(module, applicationProvider.get());
  }

  public static BaseModule_ProvideOkHttpClientFactory create(BaseModule module,
      Provider<Application> applicationProvider) {
    return new BaseModule_ProvideOkHttpClientFactory(module, applicationProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(BaseModule instance, Application application) {
    // Throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
