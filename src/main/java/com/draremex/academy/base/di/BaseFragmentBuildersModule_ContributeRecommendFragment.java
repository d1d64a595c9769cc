/*
 * Ties BaseJetpackFragment to a nested injector subcomponent. bindAndroidInjectorFactory is
 * declared to take that subcomponent's Builder and give back an AndroidInjector.Factory typed on
 * androidx Fragment rather than on android.app.Activity.
 */
package com.draremex.academy.base.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.base.BaseJetpackFragment;

import dagger.android.AndroidInjector;

/**
 * 与 activity 注入相同
 */
public abstract class BaseFragmentBuildersModule_ContributeRecommendFragment {
  private BaseFragmentBuildersModule_ContributeRecommendFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseJetpackFragmentSubcomponent.Builder builder);


  /**
   * 注入器容器
   */
  public interface BaseJetpackFragmentSubcomponent extends AndroidInjector<BaseJetpackFragment> {
    abstract class Builder extends AndroidInjector.Builder<BaseJetpackFragment> {}
  }
}
