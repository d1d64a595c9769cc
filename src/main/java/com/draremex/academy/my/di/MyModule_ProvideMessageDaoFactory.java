/*
 * Supplies MessageDao to Dagger by calling MyModule.provideMessageDao with the Application from
 * its provider. get() goes through provideInstance, which asks the provider each time, and then
 * proxyProvideMessageDao, which rejects a null result.
 */
package com.draremex.academy.my.di;

import android.app.Application;

import com.draremex.academy.my.db.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final MyModule module;

  private final Provider<Application> applicationProvider;

  public MyModule_ProvideMessageDaoFactory(MyModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static MessageDao provideInstance(MyModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched on every call, so each get() runs the module method again rather
    // than reusing a stored DAO.
    return proxyProvideMessageDao(module, applicationProvider.get());
  }

  public static MyModule_ProvideMessageDaoFactory create(MyModule module,
      Provider<Application> applicationProvider) {
    return new MyModule_ProvideMessageDaoFactory(module, applicationProvider);
  }

  public static MessageDao proxyProvideMessageDao(MyModule instance, Application application) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideMessageDao returns null.
    return Preconditions.checkNotNull(instance.provideMessageDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
