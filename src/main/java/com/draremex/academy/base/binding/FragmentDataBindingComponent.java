package com.draremex.academy.base.binding;

import androidx.fragment.app.Fragment;

import unnamed.dwd;
import unnamed.jk;

/**
 * Creates one FragmentBindingAdapters per component.
 */
public final class FragmentDataBindingComponent implements jk {
    private final FragmentBindingAdapters adapter;

    public FragmentDataBindingComponent(Fragment fragment) {
        dwd.c(fragment, "fragment");
        this.adapter = new FragmentBindingAdapters(fragment);
    }

    public final FragmentBindingAdapters getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the same instance as getAdapter.
     */
    public FragmentBindingAdapters getFragmentBindingAdapters() {
        return this.adapter;
    }
}
