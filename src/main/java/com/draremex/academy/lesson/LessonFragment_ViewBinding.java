/*
 * Binds the lesson screen's views onto a LessonFragment's fields and routes taps on the more icon
 * to the fragment's subjectChoose method. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses this: it nulls every field, detaches the
 * click listener and then unbinds the base class. Each binding can be unbound only once, because a
 * second call finds target already null and throws.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.discover.BannerView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.EmptyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private LessonFragment target;

  /**
   * Keeps the more icon so unbind can still remove its click listener after target.ivMore has been
   * nulled.
   */
  private View viewIvMore;

  public LessonFragment_ViewBinding(final LessonFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BoldTextView.class);
    target.tvChangeGoods = Utils.findRequiredViewAsType(source, R.id.tv_change_goods, "field 'tvChangeGoods'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'subjectChoose'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    // A debouncing listener ignores repeat taps that come in quick succession, so subjectChoose is
    // not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subjectChoose();
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    // rlTb and lineview are bound as plain View, so no type cast is checked for them.
    target.rlTb = Utils.findRequiredView(source, R.id.rl_tb, "field 'rlTb'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rvAgreements = Utils.findRequiredViewAsType(source, R.id.rv_agreements, "field 'rvAgreements'", RecyclerView.class);
    target.llAgreements = Utils.findRequiredViewAsType(source, R.id.ll_agreements, "field 'llAgreements'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.expiredView = Utils.findRequiredViewAsType(source, R.id.expiredView, "field 'expiredView'", EmptyView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.lineview = Utils.findRequiredView(source, R.id.lineview, "field 'lineview'");
  }

  @Override
  public void unbind() {
    LessonFragment target = this.target;
    // This guard makes a second unbind fail instead of clearing a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.tvTitle = null;
    target.tvChangeGoods = null;
    target.ivMore = null;
    target.tvNew = null;
    target.rlTb = null;
    target.vp = null;
    target.rvAgreements = null;
    target.llAgreements = null;
    target.llBody = null;
    target.appBar = null;
    target.expiredView = null;
    target.bannerView = null;
    target.lineview = null;

    // The anonymous listener holds the fragment, so clearing it stops the view from keeping the
    // fragment alive.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
