/*
 * Supplies MyRepository to Dagger from four dependency providers: the cache DAO, the message DAO,
 * the category DAO and the remote data source. get() passes the module and all four providers to
 * provideInstance, which resolves each provider and hands the values to proxyProvideMessageRepo;
 * that method calls MyModule.provideMessageRepo and rejects a null result. The static create and
 * proxy methods let other code build the factory or call the module without an instance of it.
 */
package com.draremex.academy.my.di;

import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.my.db.MessageCatgoryDao;
import com.draremex.academy.my.db.MessageDao;
import com.draremex.academy.my.repository.MyRemoteDataSource;
import com.draremex.academy.my.repository.MyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyModule_ProvideMessageRepoFactory implements Factory<MyRepository> {
  private final MyModule module;

  /**
   * Providers are held, not their values, so dependencies are resolved only when get() is called.
   */
  private final Provider<CacheDao> cacheDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<MessageCatgoryDao> messageCatgoryDaoProvider;

  private final Provider<MyRemoteDataSource> myRemoteDataSourceProvider;

  public MyModule_ProvideMessageRepoFactory(MyModule module,
      Provider<CacheDao> cacheDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<MessageCatgoryDao> messageCatgoryDaoProvider,
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider) {
    this.module = module;
    this.cacheDaoProvider = cacheDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.messageCatgoryDaoProvider = messageCatgoryDaoProvider;
    this.myRemoteDataSourceProvider = myRemoteDataSourceProvider;
  }

  @Override
  public MyRepository get() {
    return provideInstance(module, cacheDaoProvider, messageDaoProvider, messageCatgoryDaoProvider, myRemoteDataSourceProvider);
  }

  public static MyRepository provideInstance(MyModule module, Provider<CacheDao> cacheDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<MessageCatgoryDao> messageCatgoryDaoProvider,
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider) {
    // Java evaluates arguments left to right, so the cache DAO provider is asked first and the
    // remote data source last; every get() resolves all four again and, since provideMessageRepo
    // always calls new, returns a fresh MyRepository.
    return proxyProvideMessageRepo(module, cacheDaoProvider.get(), messageDaoProvider.get(), messageCatgoryDaoProvider.get(), myRemoteDataSourceProvider.get());
  }

  public static MyModule_ProvideMessageRepoFactory create(MyModule module,
      Provider<CacheDao> cacheDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<MessageCatgoryDao> messageCatgoryDaoProvider,
      Provider<MyRemoteDataSource> myRemoteDataSourceProvider) {
    // Takes the providers in the same order as the constructor; swapping the two DAO providers
    // would not compile because their types differ.
    return new MyModule_ProvideMessageRepoFactory(module, cacheDaoProvider, messageDaoProvider, messageCatgoryDaoProvider, myRemoteDataSourceProvider);
  }

  public static MyRepository proxyProvideMessageRepo(MyModule instance, CacheDao cacheDao,
      MessageDao messageDao, MessageCatgoryDao messageCatgoryDao,
      MyRemoteDataSource myRemoteDataSource) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideMessageRepo returns null.
    return Preconditions.checkNotNull(instance.provideMessageRepo(cacheDao, messageDao, messageCatgoryDao, myRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
