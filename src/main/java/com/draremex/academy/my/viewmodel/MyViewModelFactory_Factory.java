/*
 * Implements Dagger's Factory for MyViewModelFactory. It holds providers for the repository and
 * the IO coroutine scope and asks them for values on every get(), so each call builds a new
 * MyViewModelFactory from what the providers return at that moment. The static create wraps
 * providers in this factory. provideInstance builds from providers directly, and
 * newMyViewModelFactory builds from values already resolved.
 */
package com.draremex.academy.my.viewmodel;

import com.draremex.academy.my.repository.MyRepository;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyViewModelFactory_Factory implements Factory<MyViewModelFactory> {
    private final Provider<MyRepository> myRepositoryProvider;

    private final Provider<CoroutineScope> ioCoroutineScropeIoProvider;

    public MyViewModelFactory_Factory(Provider<MyRepository> myRepositoryProvider,
                                      Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        this.myRepositoryProvider = myRepositoryProvider;
        this.ioCoroutineScropeIoProvider = ioCoroutineScropeIoProvider;
    }

    @Override
    public MyViewModelFactory get() {
        // Delegates to provideInstance so both paths resolve the providers in the same order,
        // repository first.
        return provideInstance(myRepositoryProvider, ioCoroutineScropeIoProvider);
    }

    public static MyViewModelFactory provideInstance(Provider<MyRepository> myRepositoryProvider,
                                                     Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        return new MyViewModelFactory(myRepositoryProvider.get(), ioCoroutineScropeIoProvider.get());
    }

    public static MyViewModelFactory_Factory create(Provider<MyRepository> myRepositoryProvider,
                                                    Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        return new MyViewModelFactory_Factory(myRepositoryProvider, ioCoroutineScropeIoProvider);
    }

    public static MyViewModelFactory newMyViewModelFactory(MyRepository myRepository, CoroutineScope ioCoroutineScropeIo) {
        return new MyViewModelFactory(myRepository, ioCoroutineScropeIo);
    }
}
