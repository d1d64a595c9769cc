/*
 * Exposes the twenty views of the item_course_content3 layout as final fields and holds the
 * CourseModule they present. The views fall into repeated groups: three CircleImageView heads with
 * three LinearLayout headers and three teacher TextViews, four RelativeLayout parts, a ProgressBar
 * and further TextViews. A subclass supplies the located views through the protected constructor
 * and implements setCourseModule. The static inflate and bind methods create that subclass through
 * DataBindingUtil and cast it to this type.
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

public abstract class ItemCourseContent3Binding extends ViewDataBinding {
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

  public final TextView tvContinueStudy;

  public final TextView tvCount;

  public final TextView tvNew;

  public final TextView tvNewOther;

  public final TextView tvStageLine;

  public final TextView tvTeacher1;

  public final TextView tvTeacher2;

  public final TextView tvTeacher3;

  public final TextView tvVideoType;

  /**
   * Written through the subclass's setCourseModule, and null until that runs.
   */
  protected CourseModule mCourseModule;

  /**
   * Parameters follow the alphabetical order of the field names and must match the subclass's
   * arguments exactly. Several share a type (three CircleImageViews, three LinearLayouts, four
   * RelativeLayouts, nine TextViews), so a swapped argument would still compile and bind the wrong
   * view.
   */
  protected ItemCourseContent3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHead1, CircleImageView civHead2, CircleImageView civHead3,
      LinearLayout llHeader1, LinearLayout llHeader2, LinearLayout llHeader3,
      ProgressBar pbProgress, RelativeLayout rlPart1, RelativeLayout rlPart2,
      RelativeLayout rlPart3, RelativeLayout rlPart4, TextView tvContinueStudy, TextView tvCount,
      TextView tvNew, TextView tvNewOther, TextView tvStageLine, TextView tvTeacher1,
      TextView tvTeacher2, TextView tvTeacher3, TextView tvVideoType) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.tvContinueStudy = tvContinueStudy;
    this.tvCount = tvCount;
    this.tvNew = tvNew;
    this.tvNewOther = tvNewOther;
    this.tvStageLine = tvStageLine;
    this.tvTeacher1 = tvTeacher1;
    this.tvTeacher2 = tvTeacher2;
    this.tvTeacher3 = tvTeacher3;
    this.tvVideoType = tvVideoType;
  }

  /**
   * Abstract, so the concrete binding class defines how a new module is stored in mCourseModule
   * and applied to the views.
   */
  public abstract void setCourseModule(CourseModule courseModule);

  /**
   * Returns the stored reference itself, so changes made through it affect the bound module.
   */
  public CourseModule getCourseModule() {
    return mCourseModule;
  }

  public static ItemCourseContent3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCourseContent3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // With attachToRoot true the row is added to root at once. With false it stays detached but
    // takes root's layout parameters.
    return (ItemCourseContent3Binding) DataBindingUtil.inflate(inflater, R.layout.item_course_content3, root, attachToRoot, component);
  }

  public static ItemCourseContent3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCourseContent3Binding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // No parent, so the tree is built detached and without parent layout parameters.
    return (ItemCourseContent3Binding) DataBindingUtil.inflate(inflater, R.layout.item_course_content3, null, false, component);
  }

  public static ItemCourseContent3Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCourseContent3Binding bind(View view, DataBindingComponent component) {
    // The view must be the root of an item_course_content3 layout, because the cast relies on
    // that.
    return (ItemCourseContent3Binding)bind(component, view, R.layout.item_course_content3);
  }
}
