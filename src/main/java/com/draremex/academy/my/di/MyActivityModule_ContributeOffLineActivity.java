/*
 * Supplies dagger.android injection for OffLineActivity through a subcomponent whose Builder
 * creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import android.app.Activity;

import com.draremex.academy.my.ui.OffLineActivity;

import dagger.android.AndroidInjector;

public abstract class MyActivityModule_ContributeOffLineActivity {
  private MyActivityModule_ContributeOffLineActivity() {}

  /**
   * Exposes the Builder as an injector factory for any Activity subtype, filed with the other
   * activity injectors.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(OffLineActivitySubcomponent.Builder builder);

  public interface OffLineActivitySubcomponent extends AndroidInjector<OffLineActivity> {
    abstract class Builder extends AndroidInjector.Builder<OffLineActivity> {}
  }
}
