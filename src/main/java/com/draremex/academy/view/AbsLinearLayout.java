/*
 * A base LinearLayout whose every constructor calls init. init inflates the layout returned by
 * getLayoutId into this view and binds ButterKnife fields to it. Subclasses supply the layout id
 * and may override setData to show a value of type T.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class AbsLinearLayout<T> extends LinearLayout {

    private LayoutInflater inflater;

    public AbsLinearLayout(Context context) {
        super(context);
        init();
    }

    protected void init() {
        inflater = LayoutInflater.from(getContext());
        // init runs inside the superclass constructor, so subclass fields that are assigned in
        // their own declarations or constructors are not yet set when getLayout and getLayoutId
        // run.
        ButterKnife.bind(this, getLayout(inflater));
    }

    protected View getLayout(LayoutInflater inflater) {
        // The layout is attached to this view, and inflate then returns this view, which is what
        // gets bound.
        return inflater.inflate(getLayoutId(), this);
    }

    protected int getLayoutId() {
        return 0;
    }

    public AbsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public AbsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public AbsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Does nothing here, so a subclass that never overrides it ignores its data.
     */
    public void setData(T data) {

    }

}
