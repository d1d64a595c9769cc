/*
 * Provider for the Retrofit GsonConverterFactory. get() first draws a Gson from gsonProvider;
 * proxyProvideGsonConvertFactory then passes it to BaseModule.provideGsonConvertFactory and
 * null-checks the result. The Gson is resolved again on each get(), so if gsonProvider yields new
 * instances, each converter factory wraps its own Gson.
 */
package com.draremex.academy.base.di;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseModule_ProvideGsonConvertFactoryFactory implements Factory<GsonConverterFactory> {
  private final BaseModule module;

  private final Provider<Gson> gsonProvider;

  public BaseModule_ProvideGsonConvertFactoryFactory(BaseModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideInstance(module, gsonProvider);
  }

  public static GsonConverterFactory provideInstance(BaseModule module,
      Provider<Gson> gsonProvider) {
    // A null Gson from gsonProvider is stopped by the parameter check inside
    // provideGsonConvertFactory, before any converter is made.
    return proxyProvideGsonConvertFactory(module, gsonProvider.get());
  }

  public static BaseModule_ProvideGsonConvertFactoryFactory create(BaseModule module,
      Provider<Gson> gsonProvider) {
    return new BaseModule_ProvideGsonConvertFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory proxyProvideGsonConvertFactory(BaseModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideGsonConvertFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
