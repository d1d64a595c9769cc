/*
 * Sets the view-model factory on a MyFragment after construction. The fragment reads that field in
 * onCreateView, so injection has to happen before the view is created. If the field is still null
 * then, the fragment never builds its view model, and the requests that need it return early.
 */
package com.draremex.academy.my.ui;

import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills MyFragment.myViewModelFactory, asking the provider once per injectMembers call.
 */
public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  public MyFragment_MembersInjector(Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  public static MembersInjector<MyFragment> create(Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    return new MyFragment_MembersInjector(myViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  public static void injectMyViewModelFactory(MyFragment instance, MyViewModelFactory myViewModelFactory) {
    // A plain field write, so the field has to stay visible to this class's package.
    instance.myViewModelFactory = myViewModelFactory;
  }
}
