/*
 * Lets a ViewModelProvider build MyViewModel with the repository and IO scope held by this
 * factory, since MyViewModel has no no-argument constructor.
 */
package com.draremex.academy.my.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draremex.academy.base.di.CoroutineScropeIO;
import com.draremex.academy.my.repository.MyRepository;

import kotlinx.coroutines.CoroutineScope;

public final class MyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final MyRepository myRepository;
    private final CoroutineScope ioCoroutineScropeIo;

    public MyViewModelFactory(MyRepository myRepository, @CoroutineScropeIO CoroutineScope ioCoroutineScropeIo) {
        this.myRepository = myRepository;
        this.ioCoroutineScropeIo = ioCoroutineScropeIo;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        MyViewModel model = new MyViewModel(myRepository, ioCoroutineScropeIo);
        return (T) model;
    }
}
