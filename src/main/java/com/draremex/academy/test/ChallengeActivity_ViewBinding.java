/*
 * Connects ChallengeActivity's five @BindView fields to views in its layout when constructed, and
 * clears them again on unbind. Every lookup is required, so a missing id or a wrong view type
 * fails at bind time instead of leaving a null field.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChallengeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChallengeActivity target;

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    // With only the activity given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
    // The base binding runs first, so the inherited title-bar fields are set before the fields
    // below.
    super(target, source);

    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    target.tv_start_challenge = Utils.findRequiredViewAsType(source, R.id.tv_start_challenge, "field 'tv_start_challenge'", TextView.class);
    target.tv_my_data = Utils.findRequiredViewAsType(source, R.id.tv_my_data, "field 'tv_my_data'", TextView.class);
    target.tv_all_data = Utils.findRequiredViewAsType(source, R.id.tv_all_data, "field 'tv_all_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;
    target.tv_start_challenge = null;
    target.tv_my_data = null;
    target.tv_all_data = null;

    // Subclass fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
