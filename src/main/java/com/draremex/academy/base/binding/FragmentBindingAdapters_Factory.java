package com.draremex.academy.base.binding;

import androidx.fragment.app.Fragment;

import unnamed.dcz;
import unnamed.dps;

/**
 * Builds FragmentBindingAdapters from a provided fragment.
 */
public final class FragmentBindingAdapters_Factory implements dcz<FragmentBindingAdapters> {
    private final dps<Fragment> fragmentProvider;

    public FragmentBindingAdapters_Factory(dps<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FragmentBindingAdapters get() {
        // No caching: each call asks the provider for the fragment and returns a new instance.
        return provideInstance(fragmentProvider);
    }

    public static FragmentBindingAdapters provideInstance(dps<Fragment> fragmentProvider) {
        return new FragmentBindingAdapters(fragmentProvider.get());
    }

    public static FragmentBindingAdapters_Factory create(dps<Fragment> fragmentProvider) {
        return new FragmentBindingAdapters_Factory(fragmentProvider);
    }

    /**
     * Builds directly from a fragment, without the provider.
     */
    public static FragmentBindingAdapters newFragmentBindingAdapters(Fragment fragment) {
        return new FragmentBindingAdapters(fragment);
    }
}
