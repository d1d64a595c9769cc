/*
 * Supplies MyService to Dagger from an OkHttp client provider and a Gson converter provider. get()
 * passes both to provideInstance, which resolves them and calls proxyProvideMessageService; that
 * calls MyModule.provideMessageService and rejects a null result. Since that module method builds
 * a new Retrofit each time, every get() yields a new service proxy.
 */
package com.draremex.academy.my.di;

import com.draremex.academy.my.api.MyService;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyModule_ProvideMessageServiceFactory implements Factory<MyService> {
  private final MyModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public MyModule_ProvideMessageServiceFactory(MyModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public MyService get() {
    return provideInstance(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static MyService provideInstance(MyModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // The client is resolved before the converter factory, following Java's left-to-right argument
    // order.
    return proxyProvideMessageService(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static MyModule_ProvideMessageServiceFactory create(MyModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new MyModule_ProvideMessageServiceFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static MyService proxyProvideMessageService(MyModule instance, OkHttpClient okHttpClient,
      GsonConverterFactory converterFactory) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideMessageService returns null.
    return Preconditions.checkNotNull(instance.provideMessageService(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
