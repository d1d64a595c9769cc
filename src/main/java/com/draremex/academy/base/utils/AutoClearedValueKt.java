/*
 * Gives a short way to create an AutoClearedValue tied to a given fragment.
 */
package com.draremex.academy.base.utils;

import androidx.fragment.app.Fragment;

public final class AutoClearedValueKt  {

    public static final<T> AutoClearedValue<T> autoCleared(Fragment fragment) {
        return new AutoClearedValue(fragment);


    }


}
