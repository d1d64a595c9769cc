/*
 * Wires SetActivity's views and click handlers through ButterKnife. Six fields are assigned, and
 * six views get debounced click listeners that call the matching @OnClick method. The logout
 * button and developer-tools entry are both fields and click targets, so each is found once and
 * then cast. Every clicked view is kept so unbind can remove its listener before the base binding
 * cleans up.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SetActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private SetActivity target;

    /**
     * These click-target views are held only so unbind can detach their listeners.
     */
    private View btLoginView;

    private View devToolsView;

    private View txtChangePswView;

    private View rlNotifyView;

    private View rlAboutView;

    private View rlClearCacheView;

    public SetActivity_ViewBinding(SetActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        // The base binding handles its own views from the same root first.
        super(target, source);

        this.target = target;

        target.txtCachedSize = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'txtCachedSize'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.txtBackup = Utils.findRequiredViewAsType(source, R.id.txt_backup, "field 'txtBackup'", TextView.class);

        View view;

        // The description names both the field and the method so a missing-id error points at
        // both.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so a double tap does not open the logout dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.bt_login(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.dev_tools, "field 'devTools' and method 'dev_tools'");
        target.devTools = Utils.castView(view, R.id.dev_tools, "field 'devTools'", TextView.class);
        devToolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.dev_tools(v);
            }
        });
        // Bound only as a field; its click handler is set by SetActivity.initListener.
        target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);

        // Bound only for its click handler; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.txt_change_psw, "method 'txt_change_psw'");
        txtChangePswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.txt_change_psw(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_notify, "method 'notify_page'");
        rlNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.notify_page(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_about, "method 'txt_about_us'");
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.txt_about_us(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'rl_clear_cache'");
        rlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.rl_clear_cache(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of repeating the cleanup.
        this.target = null;

        target.txtCachedSize = null;
        target.tvVersion = null;
        target.txtBackup = null;
        target.btLogin = null;
        target.devTools = null;
        target.rlPrivacy = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        btLoginView.setOnClickListener(null);
        btLoginView = null;

        devToolsView.setOnClickListener(null);
        devToolsView = null;

        txtChangePswView.setOnClickListener(null);
        txtChangePswView = null;

        rlNotifyView.setOnClickListener(null);
        rlNotifyView = null;

        rlAboutView.setOnClickListener(null);
        rlAboutView = null;

        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;

        // The base binding clears its own views last.
        super.unbind();
    }
}
