/*
 * Data-binding component that wraps a fragment in one FragmentBindingAdapters, made at
 * construction, and hands it out.
 */
package com.draremex.academy.base.binding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

public final class FragmentDataBindingComponent implements DataBindingComponent {
    private final FragmentBindingAdapters adapter;

    public FragmentDataBindingComponent(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.adapter = new FragmentBindingAdapters(fragment);
    }

    public final FragmentBindingAdapters getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the same object as getAdapter; data binding looks adapter instances up through this
     * getter.
     */
    public FragmentBindingAdapters getFragmentBindingAdapters() {
        return this.adapter;
    }
}
