/*
 * Ties RecommendFragment to its own injector. The nested subcomponent extends AndroidInjector for
 * that fragment, and bindAndroidInjectorFactory exposes the subcomponent's Builder as the injector
 * factory for an androidx Fragment.
 */
package com.draremex.academy.recommend.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.recommend.ui.RecommendFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for RecommendFragment; the private constructor blocks instantiation.
 */
public abstract class RecommendFragmentBuildersModule_ContributeRecommendFragment {
  private RecommendFragmentBuildersModule_ContributeRecommendFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RecommendFragmentSubcomponent.Builder builder);

  public interface RecommendFragmentSubcomponent extends AndroidInjector<RecommendFragment> {
    /**
     * The Builder receives the fragment instance and builds the subcomponent that injects it.
     */
    abstract class Builder extends AndroidInjector.Builder<RecommendFragment> {}
  }
}
