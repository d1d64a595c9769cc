/*
 * Supplies dagger.android injection for MyFragment through a subcomponent whose Builder creates
 * its AndroidInjector.
 */
package com.draremex.academy.my.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.my.ui.MyFragment;

import dagger.android.AndroidInjector;

public abstract class MyFragmentBuildersModule_ContributeMyFragment {
  private MyFragmentBuildersModule_ContributeMyFragment() {}

  /**
   * Exposes the Builder as an injector factory for any androidx Fragment subtype, filed with
   * fragment injectors.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MyFragmentSubcomponent.Builder builder);

  public interface MyFragmentSubcomponent extends AndroidInjector<MyFragment> {
    abstract class Builder extends AndroidInjector.Builder<MyFragment> {}
  }
}
