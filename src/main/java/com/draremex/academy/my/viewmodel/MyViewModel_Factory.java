/*
 * Supplies MyViewModel to Dagger the same way MyViewModelFactory_Factory supplies factories. Each
 * get() pulls a repository and an IO scope from the held providers and builds a new MyViewModel.
 * create, provideInstance and newMyViewModel offer that same construction, from providers or from
 * ready values.
 */
package com.draremex.academy.my.viewmodel;

import com.draremex.academy.my.repository.MyRepository;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<MyRepository> myRepositoryProvider;

  private final Provider<CoroutineScope> ioCoroutineScropeIoProvider;

  public MyViewModel_Factory(Provider<MyRepository> myRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
    this.myRepositoryProvider = myRepositoryProvider;
    this.ioCoroutineScropeIoProvider = ioCoroutineScropeIoProvider;
  }

  @Override
  public MyViewModel get() {
    return provideInstance(myRepositoryProvider, ioCoroutineScropeIoProvider);
  }

  public static MyViewModel provideInstance(Provider<MyRepository> myRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
    // Builds a new MyViewModel on every call; this code keeps no instance between calls.
    return new MyViewModel(myRepositoryProvider.get(), ioCoroutineScropeIoProvider.get());
  }

  public static MyViewModel_Factory create(Provider<MyRepository> myRepositoryProvider,
      Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
    return new MyViewModel_Factory(myRepositoryProvider, ioCoroutineScropeIoProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold a repository and scope.
   */
  public static MyViewModel newMyViewModel(MyRepository myRepository,
      CoroutineScope ioCoroutineScropeIo) {
    return new MyViewModel(myRepository, ioCoroutineScropeIo);
  }
}
