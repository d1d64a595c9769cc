/*
 * Supplies MyRemoteDataSource instances to the dependency graph, each built around the MyService
 * the provider hands out at that moment. The static helpers build one with a provider or with a
 * ready service, and need no factory instance.
 */
package com.draremex.academy.my.repository;

import com.draremex.academy.my.api.MyService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a MyRemoteDataSource over the message service (the form Dagger generates for its injected
 * constructor).
 */
public final class MyRemoteDataSource_Factory implements Factory<MyRemoteDataSource> {
  private final Provider<MyService> messageServiceProvider;

  public MyRemoteDataSource_Factory(Provider<MyService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public MyRemoteDataSource get() {
    // Builds a new data source on every call and asks the provider for a service again each time,
    // so whether instances share a service depends on the provider.
    return provideInstance(messageServiceProvider);
  }

  public static MyRemoteDataSource provideInstance(Provider<MyService> messageServiceProvider) {
    return new MyRemoteDataSource(messageServiceProvider.get());
  }

  public static MyRemoteDataSource_Factory create(Provider<MyService> messageServiceProvider) {
    return new MyRemoteDataSource_Factory(messageServiceProvider);
  }

  public static MyRemoteDataSource newMyRemoteDataSource(MyService messageService) {
    return new MyRemoteDataSource(messageService);
  }
}
