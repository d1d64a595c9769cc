/*
 * Ties CourseSuggestionItemFragment to its own injector subcomponent, whose builder takes the
 * androidx fragment instance and builds the AndroidInjector that fills it.
 */
package com.draremex.academy.course.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.CourseSuggestionItemFragment;

import dagger.android.AndroidInjector;

public abstract class CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment {
  private CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment() {}

  /**
   * The builder serves as the Factory here, because AndroidInjector.Builder implements create by
   * seeding the instance and then building.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CourseSuggestionItemFragmentSubcomponent.Builder builder);

  public interface CourseSuggestionItemFragmentSubcomponent extends AndroidInjector<CourseSuggestionItemFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CourseSuggestionItemFragment> {
    }
  }
}
