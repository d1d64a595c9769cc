/*
 * Ties StudyTipsActivity to an injector subcomponent whose builder takes the activity instance and
 * builds an AndroidInjector for it.
 */
package com.draremex.academy.course.di;

import android.app.Activity;

import com.draremex.academy.course.ui.StudyTipsActivity;

import dagger.android.AndroidInjector;

public abstract class CourseActivityModule_ContributeStudyTipsActivity {
  private CourseActivityModule_ContributeStudyTipsActivity() {}

  /**
   * Because AndroidInjector.Builder implements the Factory interface, the builder serves as the
   * activity's injector factory.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StudyTipsActivitySubcomponent.Builder builder);

  public interface StudyTipsActivitySubcomponent extends AndroidInjector<StudyTipsActivity> {
    public abstract class Builder extends AndroidInjector.Builder<StudyTipsActivity> {
    }
  }
}
