/*
 * Holds one fragment and loads images into views through Glide scoped to that fragment, for use as
 * a data-binding adapter instance.
 */
package com.draremex.academy.base.binding;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentBindingAdapters {
    private final Fragment fragment;

    public FragmentBindingAdapters(Fragment fragment) {
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }


    public final void bindImage(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        // Glide.with(fragment) ties the load to the fragment's lifecycle, and the crossfade fades
        // the loaded image in.
        Glide.with(this.fragment)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

}
