/*
 * Ties CourseFragment, an androidx Fragment, to an injector subcomponent whose builder takes the
 * fragment instance and builds an AndroidInjector for it.
 */
package com.draremex.academy.course.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.CourseFragment;

import dagger.android.AndroidInjector;

public abstract class CourseFragmentBuildersModule_ContributeCourseFragment {
  private CourseFragmentBuildersModule_ContributeCourseFragment() {}

  /**
   * The wildcard is bounded by androidx Fragment, and the builder works as the Factory because
   * AndroidInjector.Builder implements it.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CourseFragmentSubcomponent.Builder builder);

  public interface CourseFragmentSubcomponent extends AndroidInjector<CourseFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CourseFragment> {
    }
  }
}
