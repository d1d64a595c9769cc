/*
 * Injects the single view-model factory field of a StudyTipsFragment from one provider, fetched on
 * each injectMembers call. The field is typed as the general ViewModelProvider.Factory, not a
 * concrete factory class.
 */
package com.draremex.academy.course.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of StudyTipsFragment, each from its own provider (the form Dagger generates).
 */
public final class StudyTipsFragment_MembersInjector implements MembersInjector<StudyTipsFragment> {
  private final Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider;

  public StudyTipsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider) {
    this.courseViewModelFactoryProvider = courseViewModelFactoryProvider;
  }

  public static MembersInjector<StudyTipsFragment> create(
      Provider<ViewModelProvider.Factory> courseViewModelFactoryProvider) {
    return new StudyTipsFragment_MembersInjector(courseViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StudyTipsFragment instance) {
    // Unlike the two activity injectors, no fragment injector is set here, only the factory.
    injectCourseViewModelFactory(instance, courseViewModelFactoryProvider.get());
  }

  public static void injectCourseViewModelFactory(StudyTipsFragment instance, ViewModelProvider.Factory courseViewModelFactory) {
    // Direct field write, so the fragment's field must not be private.
    instance.courseViewModelFactory = courseViewModelFactory;
  }
}
