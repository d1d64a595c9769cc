package com.draremex.academy.course.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the course screens' layouts.
 */
public class ViewAttrAdapter {

    /**
     * {@code app:src} on a TextView: the drawable resource shown before its text (the select-all
     * radio of the goods change screen); 0 removes it.
     */
    @BindingAdapter("src")
    public static void setSrc(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
