/*
 * Binds the error-report screen's views and its submit button to ExamReportErrorActivity, and
 * undoes that binding later. The constructor looks up the description field, the type radio group
 * and the edit watcher under the source view and stores each on the target. It also sends clicks
 * on the bt_login button through a debouncing listener to target.bt_login. unbind may run only
 * once: it clears the target's fields and the button's listener, then runs the base unbind.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.EditWatcherView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamReportErrorActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ExamReportErrorActivity target;

    private View view7f0b009a;

    /**
     * With one argument, the window's decor view is used as the root for every view lookup.
     */
    public ExamReportErrorActivity_ViewBinding(ExamReportErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamReportErrorActivity_ViewBinding(final ExamReportErrorActivity target, View source) {
        super(target, source);
        this.target = target;

        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        target.editWatcher = Utils.findRequiredViewAsType(source, R.id.edit_watcher, "field 'editWatcher'", EditWatcherView.class);
        // The button is kept in a field so that unbind can detach its listener later.
        view7f0b009a = butterknife.internal.Utils.findRequiredView(source, R.id.bt_login, "method 'bt_login'");
        view7f0b009a.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_login(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamReportErrorActivity target = this.target;
        // The first unbind sets target to null, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_desc = null;
        target.rg_type = null;
        target.editWatcher = null;

        // The listener is detached before the reference is dropped, so a tap on the still-attached
        // view cannot reach the released activity.
        view7f0b009a.setOnClickListener(null);
        view7f0b009a = null;

        super.unbind();
    }
}
