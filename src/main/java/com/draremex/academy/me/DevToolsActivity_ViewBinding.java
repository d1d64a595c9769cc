/*
 * Binds the views of DevToolsActivity to its fields and sends their clicks and check changes to
 * its handler methods, using ButterKnife lookups against a root view. The constructor finds each
 * view by id and stores it in the activity's field where one exists. It also keeps a private
 * reference to every view that got a listener. unbind must run once, after construction: it clears
 * the activity's fields, detaches each listener through those kept references, and then lets the
 * base binding release its own part.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DevToolsActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private DevToolsActivity target;

  /**
   * Each of these view fields keeps a view that got a listener, so unbind can still remove that
   * listener after the activity's own field is nulled. Three of them (reset privacy, play, web
   * button) have no matching activity field at all.
   */
  private View viewChangeEnv;

  private View viewNetLog;

  private View viewChangeEnvLayout;

  private View viewLeakcanaryChecked;

  private View viewBlockcanaryChecked;

  private View viewBaseInfo;

  private View viewRecordDbUrl;

  private View viewDebugModeChecked;

  private View viewUploadFileBtn;

  private View viewBtnNotificationShow;

  private View viewResetPrivacyDialog;

  private View viewPlay;

  private View viewWebBtn;

  public DevToolsActivity_ViewBinding(DevToolsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DevToolsActivity_ViewBinding(final DevToolsActivity target, View source) {
    // The base binding attaches its own views from the same root before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout that lacks
    // any of these views fails at bind time rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.change_env, "field 'changeEnv' and method 'change_env'");
    // castView checks the view's type, and a mismatch fails with a message naming the field.
    target.changeEnv = Utils.castView(view, R.id.change_env, "field 'changeEnv'", TextView.class);
    viewChangeEnv = view;
    // DebouncingOnClickListener drops rapid repeated taps and passes the tapped view on to
    // doClick, which forwards it to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change_env(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_log, "field 'netLog' and method 'net_log'");
    target.netLog = Utils.castView(view, R.id.net_log, "field 'netLog'", TextView.class);
    viewNetLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.net_log(v);
      }
    });
    // This row layout and the text view above both call change_env, so a tap on either runs the
    // same handler.
    view = Utils.findRequiredView(source, R.id.change_env_layout, "field 'changeEnvLayout' and method 'change_env'");
    target.changeEnvLayout = Utils.castView(view, R.id.change_env_layout, "field 'changeEnvLayout'", RelativeLayout.class);
    viewChangeEnvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change_env(v);
      }
    });
    // netLogChecked gets no listener, so it is bound only as a field and needs nothing in unbind
    // beyond being nulled.
    target.netLogChecked = Utils.findRequiredViewAsType(source, R.id.net_log_checked, "field 'netLogChecked'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.leakcanary_checked, "field 'leakcanaryChecked' and method 'leakcanary_checked'");
    target.leakcanaryChecked = Utils.castView(view, R.id.leakcanary_checked, "field 'leakcanaryChecked'", CheckBox.class);
    // Check boxes get an OnCheckedChangeListener instead of a click listener, so the handler
    // receives the new checked state rather than the view. The cast to CompoundButton works
    // because CheckBox extends it.
    viewLeakcanaryChecked = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // Reports the change to the GrowingIO agent before the activity's handler runs.
          VdsAgent.onCheckedChanged(this,button,isChecked);
        target.leakcanary_checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.blockcanary_checked, "field 'blockcanaryChecked' and method 'blockcanary_checked'");
    target.blockcanaryChecked = Utils.castView(view, R.id.blockcanary_checked, "field 'blockcanaryChecked'", CheckBox.class);
    viewBlockcanaryChecked = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          VdsAgent.onCheckedChanged(this,button,isChecked);
        target.blockcanary_checked(isChecked);
      }
    });
    // Display-only views with no listener are found and type-checked in one step and stored only
    // in the activity.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_info, "field 'baseInfo' and method 'base_info'");
    target.baseInfo = Utils.castView(view, R.id.base_info, "field 'baseInfo'", RelativeLayout.class);
    viewBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.base_info(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_db_url, "field 'recordDbUrl' and method 'record_db_url'");
    target.recordDbUrl = Utils.castView(view, R.id.record_db_url, "field 'recordDbUrl'", RelativeLayout.class);
    viewRecordDbUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record_db_url(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_mode_checked, "field 'debugModeChecked' and method 'debug_mode_checked'");
    target.debugModeChecked = Utils.castView(view, R.id.debug_mode_checked, "field 'debugModeChecked'", CheckBox.class);
    viewDebugModeChecked = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          VdsAgent.onCheckedChanged(this,button,isChecked);
        target.debug_mode_checked(isChecked);
      }
    });
    target.blockcanary = Utils.findRequiredViewAsType(source, R.id.blockcanary, "field 'blockcanary'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.uploadFileEdit = Utils.findRequiredViewAsType(source, R.id.upload_file_edit, "field 'uploadFileEdit'", EditText.class);
    target.webEdit = Utils.findRequiredViewAsType(source, R.id.web_edit, "field 'webEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_file_btn, "field 'uploadFileBtn' and method 'upload_file_btn'");
    target.uploadFileBtn = Utils.castView(view, R.id.upload_file_btn, "field 'uploadFileBtn'", Button.class);
    viewUploadFileBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload_file_btn(v);
      }
    });
    target.etNotificationShow = Utils.findRequiredViewAsType(source, R.id.et_notification_show, "field 'etNotificationShow'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_notification_show, "field 'btnNotificationShow' and method 'btn_notification_show'");
    target.btnNotificationShow = Utils.castView(view, R.id.btn_notification_show, "field 'btnNotificationShow'", Button.class);
    viewBtnNotificationShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_notification_show(v);
      }
    });
    // These three views have handlers but no activity field, so only the private reference is
    // kept, and it exists for unbind.
    view = Utils.findRequiredView(source, R.id.rl_reset_privacy_dialog, "method 'updatePrivacy'");
    viewResetPrivacyDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePrivacy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "method 'play'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_btn, "method 'web_btn'");
    viewWebBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.web_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before any other cleanup. A second unbind call
    // therefore hits the null check and throws instead of touching the views again.
    DevToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field bound above, including those without listeners, so the activity
    // no longer holds its views after unbind.
    target.changeEnv = null;
    target.netLog = null;
    target.changeEnvLayout = null;
    target.netLogChecked = null;
    target.leakcanaryChecked = null;
    target.blockcanaryChecked = null;
    target.tvVersion = null;
    target.baseInfo = null;
    target.recordDbUrl = null;
    target.debugModeChecked = null;
    target.blockcanary = null;
    target.userId = null;
    target.uploadFileEdit = null;
    target.webEdit = null;
    target.uploadFileBtn = null;
    target.etNotificationShow = null;
    target.btnNotificationShow = null;

    // Detaches each listener through the kept references; check boxes need the CompoundButton cast
    // to reach setOnCheckedChangeListener. Each anonymous listener captures the target activity,
    // so one left attached would keep the activity reachable from its view.
    viewChangeEnv.setOnClickListener(null);
    viewChangeEnv = null;
    viewNetLog.setOnClickListener(null);
    viewNetLog = null;
    viewChangeEnvLayout.setOnClickListener(null);
    viewChangeEnvLayout = null;
    ((CompoundButton) viewLeakcanaryChecked).setOnCheckedChangeListener(null);
    viewLeakcanaryChecked = null;
    ((CompoundButton) viewBlockcanaryChecked).setOnCheckedChangeListener(null);
    viewBlockcanaryChecked = null;
    viewBaseInfo.setOnClickListener(null);
    viewBaseInfo = null;
    viewRecordDbUrl.setOnClickListener(null);
    viewRecordDbUrl = null;
    ((CompoundButton) viewDebugModeChecked).setOnCheckedChangeListener(null);
    viewDebugModeChecked = null;
    viewUploadFileBtn.setOnClickListener(null);
    viewUploadFileBtn = null;
    viewBtnNotificationShow.setOnClickListener(null);
    viewBtnNotificationShow = null;
    viewResetPrivacyDialog.setOnClickListener(null);
    viewResetPrivacyDialog = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewWebBtn.setOnClickListener(null);
    viewWebBtn = null;

    // The base binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
