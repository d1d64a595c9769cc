/*
 * Supplies the ViewModelProvider.Factory to a RecommendFragment. create wraps a Provider in an
 * injector, and injectMembers asks that provider for a factory and writes it straight into the
 * fragment's public field. This must run before the fragment's onCreateView, which reads the
 * factory through its checked getter.
 */
package com.draremex.academy.recommend.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements
        MembersInjector<RecommendFragment> {


    private final Provider<ViewModelProvider.Factory> userGoodViewModelFactoryProvider;

    public RecommendFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> userGoodViewModelFactoryProvider) {

        this.userGoodViewModelFactoryProvider = userGoodViewModelFactoryProvider;
    }

    public static MembersInjector<RecommendFragment> create(
            Provider<ViewModelProvider.Factory> factoryProvider) {

        return new RecommendFragment_MembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(RecommendFragment recommendFragment) {
        // get is called on every injection, so whether two fragments share one factory depends on
        // the provider.
        injectUserGoodViewModelFactory(recommendFragment, userGoodViewModelFactoryProvider.get());
    }

    public static void injectUserGoodViewModelFactory(RecommendFragment recommendFragment,
            ViewModelProvider.Factory factory) {

        // Assigns the field directly and skips the setter's null check.
        recommendFragment.userGoodViewModelFactory = factory;
    }

}
