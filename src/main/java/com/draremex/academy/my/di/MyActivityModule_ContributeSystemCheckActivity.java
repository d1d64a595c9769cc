/*
 * Supplies dagger.android injection for SystemCheckActivity through a subcomponent whose Builder
 * creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import android.app.Activity;

import com.draremex.academy.my.ui.SystemCheckActivity;

import dagger.android.AndroidInjector;

public abstract class MyActivityModule_ContributeSystemCheckActivity {
  private MyActivityModule_ContributeSystemCheckActivity() {}

  /**
   * Exposes the Builder as an injector factory for any Activity subtype, so it is filed with the
   * other activity injectors.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SystemCheckActivitySubcomponent.Builder builder);

  public interface SystemCheckActivitySubcomponent extends AndroidInjector<SystemCheckActivity> {
    abstract class Builder extends AndroidInjector.Builder<SystemCheckActivity> {}
  }
}
