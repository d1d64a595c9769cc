/*
 * Sets OffLineActivity's two injected fields, asking each provider once per injectMembers call.
 * The activity hands the fragment injector out through supportFragmentInjector, so this has to run
 * before its fragments ask for it.
 */
package com.draremex.academy.my.ui;

import androidx.fragment.app.Fragment;

import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills OffLineActivity's fragment injector and view-model factory.
 */
public final class OffLineActivity_MembersInjector implements MembersInjector<OffLineActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  /**
   * Holds providers, not instances, so nothing is built until injectMembers runs.
   */
  public OffLineActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(OffLineActivity instance) {
    // The order of the two writes does not matter, because neither reads the other field.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      OffLineActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // The static forms let either field be set on its own without a provider.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMyViewModelFactory(OffLineActivity instance, MyViewModelFactory myViewModelFactory) {
    instance.myViewModelFactory = myViewModelFactory;
  }
}
