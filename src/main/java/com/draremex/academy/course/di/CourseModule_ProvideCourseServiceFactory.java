/*
 * Supplies a CourseService on demand. get() resolves an OkHttp client and a Gson converter from
 * their providers and passes them to CourseModule.provideCourseService, which builds a Retrofit
 * and creates the service from it. A null result is rejected.
 */
package com.draremex.academy.course.di;

import com.draremex.academy.course.api.CourseService;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CourseModule_ProvideCourseServiceFactory implements Factory<CourseService> {
  private final CourseModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This provider gives the converter that Retrofit uses to turn response bodies into objects.
   */
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public CourseModule_ProvideCourseServiceFactory(CourseModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * Because the module builds a new Retrofit on every call, every get() returns a distinct service
   * object.
   */
  @Override
  public CourseService get() {
    return provideInstance(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static CourseService provideInstance(CourseModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // The client is fetched before the converter, and both are fetched at call time rather than
    // when the factory is created.
    return proxyProvideCourseService(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static CourseModule_ProvideCourseServiceFactory create(CourseModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new CourseModule_ProvideCourseServiceFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static CourseService proxyProvideCourseService(CourseModule instance,
      OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCourseService(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
