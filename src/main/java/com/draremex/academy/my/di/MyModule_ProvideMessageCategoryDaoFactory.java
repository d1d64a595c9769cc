/*
 * Supplies MessageCatgoryDao to Dagger by calling MyModule.provideMessageCategoryDao with the
 * Application from its provider. get() goes through provideInstance, which asks the provider each
 * time, and then proxyProvideMessageCategoryDao, which rejects a null result.
 */
package com.draremex.academy.my.di;

import android.app.Application;

import com.draremex.academy.my.db.MessageCatgoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyModule_ProvideMessageCategoryDaoFactory implements Factory<MessageCatgoryDao> {
  private final MyModule module;

  private final Provider<Application> applicationProvider;

  public MyModule_ProvideMessageCategoryDaoFactory(MyModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageCatgoryDao get() {
    return provideInstance(module, applicationProvider);
  }

  public static MessageCatgoryDao provideInstance(MyModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched on every call, so each get() runs the module method again rather
    // than reusing a stored DAO.
    return proxyProvideMessageCategoryDao(module, applicationProvider.get());
  }

  public static MyModule_ProvideMessageCategoryDaoFactory create(MyModule module,
      Provider<Application> applicationProvider) {
    return new MyModule_ProvideMessageCategoryDaoFactory(module, applicationProvider);
  }

  public static MessageCatgoryDao proxyProvideMessageCategoryDao(MyModule instance,
      Application application) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideMessageCategoryDao returns null.
    return Preconditions.checkNotNull(instance.provideMessageCategoryDao(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
