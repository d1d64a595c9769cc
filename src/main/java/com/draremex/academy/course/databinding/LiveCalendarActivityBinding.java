/*
 * Declares the binding for the live calendar screen: sixteen public view references, one bindable
 * click handler of type LiveCalendarActivity.ViewOnClick, and static factories that inflate
 * live_calendar_activity or bind a view already built from it. The concrete binding fills the view
 * fields through the protected constructor. It also implements setViewOnClick, which wires the
 * handler into five views' click listeners. Factories without a component argument use
 * DataBindingUtil's default component and forward to the overload that takes one.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draremex.academy.course.R;
import com.draremex.academy.course.calendar.month.MonthCalendarView;
import com.draremex.academy.course.calendar.week.WeekCalendarView;
import com.draremex.academy.course.ui.LiveCalendarActivity;
import com.draremex.academy.course.views.CalendarLayout;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.custom.CustomRecycleView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LiveCalendarActivityBinding extends ViewDataBinding {
    /**
     * All view fields are final and assigned once. Their types must match the views in the layout,
     * or the casts in the concrete binding fail.
     */
    @NonNull
    public final BoldTextView btvCalendarTitle;
    @NonNull
    public final CalendarLayout clyContainer;
    @NonNull
    public final EmptyView evNoData;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCalendarBar;
    @NonNull
    public final ImageView ivCalendarDown;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final MonthCalendarView monthCalendar;
    @NonNull
    public final SwipeRefreshLayout pullRefresh;
    /**
     * rlTop is typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View rlTop;
    @NonNull
    public final CustomRecycleView rvCourseList;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvTodayPosition;
    @NonNull
    public final RelativeLayout viewBg;
    @NonNull
    public final WeekCalendarView weekCalendar;
    // variables
    @Bindable
    protected LiveCalendarActivity.ViewOnClick mViewOnClick;

    /**
     * Parameters follow the alphabetical order of the field names. The concrete binding passes
     * binding slots in exactly this order, so adding or renaming a view means updating both lists
     * together.
     */
    protected LiveCalendarActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull BoldTextView btvCalendarTitle
        , @NonNull CalendarLayout clyContainer
        , @NonNull EmptyView evNoData
        , @NonNull ImageView ivBack
        , @NonNull ImageView ivCalendarBar
        , @NonNull ImageView ivCalendarDown
        , @NonNull LinearLayout layoutContent
        , @NonNull RelativeLayout layoutTitle
        , @NonNull MonthCalendarView monthCalendar
        , @NonNull SwipeRefreshLayout pullRefresh
        , @NonNull View rlTop
        , @NonNull CustomRecycleView rvCourseList
        , @NonNull TextView tvFilter
        , @NonNull TextView tvTodayPosition
        , @NonNull RelativeLayout viewBg
        , @NonNull WeekCalendarView weekCalendar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btvCalendarTitle = btvCalendarTitle;
        this.clyContainer = clyContainer;
        this.evNoData = evNoData;
        this.ivBack = ivBack;
        this.ivCalendarBar = ivCalendarBar;
        this.ivCalendarDown = ivCalendarDown;
        this.layoutContent = layoutContent;
        this.layoutTitle = layoutTitle;
        this.monthCalendar = monthCalendar;
        this.pullRefresh = pullRefresh;
        this.rlTop = rlTop;
        this.rvCourseList = rvCourseList;
        this.tvFilter = tvFilter;
        this.tvTodayPosition = tvTodayPosition;
        this.viewBg = viewBg;
        this.weekCalendar = weekCalendar;
    }
    //getters 提供get方法
    @Nullable
    public LiveCalendarActivity.ViewOnClick getViewOnClick() {
        // Returns the stored handler and does not read back from the views' listeners.
        return mViewOnClick;
    }

    //setters 提供set方法
    public abstract void setViewOnClick(@Nullable LiveCalendarActivity.ViewOnClick ViewOnClick);


    @NonNull
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is returned detached because the parent is null and attach is false.
        return (LiveCalendarActivityBinding) DataBindingUtil.inflate(inflater, R.layout.live_calendar_activity, null, false, bindingComponent);
    }

    @NonNull
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot) {
        return inflate(inflater, root, attachAtToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachAtToRoot is true and root is non-null, the inflated layout is added to root.
        return (LiveCalendarActivityBinding) DataBindingUtil.inflate(inflater, R.layout.live_calendar_activity, root, attachAtToRoot, bindingComponent);
    }

    @NonNull
    public static LiveCalendarActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveCalendarActivityBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view tree built from live_calendar_activity; the cast assumes the
        // result is this binding type.
        return (LiveCalendarActivityBinding) bind(bindingComponent, root , R.layout.live_calendar_activity);
    }
}
