/*
 * Binds the phone-verification screen's views and click handlers onto a VerifyPhoneActivity, after
 * the base binder has bound its own. bind finds each required view in the source by id, casts it
 * to the field's type and stores it on the target. It also attaches debounced click listeners that
 * forward to the activity's bt_login and cb_code methods. unbind clears the four view fields this
 * class set.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> extends BaseHintActivity$$ViewBinder<T> {
    public VerifyPhoneActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields declared by the base hint activity are set
        // before this class sets its own.
        super.bind(finder, target, source);
        target.TvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id._tv_hint, "field 'TvHint'"), R.id._tv_hint, "field 'TvHint'");
        target.etUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // The login button's view is looked up once and used for both the btLogin field and its
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
        target.btLogin = (Button) finder.castView(view, R.id.bt_login, "field 'btLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.bt_login(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.cb_code, "method 'cb_code'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cb_code(p0);
            }
        });
    }

    public void unbind(T target) {
        super.unbind(target);
        // Only the field references are cleared; the listeners set in bind stay on their views.
        target.TvHint = null;
        target.etUsername = null;
        target.etCode = null;
        target.btLogin = null;
    }
}
