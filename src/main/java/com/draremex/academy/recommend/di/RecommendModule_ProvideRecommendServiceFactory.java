/*
 * Dagger factory for the service. get asks both providers for an OkHttpClient and a
 * GsonConverterFactory and passes them, with the module, to proxyProvideRecommendService. That
 * method calls the module and rejects a null result. The constructor and create only store the
 * three references, so nothing is built until get runs.
 */
package com.draremex.academy.recommend.di;

import com.draremex.academy.recommend.api.RecommendService;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecommendService from RecommendModule.provideRecommendService; nothing is cached here.
 */
public final class RecommendModule_ProvideRecommendServiceFactory implements Factory<RecommendService> {
  private final RecommendModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public RecommendModule_ProvideRecommendServiceFactory(RecommendModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public RecommendService get() {
    return provideInstance(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static RecommendService provideInstance(RecommendModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Both providers are asked again on each call, in the order client first, then converter.
    return proxyProvideRecommendService(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RecommendModule_ProvideRecommendServiceFactory create(RecommendModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new RecommendModule_ProvideRecommendServiceFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static RecommendService proxyProvideRecommendService(RecommendModule instance,
      OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
    // Unlike the dao factory, each call here yields a distinct service object, because
    // provideRecommendService builds a new Retrofit every time. A null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecommendService(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
