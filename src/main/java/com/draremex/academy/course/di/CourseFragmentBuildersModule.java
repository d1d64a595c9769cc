/*
 * Lists the course fragments that receive injection, one bodiless abstract method per fragment.
 * Each return type picks the fragment, and a CourseFragmentBuildersModule class holds the matching
 * subcomponent.
 */
package com.draremex.academy.course.di;

import com.draremex.academy.course.ui.CourseFragment;
import com.draremex.academy.course.ui.CourseItemFragment;
import com.draremex.academy.course.ui.CourseSuggestionItemFragment;
import com.draremex.academy.course.ui.StudyTipsFragment;

public abstract class CourseFragmentBuildersModule {

    public abstract CourseFragment contributeCourseFragment();

    /**
     * The holder for this fragment is
     * CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment, spelled the same way as
     * this method.
     */
    public abstract CourseSuggestionItemFragment contrubuteCourseSuggestionItemFragment();

    public abstract CourseItemFragment contributeCourseItemFragment();

    public abstract StudyTipsFragment contrubuteStudyTipsFragment();
}
