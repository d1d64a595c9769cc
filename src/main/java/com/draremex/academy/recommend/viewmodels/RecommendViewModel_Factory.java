/*
 * Builds RecommendViewModel instances for Dagger from two Providers, one for the repository and
 * one for the IO coroutine scope. create wraps the providers in a factory. Each call to get
 * resolves both providers again and constructs a new ViewModel. newRecommendViewModel takes
 * ready-made dependencies and skips the providers.
 */
package com.draremex.academy.recommend.viewmodels;

import com.draremex.academy.recommend.repository.RecommendRepository;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendViewModel_Factory implements Factory<RecommendViewModel> {
    private final Provider<RecommendRepository> recommendRepositoryProvider;
    private final Provider<CoroutineScope> ioCoroutineScropeIoProvider;
    
    public RecommendViewModel_Factory(final Provider<RecommendRepository> recommendRepositoryProvider, final Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        super();
        this.recommendRepositoryProvider = recommendRepositoryProvider;
        this.ioCoroutineScropeIoProvider = ioCoroutineScropeIoProvider;
    }
    
    @Override
    public RecommendViewModel get() {
        // Each call yields a new ViewModel, so every call also triggers the constructor's
        // repository queries.
        return provideInstance(this.recommendRepositoryProvider, this.ioCoroutineScropeIoProvider);
    }
    
    public static RecommendViewModel provideInstance(final Provider<RecommendRepository> recommendRepositoryProvider, final Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        // Whether Provider.get returns a shared or a fresh dependency depends on how that binding
        // is scoped.
        return new RecommendViewModel(recommendRepositoryProvider.get(), ioCoroutineScropeIoProvider.get());
    }
    
    public static RecommendViewModel_Factory create(final Provider<RecommendRepository> recommendRepositoryProvider, final Provider<CoroutineScope> ioCoroutineScropeIoProvider) {
        return new RecommendViewModel_Factory(recommendRepositoryProvider, ioCoroutineScropeIoProvider);
    }
    
    /**
     * Lets callers that already hold both dependencies build the ViewModel directly.
     */
    public static RecommendViewModel newRecommendViewModel(final RecommendRepository recommendRepository, final CoroutineScope ioCoroutineScrope) {
        return new RecommendViewModel(recommendRepository, ioCoroutineScrope);
    }
}
