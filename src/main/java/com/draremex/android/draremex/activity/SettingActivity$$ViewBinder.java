/*
 * Wires the settings screen's layout views to the target activity's fields and click handlers.
 * bind runs the parent binder, then looks up each required view by id from source through the
 * Finder. Five views are stored in fields, and eleven get a DebouncingOnClickListener that calls
 * the target method of the same name. unbind runs the parent's unbind and then clears the five
 * fields.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SettingActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.SettingActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  /**
   * Runs the parent binder first, so views declared for BaseTitleActivity are bound before this
   * class's own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is needed only until its field and
    // listener are set.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.iv_live_hint, "field 'ivLiveHint' and method 'iv_live_hint'");
    // castView converts the found View to the field's declared type and reports the id and field
    // name if the cast fails.
    target.ivLiveHint = finder.castView(view, R.id.iv_live_hint, "field 'ivLiveHint'");
    // The debouncing listener filters rapid repeat clicks, so a double tap calls the target method
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.iv_live_hint(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.bt_login(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_study_hint, "field 'iv_study_hint' and method 'iv_study_hint'");
    target.iv_study_hint = finder.castView(view, R.id.iv_study_hint, "field 'iv_study_hint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.iv_study_hint(v);
      }
    });
    // tv_qq is only stored for display text and gets no click handler.
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.rl_send_log_box, "field 'rl_send_log_box' and method 'rl_send_log_box'");
    target.rl_send_log_box = finder.castView(view, R.id.rl_send_log_box, "field 'rl_send_log_box'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_send_log_box(v);
      }
    });
    // From here on, views are looked up only to attach a click handler and are not kept in fields,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_change_psw, "method 'rl_change_psw'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_change_psw(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_study_hint, "method 'rl_study_hint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_study_hint(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_feedback, "method 'rl_user_feedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_user_feedback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'rl_about_us'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_about_us(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_phone, "method 'rl_customer_phone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_customer_phone(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cache_seeting, "method 'rl_cache_seeting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_cache_seeting(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message_hint, "method 'rl_message_hint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.rl_message_hint(v);
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivLiveHint = null;
    target.bt_login = null;
    target.iv_study_hint = null;
    target.tv_qq = null;
    target.rl_send_log_box = null;
  }
}
