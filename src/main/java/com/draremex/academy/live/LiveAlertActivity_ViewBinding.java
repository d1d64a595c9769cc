/*
 * Binds the LiveAlertActivity layout to the activity's fields and routes taps on five views to its
 * onViewClicked. The constructor looks up each view by id in the root, casting where the field has
 * a concrete type. It keeps the clickable views in private fields because unbind needs them to
 * detach listeners. unbind may succeed only once: it nulls the activity's fields, removes every
 * listener it set, then lets the base binding clean up.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import unnamed.R;

public class LiveAlertActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private LiveAlertActivity target;

    /**
     * Held only so unbind can remove the click listeners; the close view kept in ivCloseLuhaiView
     * has no activity field at all.
     */
    private View tvLiveMainView;
    private View tvLiveAlertOffView;
    private View tvLiveAlertOpenView;
    private View tvErrorRetryView;
    private View ivCloseLuhaiView;

    public LiveAlertActivity_ViewBinding(LiveAlertActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public LiveAlertActivity_ViewBinding(final LiveAlertActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivCoverUrl = Utils.findRequiredViewAsType(source, R.id.iv_coverUrl, "field 'ivCoverUrl'", ImageView.class);
        target.tvLiveMainBg = Utils.findRequiredViewAsType(source, R.id.tv_live_main_bg, "field 'tvLiveMainBg'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_luhai, "field 'tvTitle'", TextView.class);
        // Reused for each clickable view: it is looked up untyped first so the same instance can
        // be both cast into the field and given a listener.
        View view;
        // The description string is what ButterKnife puts in its exception message if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_live_main, "field 'tvLiveMain' and method 'onViewClicked'");
        target.tvLiveMain = Utils.castView(view, R.id.tv_live_main, "field 'tvLiveMain'", TextView.class);
        tvLiveMainView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so
        // onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rvStatus, lvTime, svLiveContent, fvError and fvError01 are kept as plain View, so no
        // cast is done for them.
        target.rvStatus = Utils.findRequiredView(source, R.id.rv_status, "field 'rvStatus'");
        target.lvTime = Utils.findRequiredView(source, R.id.lv_time, "field 'lvTime'");
        target.tvLiveReserve = Utils.findRequiredViewAsType(source, R.id.tv_live_reserve, "field 'tvLiveReserve'", TextView.class);
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_alert_off, "field 'tvLiveAlertOff' and method 'onViewClicked'");
        target.tvLiveAlertOff = Utils.castView(view, R.id.tv_live_alert_off, "field 'tvLiveAlertOff'", TextView.class);
        tvLiveAlertOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_alert_open, "field 'tvLiveAlertOpen' and method 'onViewClicked'");
        target.tvLiveAlertOpen = Utils.castView(view, R.id.tv_live_alert_open, "field 'tvLiveAlertOpen'", TextView.class);
        tvLiveAlertOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.svLiveContent = Utils.findRequiredView(source, R.id.sv_live_content, "field 'svLiveContent'");
        target.ivLiveContent = Utils.findRequiredViewAsType(source, R.id.iv_live_content, "field 'ivLiveContent'", ImageView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.fvError = Utils.findRequiredView(source, R.id.fv_error, "field 'fvError'");
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        target.fvError01 = Utils.findRequiredView(source, R.id.fv_error_01, "field 'fvError01'");
        target.tvErrorHint01 = Utils.findRequiredViewAsType(source, R.id.tv_error_hint_01, "field 'tvErrorHint01'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error_retry, "field 'tvErrorRetry' and method 'onViewClicked'");
        target.tvErrorRetry = Utils.castView(view, R.id.tv_error_retry, "field 'tvErrorRetry'", TextView.class);
        tvErrorRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The view behind lav_loading must be a LottieAnimationView, or the typed lookup throws.
        target.loading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'loading'", LottieAnimationView.class);

        // This view only gets a listener; its description names the method alone because no field
        // receives it.
        view = Utils.findRequiredView(source, R.id.iv_close_luhai, "method 'onViewClicked'");
        ivCloseLuhaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LiveAlertActivity target = this.target;
        // Guards against a repeated unbind: target is cleared on the first call, so a second call
        // fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCoverUrl = null;
        target.tvLiveMainBg = null;
        target.tvTitle = null;
        target.tvLiveMain = null;
        target.rvStatus = null;
        target.lvTime = null;
        target.tvLiveReserve = null;
        target.tvLiveStatus = null;
        target.tvLiveAlertOff = null;
        target.tvLiveAlertOpen = null;
        target.tvDetails = null;
        target.svLiveContent = null;
        target.ivLiveContent = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.fvError = null;
        target.tvErrorHint = null;
        target.fvError01 = null;
        target.tvErrorHint01 = null;
        target.tvErrorRetry = null;
        target.loading = null;

        // The anonymous listeners hold the activity; detaching them stops these views from keeping
        // it reachable.
        tvLiveMainView.setOnClickListener(null);
        tvLiveMainView = null;
        tvLiveAlertOffView.setOnClickListener(null);
        tvLiveAlertOffView = null;
        tvLiveAlertOpenView.setOnClickListener(null);
        tvLiveAlertOpenView = null;
        tvErrorRetryView.setOnClickListener(null);
        tvErrorRetryView = null;
        ivCloseLuhaiView.setOnClickListener(null);
        ivCloseLuhaiView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
