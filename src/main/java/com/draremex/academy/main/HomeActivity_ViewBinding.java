/*
 * Binds HomeActivity's views from a root view. Each id is looked up as a required view, cast where
 * needed and stored in the activity's fields, and ten of these views get a debouncing click
 * listener. Every listener forwards to the activity's single onViewClicked method, which must tell
 * the views apart by id. The binding keeps its own references to those ten clickable views so
 * unbind can detach them. unbind then clears the activity fields, removes the listeners and
 * finally lets the base binding clean up; a second call throws.
 */
package com.draremex.academy.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HomeActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private HomeActivity target;

  /**
   * This and the other view* fields hold a clickable view only so unbind can remove its listener.
   * The two close/look buttons have no matching activity field at all.
   */
  private View viewTxtTabDiscover;

  private View viewTxtTabLesson;

  private View viewTxtTabLive;

  private View viewTxtTabExam;

  private View viewTxtTabMe;

  private View viewLayoutPay;

  private View viewImvClose;

  private View viewLayoutLuhai;

  private View viewIvCloseLuhai;

  private View viewTvLookLuhai;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The base binding binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails at once with this description string instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.txt_tab_discover, "field 'txtTabDiscover' and method 'onViewClicked'");
    target.txtTabDiscover = Utils.castView(view, R.id.txt_tab_discover, "field 'txtTabDiscover'", TextView.class);
    viewTxtTabDiscover = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_lesson, "field 'txtTablesson' and method 'onViewClicked'");
    target.txtTablesson = Utils.castView(view, R.id.txt_tab_lesson, "field 'txtTablesson'", TextView.class);
    viewTxtTabLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_live, "field 'txtTabLive' and method 'onViewClicked'");
    target.txtTabLive = Utils.castView(view, R.id.txt_tab_live, "field 'txtTabLive'", TextView.class);
    viewTxtTabLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_exam, "field 'txtTabExam' and method 'onViewClicked'");
    target.txtTabExam = Utils.castView(view, R.id.txt_tab_exam, "field 'txtTabExam'", TextView.class);
    viewTxtTabExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_me, "field 'txtTabMe' and method 'onViewClicked'");
    target.txtTabMe = Utils.castView(view, R.id.txt_tab_me, "field 'txtTabMe'", TextView.class);
    viewTxtTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound for display only and get no listeners.
    target.txtRedDot = Utils.findRequiredViewAsType(source, R.id.txt_red_dot, "field 'txtRedDot'", TextView.class);
    target.llTabMe = Utils.findRequiredViewAsType(source, R.id.ll_tab_me, "field 'llTabMe'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onViewClicked'");
    // Stored as a plain View because the activity field needs no specific type.
    target.layoutPay = view;
    viewLayoutPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutGoodName = Utils.findRequiredViewAsType(source, R.id.layout_good_name, "field 'layoutGoodName'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onViewClicked'");
    target.imvClose = Utils.castView(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
    viewImvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_luhai, "field 'luHaiLayout' and method 'onViewClicked'");
    target.luHaiLayout = view;
    viewLayoutLuhai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.luHaiIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead_luhai, "field 'luHaiIvHead'", ImageView.class);
    target.luHaiTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_luhai, "field 'luHaiTvTitle'", TextView.class);
    target.luHaiTvName = Utils.findRequiredViewAsType(source, R.id.tvName_luhai, "field 'luHaiTvName'", TextView.class);
    target.luHaiTvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName_luhai, "field 'luHaiTvClassName'", TextView.class);
    target.tabLottieDiscover = Utils.findRequiredViewAsType(source, R.id.tab_lottie_discover, "field 'tabLottieDiscover'", LottieAnimationView.class);
    target.tabLottieCourse = Utils.findRequiredViewAsType(source, R.id.tab_lottie_course, "field 'tabLottieCourse'", LottieAnimationView.class);
    target.tabLottieExam = Utils.findRequiredViewAsType(source, R.id.tab_lottie_exam, "field 'tabLottieExam'", LottieAnimationView.class);
    target.tabLottieMy = Utils.findRequiredViewAsType(source, R.id.tab_lottie_my, "field 'tabLottieMy'", LottieAnimationView.class);
    // Bound only as click targets, so no activity field receives these views.
    view = Utils.findRequiredView(source, R.id.ivClose_luhai, "method 'onViewClicked'");
    viewIvCloseLuhai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLook_luhai, "method 'onViewClicked'");
    viewTvLookLuhai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy and nulls the field first, so any later unbind call hits the check above.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabDiscover = null;
    target.txtTablesson = null;
    target.txtTabLive = null;
    target.txtTabExam = null;
    target.txtTabMe = null;
    target.txtRedDot = null;
    target.llTabMe = null;
    target.llTab = null;
    target.layoutPay = null;
    target.layoutGoodName = null;
    target.txtName = null;
    target.imvClose = null;
    target.luHaiLayout = null;
    target.luHaiIvHead = null;
    target.luHaiTvTitle = null;
    target.luHaiTvName = null;
    target.luHaiTvClassName = null;
    target.tabLottieDiscover = null;
    target.tabLottieCourse = null;
    target.tabLottieExam = null;
    target.tabLottieMy = null;

    // Listeners are removed so the views no longer reference this binding, and through it the
    // activity.
    viewTxtTabDiscover.setOnClickListener(null);
    viewTxtTabDiscover = null;
    viewTxtTabLesson.setOnClickListener(null);
    viewTxtTabLesson = null;
    viewTxtTabLive.setOnClickListener(null);
    viewTxtTabLive = null;
    viewTxtTabExam.setOnClickListener(null);
    viewTxtTabExam = null;
    viewTxtTabMe.setOnClickListener(null);
    viewTxtTabMe = null;
    viewLayoutPay.setOnClickListener(null);
    viewLayoutPay = null;
    viewImvClose.setOnClickListener(null);
    viewImvClose = null;
    viewLayoutLuhai.setOnClickListener(null);
    viewLayoutLuhai = null;
    viewIvCloseLuhai.setOnClickListener(null);
    viewIvCloseLuhai = null;
    viewTvLookLuhai.setOnClickListener(null);
    viewTvLookLuhai = null;

    // Runs last so the base binding clears its own fields after this class's fields are cleared.
    super.unbind();
  }
}
