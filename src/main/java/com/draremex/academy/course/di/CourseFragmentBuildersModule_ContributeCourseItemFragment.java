/*
 * Ties CourseItemFragment to an injector subcomponent whose builder is seeded with the androidx
 * fragment instance before it builds the AndroidInjector.
 */
package com.draremex.academy.course.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.CourseItemFragment;

import dagger.android.AndroidInjector;

public abstract class CourseFragmentBuildersModule_ContributeCourseItemFragment {
  private CourseFragmentBuildersModule_ContributeCourseItemFragment() {}

  /**
   * The builder is returned as the injector factory, since AndroidInjector.Builder implements
   * AndroidInjector.Factory for androidx Fragment types.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CourseItemFragmentSubcomponent.Builder builder);

  public interface CourseItemFragmentSubcomponent extends AndroidInjector<CourseItemFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CourseItemFragment> {
    }
  }
}
