/*
 * Builds MessagePageDataSourceFactory instances for dependency injection from providers of the
 * remote source, coroutine scope and type id. get() and provideInstance() read each provider once
 * and build a new factory on every call. create() only stores the providers, and
 * newMessagePageDataSourceFactory() skips them when the values are already at hand.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.my.repository.MyRemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class MessagePageDataSourceFactory_Factory implements Factory<MessagePageDataSourceFactory> {
  private final Provider<MyRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Integer> typeIdProvider;

  public MessagePageDataSourceFactory_Factory(
      Provider<MyRemoteDataSource> remoteDataSourceProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Integer> typeIdProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.typeIdProvider = typeIdProvider;
  }

  @Override
  public MessagePageDataSourceFactory get() {
    return provideInstance(remoteDataSourceProvider, scopeProvider, typeIdProvider);
  }

  public static MessagePageDataSourceFactory provideInstance(
      Provider<MyRemoteDataSource> remoteDataSourceProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Integer> typeIdProvider) {
    // Providers are read left to right. A provider that returns a null Integer makes unboxing to
    // the int parameter throw NullPointerException, and the constructor rejects a null remote
    // source or scope.
    return new MessagePageDataSourceFactory(remoteDataSourceProvider.get(), scopeProvider.get(), typeIdProvider.get());
  }

  public static MessagePageDataSourceFactory_Factory create(
      Provider<MyRemoteDataSource> remoteDataSourceProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Integer> typeIdProvider) {
    return new MessagePageDataSourceFactory_Factory(remoteDataSourceProvider, scopeProvider, typeIdProvider);
  }

  public static MessagePageDataSourceFactory newMessagePageDataSourceFactory(
      MyRemoteDataSource remoteDataSource, CoroutineScope scope, int typeId) {
    return new MessagePageDataSourceFactory(remoteDataSource, scope, typeId);
  }
}
