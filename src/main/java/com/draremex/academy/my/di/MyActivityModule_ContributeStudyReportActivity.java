/*
 * Supplies dagger.android injection for StudyReportActivity through a subcomponent whose Builder
 * creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import android.app.Activity;

import com.draremex.academy.my.ui.StudyReportActivity;

import dagger.android.AndroidInjector;

public abstract class MyActivityModule_ContributeStudyReportActivity {
  private MyActivityModule_ContributeStudyReportActivity() {}

  /**
   * Exposes the Builder as an injector factory for any Activity subtype, so it is filed with the
   * other activity injectors.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StudyReportActivitySubcomponent.Builder builder);

  public interface StudyReportActivitySubcomponent extends AndroidInjector<StudyReportActivity> {
    abstract class Builder extends AndroidInjector.Builder<StudyReportActivity> {}
  }
}
