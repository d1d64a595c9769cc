/*
 * Ties BaseJetpackActivity to a nested injector subcomponent: bindAndroidInjectorFactory is
 * declared to take that subcomponent's Builder and give back an AndroidInjector.Factory for
 * Activity subtypes.
 */
package com.draremex.academy.base.di;

import android.app.Activity;

import com.draremex.academy.base.BaseJetpackActivity;

import dagger.android.AndroidInjector;

public abstract class BaseActivityModule_ContributeBaseActivity {
  private BaseActivityModule_ContributeBaseActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BaseJetpackActivitySubcomponent.Builder builder);

  /**
   * 子对象容器
   */
  public interface BaseJetpackActivitySubcomponent extends AndroidInjector<BaseJetpackActivity> {
    abstract class Builder extends AndroidInjector.Builder<BaseJetpackActivity> {}
  }
}
