/*
 * Ties StudyTipsFragment to an injector subcomponent whose builder receives the androidx fragment
 * instance and then builds an AndroidInjector for it.
 */
package com.draremex.academy.course.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.StudyTipsFragment;

import dagger.android.AndroidInjector;

public abstract class CourseFragmentBuildersModule_ContrubuteStudyTipsFragment {
  private CourseFragmentBuildersModule_ContrubuteStudyTipsFragment() {}

  /**
   * The builder can be bound as the injector factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(StudyTipsFragmentSubcomponent.Builder builder);

  public interface StudyTipsFragmentSubcomponent extends AndroidInjector<StudyTipsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<StudyTipsFragment> {
    }
  }
}
