/*
 * Ties CourseActivity to an injector subcomponent whose builder receives the activity instance and
 * builds an AndroidInjector for it.
 */
package com.draremex.academy.course.di;

import android.app.Activity;

import com.draremex.academy.course.CourseActivity;

import dagger.android.AndroidInjector;

public abstract class CourseActivityModule_ContributeMainActivity {
  private CourseActivityModule_ContributeMainActivity() {}

  /**
   * The builder doubles as the Factory, because AndroidInjector.Builder implements create by
   * seeding and then building.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CourseActivitySubcomponent.Builder builder);

  public interface CourseActivitySubcomponent extends AndroidInjector<CourseActivity> {
    public abstract class Builder extends AndroidInjector.Builder<CourseActivity> {
    }
  }
}
