/*
 * Lists the course activities that take part in dependency injection, one bodiless abstract method
 * per activity. Each return type picks the activity, and a matching
 * CourseActivityModule_Contribute class holds that activity's injector subcomponent.
 */
package com.draremex.academy.course.di;

import com.draremex.academy.course.CourseActivity;
import com.draremex.academy.course.ui.GoodsChangeActivity;
import com.draremex.academy.course.ui.LiveCalendarActivity;
import com.draremex.academy.course.ui.SkuCategoryActivity;
import com.draremex.academy.course.ui.StudyTipsActivity;

/**
 * 然后负责将Activity 进行了注册依赖注入
 */
public abstract class CourseActivityModule {

    /**
     * Despite its name, this method returns CourseActivity; its subcomponent holder is
     * CourseActivityModule_ContributeMainActivity.
     */
    public abstract CourseActivity contributeMainActivity();

    public abstract LiveCalendarActivity contributeLiveCalendarActivity();

    public abstract GoodsChangeActivity contributeGoodsChangeActivity();

    public abstract SkuCategoryActivity contributeSkuCategoryActivity();

    public abstract StudyTipsActivity contributeStudyTipsActivity();
}
