/*
 * Base binding for the item_course_list_content layout. It holds final references to the layout's
 * views plus the CourseModule in mData. Its static inflate and bind methods obtain a concrete
 * binding through DataBindingUtil; a subclass supplies the views and implements setData.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/**
 * The views are public final fields, so callers can reach them straight from the binding but
 * cannot replace them after construction.
 */
public abstract class ItemCourseListContentBinding extends ViewDataBinding {

    public final com.draremex.academy.view.CircleImageView civHead1;

    public final com.draremex.academy.view.CircleImageView civHead2;

    public final com.draremex.academy.view.CircleImageView civHead3;

    public final android.widget.ImageView ivPointType1;

    public final android.widget.ImageView ivPointType2;

    public final android.widget.ImageView ivTimelineType1;

    public final android.widget.ImageView ivTimelineType2;

    public final android.widget.ImageView ivTimelineType3;

    public final android.widget.LinearLayout llDate;

    public final android.widget.LinearLayout llFirst;

    public final android.widget.ProgressBar pbProgress;

    public final android.widget.RelativeLayout rlContent;

    public final android.widget.RelativeLayout rlHeadList;

    public final android.widget.RelativeLayout rlOverFirst;

    public final android.widget.TextView tvCourseName;

    public final android.widget.TextView tvProgress;

    public final android.widget.TextView tvTeacher;

    public final android.widget.TextView tvUpdateFlag;

    public final android.widget.TextView tvUpdateNum;

    public final android.widget.TextView tvVideoType;

    /**
     * This is protected so the concrete subclass can store the model in setData. getData returns
     * null until setData has been called.
     */
    protected com.draremex.academy.course.vo.CourseModule mData;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass may track. The view arguments must come in exactly this order, since each is
     * assigned to the field of the same name.
     */
    protected ItemCourseListContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.draremex.academy.view.CircleImageView civHead1
        , com.draremex.academy.view.CircleImageView civHead2
        , com.draremex.academy.view.CircleImageView civHead3
        , android.widget.ImageView ivPointType1
        , android.widget.ImageView ivPointType2
        , android.widget.ImageView ivTimelineType1
        , android.widget.ImageView ivTimelineType2
        , android.widget.ImageView ivTimelineType3
        , android.widget.LinearLayout llDate
        , android.widget.LinearLayout llFirst
        , android.widget.ProgressBar pbProgress
        , android.widget.RelativeLayout rlContent
        , android.widget.RelativeLayout rlHeadList
        , android.widget.RelativeLayout rlOverFirst
        , android.widget.TextView tvCourseName
        , android.widget.TextView tvProgress
        , android.widget.TextView tvTeacher
        , android.widget.TextView tvUpdateFlag
        , android.widget.TextView tvUpdateNum
        , android.widget.TextView tvVideoType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.civHead1 = civHead1;
        this.civHead2 = civHead2;
        this.civHead3 = civHead3;
        this.ivPointType1 = ivPointType1;
        this.ivPointType2 = ivPointType2;
        this.ivTimelineType1 = ivTimelineType1;
        this.ivTimelineType2 = ivTimelineType2;
        this.ivTimelineType3 = ivTimelineType3;
        this.llDate = llDate;
        this.llFirst = llFirst;
        this.pbProgress = pbProgress;
        this.rlContent = rlContent;
        this.rlHeadList = rlHeadList;
        this.rlOverFirst = rlOverFirst;
        this.tvCourseName = tvCourseName;
        this.tvProgress = tvProgress;
        this.tvTeacher = tvTeacher;
        this.tvUpdateFlag = tvUpdateFlag;
        this.tvUpdateNum = tvUpdateNum;
        this.tvVideoType = tvVideoType;
    }

    /**
     * This is abstract because storing the model and scheduling the rebind are left to the
     * concrete binding.
     */
    public abstract void setData(com.draremex.academy.course.vo.CourseModule Data);
    public com.draremex.academy.course.vo.CourseModule getData() {
        return mData;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true, the inflated layout is added
     * to root.
     */
    public static ItemCourseListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCourseListContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_list_content, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent given, LayoutInflater ignores the layout_ attributes of the layout's root
     * element, so the caller must supply layout params when adding the view.
     */
    public static ItemCourseListContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ItemCourseListContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_list_content, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from item_course_list_content, using the default
     * DataBindingComponent.
     */
    public static ItemCourseListContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells ViewDataBinding.bind which binding class to create for the view, and the
     * result is cast to this base type.
     */
    public static ItemCourseListContentBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ItemCourseListContentBinding)bind(bindingComponent, view, R.layout.item_course_list_content);
    }

}
