/*
 * Dagger members injector that sets GoodsChangeActivity's factory field. injectMembers takes a
 * value from the provider on every call and hands it to the static injectFactory, which assigns
 * the field directly, so that field must stay non-private.
 */
package com.draremex.academy.course.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoodsChangeActivity_MembersInjector implements MembersInjector<GoodsChangeActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public GoodsChangeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GoodsChangeActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new GoodsChangeActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GoodsChangeActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GoodsChangeActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
