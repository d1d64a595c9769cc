/*
 * Ties SkuCategoryActivity to its own injector subcomponent, whose builder is seeded with the
 * activity before it builds the AndroidInjector.
 */
package com.draremex.academy.course.di;

import android.app.Activity;

import com.draremex.academy.course.ui.SkuCategoryActivity;

import dagger.android.AndroidInjector;

public abstract class CourseActivityModule_ContributeSkuCategoryActivity {
  private CourseActivityModule_ContributeSkuCategoryActivity() {}

  /**
   * The builder counts as the injector Factory, since AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SkuCategoryActivitySubcomponent.Builder builder);

  public interface SkuCategoryActivitySubcomponent extends AndroidInjector<SkuCategoryActivity> {
    public abstract class Builder extends AndroidInjector.Builder<SkuCategoryActivity> {
    }
  }
}
