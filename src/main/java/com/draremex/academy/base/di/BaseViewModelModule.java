/*
 * Abstract method that maps a ViewModelFactory argument to a ViewModelProvider.Factory result.
 */
package com.draremex.academy.base.di;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelModule {

    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
