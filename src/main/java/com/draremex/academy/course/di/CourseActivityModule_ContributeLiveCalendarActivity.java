/*
 * Ties LiveCalendarActivity to an injector subcomponent whose builder is seeded with the activity
 * and then builds the AndroidInjector that fills it.
 */
package com.draremex.academy.course.di;

import android.app.Activity;

import com.draremex.academy.course.ui.LiveCalendarActivity;

import dagger.android.AndroidInjector;

public abstract class CourseActivityModule_ContributeLiveCalendarActivity {
  private CourseActivityModule_ContributeLiveCalendarActivity() {}

  /**
   * The builder is returned as a Factory because AndroidInjector.Builder implements that interface
   * through create.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LiveCalendarActivitySubcomponent.Builder builder);

  public interface LiveCalendarActivitySubcomponent extends AndroidInjector<LiveCalendarActivity> {
    public abstract class Builder extends AndroidInjector.Builder<LiveCalendarActivity> {
    }
  }
}
