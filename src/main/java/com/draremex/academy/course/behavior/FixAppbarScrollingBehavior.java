/*
 * Keeps the content view's bottom padding equal to the app bar's total scroll range plus its
 * current top. Example: with a range of 300, the padding is 300 when top is 0, 180 at -120, and 0
 * when fully collapsed at -300. The padding and a relayout are applied only when that value
 * differs from the current one.
 */
package com.draremex.academy.course.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Desc 根据 AppBarLayout 的滚动范围调整内容视图的底部 padding
 */
public class FixAppbarScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
  /**
   * 依赖的 AppBarLayout
   */
  private AppBarLayout appBarLayout;

  public FixAppbarScrollingBehavior() {
    super();
  }

  public FixAppbarScrollingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    // Caches the first dependency; later calls use it even if a different view is passed in.
    if (appBarLayout == null) {
      // 初始化依赖的 AppBarLayout
      appBarLayout = (AppBarLayout) dependency;
    }
    boolean changed = super.onDependentViewChanged(parent, child, dependency);
    int paddingBottom = calculateBottomPadding(appBarLayout);
    boolean paddingChanged = paddingBottom != child.getPaddingBottom();
    /*padding 变动才执行下面的操作*/
    if (paddingChanged) {
      int paddingLeft = child.getPaddingLeft();
      int paddingTop = child.getPaddingTop();
      int paddingRight = child.getPaddingRight();
      child.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
      child.requestLayout();
    }
    // Reports a change when the superclass moved the child or when the padding changed.
    return changed || paddingChanged;
  }

  private int calculateBottomPadding(AppBarLayout appBarLayout) {
    return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
  }
}
