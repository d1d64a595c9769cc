/*
 * Builds MessagePageDataSource instances for dependency injection from providers of the remote
 * source, coroutine scope and type id. Each get() reads every provider once and constructs a new
 * source, so a holder of this factory receives a distinct source per call. create() only stores
 * the providers, and newMessagePageDataSource() takes plain values.
 */
package com.draremex.academy.recommend.repository;

import com.draremex.academy.my.repository.MyRemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class MessagePageDataSource_Factory implements Factory<MessagePageDataSource> {
  private final Provider<MyRemoteDataSource> myRemoteDataSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Integer> typeIdProvider;

  public MessagePageDataSource_Factory(
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Integer> typeIdProvider) {
    this.myRemoteDataSourceProvider = myRemoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.typeIdProvider = typeIdProvider;
  }

  @Override
  public MessagePageDataSource get() {
    return provideInstance(myRemoteDataSourceProvider, scopeProvider, typeIdProvider);
  }

  public static MessagePageDataSource provideInstance(
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Integer> typeIdProvider) {
    // typeIdProvider.get() is unboxed into an int, so a provider that yields null throws
    // NullPointerException before any source is built.
    return new MessagePageDataSource(myRemoteDataSourceProvider.get(), scopeProvider.get(), typeIdProvider.get());
  }

  public static MessagePageDataSource_Factory create(
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Integer> typeIdProvider) {
    return new MessagePageDataSource_Factory(myRemoteDataSourceProvider, scopeProvider, typeIdProvider);
  }

  /**
   * Bypasses the providers entirely, and the arguments go straight to the constructor.
   */
  public static MessagePageDataSource newMessagePageDataSource(
      MyRemoteDataSource myRemoteDataSource, CoroutineScope scope, int typeId) {
    return new MessagePageDataSource(myRemoteDataSource, scope, typeId);
  }
}
