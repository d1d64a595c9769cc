/*
 * Declares typed handles for the views of the item_course_content layout and a slot for its
 * CourseModule, plus static factories that inflate or bind that layout through DataBindingUtil.
 * The constructor only stores the views it is given; subclasses supply setCourseModule and the
 * logic that writes to those views.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.draremex.academy.course.vo.CourseModule;
import com.draremex.academy.view.CircleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCourseContentBinding extends ViewDataBinding {
    public final CircleImageView civHead1;
    public final CircleImageView civHead2;
    public final CircleImageView civHead3;
    public final LinearLayout llHeader1;
    public final LinearLayout llHeader2;
    public final LinearLayout llHeader3;
    public final ProgressBar pbProgress;
    public final RelativeLayout rlPart1;
    public final RelativeLayout rlPart2;
    public final RelativeLayout rlPart3;
    public final RelativeLayout rlPart4;
    public final RelativeLayout rlProgress;
    public final TextView tvContinueStudy;
    public final TextView tvCount;
    public final TextView tvNew;
    public final TextView tvNewOther;
    public final TextView tvTeacher1;
    public final TextView tvTeacher2;
    public final TextView tvTeacher3;
    public final TextView tvVideoType;
    /**
     * Written by subclasses in setCourseModule and returned unchanged by getCourseModule; it is
     * null until a module is set.
     */
    protected CourseModule mCourseModule;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields to track.
     * The views arrive already located by the subclass and are stored without null checks.
     */
    protected ItemCourseContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircleImageView civHead1
        , CircleImageView civHead2
        , CircleImageView civHead3
        , LinearLayout llHeader1
        , LinearLayout llHeader2
        , LinearLayout llHeader3
        , ProgressBar pbProgress
        , RelativeLayout rlPart1
        , RelativeLayout rlPart2
        , RelativeLayout rlPart3
        , RelativeLayout rlPart4
        , RelativeLayout rlProgress
        , TextView tvContinueStudy
        , TextView tvCount
        , TextView tvNew
        , TextView tvNewOther
        , TextView tvTeacher1
        , TextView tvTeacher2
        , TextView tvTeacher3
        , TextView tvVideoType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.civHead1 = civHead1;
        this.civHead2 = civHead2;
        this.civHead3 = civHead3;
        this.llHeader1 = llHeader1;
        this.llHeader2 = llHeader2;
        this.llHeader3 = llHeader3;
        this.pbProgress = pbProgress;
        this.rlPart1 = rlPart1;
        this.rlPart2 = rlPart2;
        this.rlPart3 = rlPart3;
        this.rlPart4 = rlPart4;
        this.rlProgress = rlProgress;
        this.tvContinueStudy = tvContinueStudy;
        this.tvCount = tvCount;
        this.tvNew = tvNew;
        this.tvNewOther = tvNewOther;
        this.tvTeacher1 = tvTeacher1;
        this.tvTeacher2 = tvTeacher2;
        this.tvTeacher3 = tvTeacher3;
        this.tvVideoType = tvVideoType;
    }
    public abstract void setCourseModule(CourseModule courseModule);
    public CourseModule getCourseModule() {
        return mCourseModule;
    }

    /**
     * With no component given, the default DataBindingComponent is used. The cast throws
     * ClassCastException if the binding created for this layout is not an
     * ItemCourseContentBinding.
     */
    public static ItemCourseContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout params, and the new view is added to it only when attachToRoot is
     * true.
     */
    public static ItemCourseContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCourseContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_content, root, attachToRoot, bindingComponent);
    }
    public static ItemCourseContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, so layout params that a parent would supply are
     * not applied to the root view.
     */
    public static ItemCourseContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ItemCourseContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_content, null, false, bindingComponent);
    }
    public static ItemCourseContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from item_course_content, this finds the binding already
     * attached to it or creates one.
     */
    public static ItemCourseContentBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ItemCourseContentBinding)bind(bindingComponent, view, R.layout.item_course_content);
    }
}
