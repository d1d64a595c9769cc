/*
 * Ties RecommendActivity to its own injector. The nested subcomponent extends AndroidInjector for
 * that activity, and bindAndroidInjectorFactory exposes the subcomponent's Builder as the injector
 * factory for an Activity.
 */
package com.draremex.academy.recommend.di;

import android.app.Activity;

import com.draremex.academy.recommend.RecommendActivity;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for RecommendActivity; the private constructor blocks instantiation.
 */
public abstract class RecommendActivityModule_ContributeRecommendActivity {
  private RecommendActivityModule_ContributeRecommendActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RecommendActivitySubcomponent.Builder builder);

  public interface RecommendActivitySubcomponent extends AndroidInjector<RecommendActivity> {
    /**
     * The Builder receives the activity instance and builds the subcomponent that injects it.
     */
    abstract class Builder extends AndroidInjector.Builder<RecommendActivity> {}
  }
}
