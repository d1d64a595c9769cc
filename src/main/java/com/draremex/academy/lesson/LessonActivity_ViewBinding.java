/*
 * Connects LessonActivity's annotated view fields to views found under a root view, and sends
 * clicks on iv_more to subjectChoose through a debouncing listener. unbind undoes this: it nulls
 * every bound field and the click listener, then hands over to the base binding; a second call
 * throws.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.FixViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.R;

public class LessonActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private LessonActivity target;

  private View ivMoreView;

  public LessonActivity_ViewBinding(LessonActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LessonActivity_ViewBinding(final LessonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.micTab = Utils.findRequiredViewAsType(source, R.id.mic_tab, "field 'micTab'", MagicIndicator.class);
    // Each required lookup fails with the given description when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'subjectChoose'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Kept only so unbind can remove the click listener.
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subjectChoose();
      }
    });
    target.rlTb = Utils.findRequiredView(source, R.id.rl_tb, "field 'rlTb'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LessonActivity target = this.target;
    // Because target is cleared first, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micTab = null;
    target.ivMore = null;
    target.rlTb = null;
    target.vp = null;
    target.back = null;
    target.tvTitle = null;
    target.rlTitle = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    super.unbind();
  }
}
