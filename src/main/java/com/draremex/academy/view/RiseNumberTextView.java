/*
 * Counts the text from 0 to a stored target with a ValueAnimator. withNumber stores the target and
 * chooses whole or two-decimal output, setDuration sets the run time, and start() runs the
 * animation, writing each frame through show(). These settings take effect on the next start(). A
 * new start() or detaching the view cancels the current run; a run that ends uncancelled shows the
 * exact target and tells the end listener.
 */
package com.draremex.academy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A number that counts up from zero to its target over a duration (the report's "questions done").
 * A whole target counts in whole numbers, a float target with two decimals.
 */
public class RiseNumberTextView extends TextView implements RiseNumberInterface {
    /**
     * Told when the count has reached its target.
     */
    public interface EndListener {
        void onEndFinish();
    }

    /**
     * The target; read only when start() builds an animator.
     */
    private float number;
    private boolean isInt = true;
    /**
     * Run time in ms; one second by default.
     */
    private long duration = 1000;
    private EndListener endListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        if (animator != null) {
            // The previous run is cancelled first, so two animators never write the text at once;
            // its end callback then does nothing.
            animator.cancel();
        }
        // Each run starts at zero; a negative target counts down from zero.
        animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per run, so cancelling one run does not silence a later one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also leads to onAnimationEnd, so this flag keeps a cancelled run from
                // showing the target or calling the listener.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The exact target is written at the end, whatever the last frame showed.
                show(number);
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        // A whole target shows whole numbers on every frame.
        isInt = true;
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        // A float target shows two decimals on every frame.
        isInt = false;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        this.endListener = callback;
    }

    private void show(float value) {
        // Whole mode truncates toward zero, e.g. 7.9 shows 7; decimal mode always shows two
        // decimals and at least one integer digit, e.g. 0.5 shows 0.50.
        setText(isInt ? String.valueOf((int) value) : new DecimalFormat("##0.00").format(value));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling stops the animator from updating a detached view, and the cancel flag
            // suppresses the end callback.
            animator.cancel();
        }
    }
}
