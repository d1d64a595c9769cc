/*
 * Ties GoodsChangeActivity to its own injector subcomponent, whose builder takes the activity
 * instance and produces an AndroidInjector for it.
 */
package com.draremex.academy.course.di;

import android.app.Activity;

import com.draremex.academy.course.ui.GoodsChangeActivity;

import dagger.android.AndroidInjector;

public abstract class CourseActivityModule_ContributeGoodsChangeActivity {
  private CourseActivityModule_ContributeGoodsChangeActivity() {}

  /**
   * An AndroidInjector.Builder is itself an AndroidInjector.Factory, so the builder can stand in
   * as the injector factory for this activity.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(GoodsChangeActivitySubcomponent.Builder builder);

  public interface GoodsChangeActivitySubcomponent extends AndroidInjector<GoodsChangeActivity> {
    public abstract class Builder extends AndroidInjector.Builder<GoodsChangeActivity> {
    }
  }
}
