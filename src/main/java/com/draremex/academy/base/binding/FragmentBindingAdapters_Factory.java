/*
 * Dagger factory for FragmentBindingAdapters: it stores a Fragment provider and builds a new
 * adapters object from it on request.
 */
package com.draremex.academy.base.binding;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentBindingAdapters_Factory implements Factory<FragmentBindingAdapters> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentBindingAdapters_Factory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FragmentBindingAdapters get() {
        // Each call asks the provider for a fragment and builds a fresh instance; nothing is
        // cached here.
        return provideInstance(fragmentProvider);
    }

    public static FragmentBindingAdapters provideInstance(Provider<Fragment> fragmentProvider) {
        return new FragmentBindingAdapters(fragmentProvider.get());
    }

    public static FragmentBindingAdapters_Factory create(Provider<Fragment> fragmentProvider) {
        return new FragmentBindingAdapters_Factory(fragmentProvider);
    }

    /**
     * Builds directly from a given fragment without any provider.
     */
    public static FragmentBindingAdapters newFragmentBindingAdapters(Fragment fragment) {
        return new FragmentBindingAdapters(fragment);
    }
}
