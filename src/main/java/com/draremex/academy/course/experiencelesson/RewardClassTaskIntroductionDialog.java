/*
 * Shows a centered, non-cancelable dialog that introduces a reward study task for one lesson and
 * runs a callback once the dialog closes. Callers build it through create or the Companion, which
 * store the lesson both in a field and in the fragment arguments. getRootView inflates the view
 * binding, initWindow sizes the window, and initData reads the lesson back into the subtitle and
 * wires the two buttons. Both buttons lead to dismiss, and onDismiss then invokes the stored
 * callback.
 */
package com.draremex.academy.course.experiencelesson;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.course.R;
import com.draremex.academy.course.databinding.DialogClassTaskIntroductionBinding;
import com.draremex.academy.utils.DimentionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RewardClassTaskIntroductionDialog extends BaseDialogFragment {
    /**
     * Single Companion instance that holds the factory; the static create below forwards to it.
     */
    public static final Companion Companion = new Companion(null);

    private DialogClassTaskIntroductionBinding binding;
    /**
     * Set by the constructor, then overwritten in initData from the arguments, so the text shown
     * comes from the Bundle and not from this field.
     */
    private String lesson;
    /**
     * The no-op default means onDismiss can invoke the listener even when the fragment was built
     * with the no-argument constructor.
     */
    private Function0<Unit> dismissListener = () -> Unit.INSTANCE;

    public RewardClassTaskIntroductionDialog() {
    }

    /**
     * The lesson goes into the arguments too, so a dialog the framework recreates with the
     * constructor above shows it again; its dismissListener is then the no-op default.
     */
    public RewardClassTaskIntroductionDialog(String lesson, Function0<Unit> dismissListener) {
        super();
        Intrinsics.checkParameterIsNotNull(lesson, "lesson");
        Intrinsics.checkParameterIsNotNull(dismissListener, "dismissListener");
        this.lesson = lesson;
        this.dismissListener = dismissListener;
        Bundle bundle = new Bundle();
        bundle.putString("lesson", lesson);
        // Arguments are set in the constructor, before the fragment is shown; initData reads the
        // "lesson" key back out of them.
        setArguments(bundle);
    }

    /** Static form of Companion.create, for Kotlin callers. */
    public static RewardClassTaskIntroductionDialog create(String lesson, Function0<Unit> dismissListener) {
        return Companion.create(lesson, dismissListener);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RewardClassTaskIntroductionDialog create(String lesson, Function0<Unit> dismissListener) {
            Intrinsics.checkParameterIsNotNull(lesson, "lesson");
            Intrinsics.checkParameterIsNotNull(dismissListener, "dismissListener");
            return new RewardClassTaskIntroductionDialog(lesson, dismissListener);
        }
    }

    @Override
    public View getRootView() {
        // initData reads binding, so this method has to run before initData; if it hasn't, each
        // binding check there throws the uninitialized-property exception.
        DialogClassTaskIntroductionBinding inflate = DialogClassTaskIntroductionBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DialogClassTaskIntroduct…utInflater.from(context))");
        binding = inflate;
        DialogClassTaskIntroductionBinding dialogClassTaskIntroductionBinding = binding;
        // binding was just set from a value checked as non-null, so this check does not fire here.
        if (dialogClassTaskIntroductionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View root = dialogClassTaskIntroductionBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getAnimId() {
        return 0;
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            // Fixed width of 280 dp; the height follows the content.
            window.setLayout(DimentionUtils.convertDpToPx(280), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Taking the lesson from the arguments means a dialog recreated with the no-argument
        // constructor still gets its lesson.
        lesson = getArguments().getString("lesson");
        // With cancel turned off, the back key and outside touches do not close the dialog, so it
        // closes only through the two buttons below.
        setCancelable(false);
        
        DialogClassTaskIntroductionBinding dialogClassTaskIntroductionBinding = binding;
        if (dialogClassTaskIntroductionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = dialogClassTaskIntroductionBinding.tvSubTitle;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvSubTitle");
        // The lesson is passed as the format argument of the reward_study_introduction string
        // resource.
        textView.setText(getResources().getString(R.string.reward_study_introduction, lesson));
        DialogClassTaskIntroductionBinding dialogClassTaskIntroductionBinding2 = binding;
        if (dialogClassTaskIntroductionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        dialogClassTaskIntroductionBinding2.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                // Reports the click to the GrowingIO analytics SDK before handling it.
                VdsAgent.onClick(this, view);
                // dismiss leads to onDismiss, which runs the dismissListener.
                RewardClassTaskIntroductionDialog.this.dismiss();
            }
        });
        DialogClassTaskIntroductionBinding dialogClassTaskIntroductionBinding3 = binding;
        if (dialogClassTaskIntroductionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        dialogClassTaskIntroductionBinding3.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                DialogClassTaskIntroductionBinding dialogBinding = binding;
                if (dialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The start button reuses the close icon's click, so both buttons share one path:
                // the click report, then dismiss, then the listener.
                dialogBinding.ivClose.performClick();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        super.onDismiss(dialog);
        // The listener runs after the superclass has handled the dismissal, and it runs on every
        // dismissal, whichever button caused it.
        dismissListener.invoke();
    }
}
