/*
 * Supplies MessageDb to Dagger by calling MyModule.provideDb with the Application from its
 * provider. get() goes through provideInstance, which asks the provider on each call, and then
 * proxyProvideDb, which rejects a null result.
 */
package com.draremex.academy.my.di;

import android.app.Application;

import com.draremex.academy.my.db.MessageDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyModule_ProvideDbFactory implements Factory<MessageDb> {
  private final MyModule module;

  private final Provider<Application> applicationProvider;

  public MyModule_ProvideDbFactory(MyModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageDb get() {
    return provideInstance(module, applicationProvider);
  }

  public static MessageDb provideInstance(MyModule module, Provider<Application> applicationProvider) {
    // The Application is fetched on every call; the factory holds only the module and the
    // provider.
    return proxyProvideDb(module, applicationProvider.get());
  }

  public static MyModule_ProvideDbFactory create(MyModule module,
      Provider<Application> applicationProvider) {
    return new MyModule_ProvideDbFactory(module, applicationProvider);
  }

  public static MessageDb proxyProvideDb(MyModule instance, Application application) {
    // Preconditions.checkNotNull throws NullPointerException with this message if provideDb
    // returns null.
    return Preconditions.checkNotNull(instance.provideDb(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
