/*
 * Connects ExamChallengeActivity's annotated fields to views found by id under a source view,
 * which defaults to the window's decor view. Both start buttons get debouncing click listeners
 * that call onViewClicked, and those views are kept so unbind can detach them. unbind nulls every
 * bound field and listener and throws if called a second time.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.R;

public class ExamChallengeActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ExamChallengeActivity target;

  private View startChallengeClickView;

  private View startChallenge2ClickView;

  public ExamChallengeActivity_ViewBinding(ExamChallengeActivity target) {
    // The decor view is the root, so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ExamChallengeActivity_ViewBinding(final ExamChallengeActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    // A required lookup fails with the quoted field description if the id is missing or the view
    // has a different type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_challenge, "field 'tv_start_challenge' and method 'onViewClicked'");
    target.tv_start_challenge = Utils.castView(view, R.id.tv_start_challenge, "field 'tv_start_challenge'", TextView.class);
    startChallengeClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open two exams.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_challenge2, "field 'tv_start_challenge2' and method 'onViewClicked'");
    target.tv_start_challenge2 = Utils.castView(view, R.id.tv_start_challenge2, "field 'tv_start_challenge2'", TextView.class);
    startChallenge2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutButtonStart = Utils.findRequiredViewAsType(source, R.id.layout_button_start, "field 'layoutButtonStart'", RelativeLayout.class);
    target.tv_my_data = Utils.findRequiredViewAsType(source, R.id.tv_my_data, "field 'tv_my_data'", BoldTextView.class);
    target.tv_all_data = Utils.findRequiredViewAsType(source, R.id.tv_all_data, "field 'tv_all_data'", BoldTextView.class);
    // The app bar is optional, so a layout without it leaves appBarLayout null instead of failing.
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ExamChallengeActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;
    target.tv_start_challenge = null;
    target.tv_start_challenge2 = null;
    target.layoutButtonStart = null;
    target.tv_my_data = null;
    target.tv_all_data = null;
    target.appBarLayout = null;

    // Listeners are removed so the buttons no longer reference the activity.
    startChallengeClickView.setOnClickListener(null);
    startChallengeClickView = null;
    startChallenge2ClickView.setOnClickListener(null);
    startChallenge2ClickView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
