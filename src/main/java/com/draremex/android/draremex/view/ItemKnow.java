/*
 * Plain LinearLayout that inflates the know_tag layout into itself and binds its two tag text
 * views. Every constructor calls init after the superclass constructor, so the fields are bound as
 * soon as construction ends, whichever constructor Android uses.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemKnow extends LinearLayout {
    @Bind(R.id.tv_exam_tag)
    TextView tvExamTag;
    @Bind(R.id.tv_exam_tag_study)
    TextView tvExamTagStudy;

    public ItemKnow(Context context) {
        super(context);
        // init runs after super so that getContext is available for inflation.
        init();
    }

    /**
     * The fields are bound to views of the know_tag tree inflated into this layout, so the ids
     * are looked up in that tree.
     */
    private void init() {
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.know_tag, this));
    }

    public ItemKnow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The three-argument LinearLayout constructor exists from Honeycomb, and TargetApi only tells
     * lint that this is known.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemKnow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument super constructor needs Lollipop, so this constructor is meant only for
     * that API level and later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemKnow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

}
