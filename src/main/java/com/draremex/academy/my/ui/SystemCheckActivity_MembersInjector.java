/*
 * Sets SystemCheckActivity's two injected fields, the fragment injector and the view-model
 * factory. Each comes from its provider at the moment injectMembers runs, and a second call
 * overwrites both. The create method only wraps the constructor. The static inject methods write
 * one field from a value the caller already has.
 */
package com.draremex.academy.my.ui;

import androidx.fragment.app.Fragment;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of SystemCheckActivity, each from its own provider (the form Dagger generates).
 */
public final class SystemCheckActivity_MembersInjector implements MembersInjector<SystemCheckActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  public SystemCheckActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  /**
   * Gives the same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SystemCheckActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    return new SystemCheckActivity_MembersInjector(dispatchingAndroidInjectorProvider, myViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SystemCheckActivity instance) {
    // Both providers are queried only now, so nothing is created for an activity that is never
    // injected.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(SystemCheckActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMyViewModelFactory(SystemCheckActivity instance, MyViewModelFactory myViewModelFactory) {
    instance.myViewModelFactory = myViewModelFactory;
  }
}
