/*
 * Assigns and clears the fragment's two text view fields. The constructor looks each view up by id
 * in source, expects it to be a TextView, and stores it in the fragment. unbind sets both fields
 * back to null, and only one unbind call is allowed.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OeStExamTipFragment_ViewBinding implements Unbinder
{
    private OeStExamTipFragment target;
    
    @UiThread
    public OeStExamTipFragment_ViewBinding(final OeStExamTipFragment target, final View source) {
        this.target = target;
        target.mQuestionType = Utils.findRequiredViewAsType(source, R.id.type,"field 'mQuestionType'", TextView.class);
        target.mTypeDesc = Utils.findRequiredViewAsType(source, R.id.desc,"field 'mTypeDesc'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final OeStExamTipFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first marks the binding as released, which is the state the null
        // check above tests for; a second unbind therefore throws.
        this.target = null;
        target.mQuestionType = null;
        target.mTypeDesc = null;
    }
}
