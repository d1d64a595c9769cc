/*
 * Exposes CourseViewModel as a plain ViewModel, tagged by ViewModelKey with CourseViewModel.class
 * as the key for looking it up.
 */
package com.draremex.academy.course.di;

import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.di.ViewModelKey;
import com.draremex.academy.course.viewmodels.CourseViewModel;

public abstract class CourseViewModelModule {

    @ViewModelKey(CourseViewModel.class)
    public abstract ViewModel bindCourseViewModel(CourseViewModel courseViewModel);
}
