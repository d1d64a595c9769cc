/*
 * Binds MyViewModel as a ViewModel, tagged with its class through ViewModelKey.
 */
package com.draremex.academy.my.di;

import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.di.ViewModelKey;
import com.draremex.academy.my.viewmodel.MyViewModel;

public abstract class MyViewModelModule {

    @ViewModelKey(MyViewModel.class)
    public abstract ViewModel bindMessageViewModel(MyViewModel myViewModel);

}
