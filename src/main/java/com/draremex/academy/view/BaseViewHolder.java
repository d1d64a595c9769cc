/*
 * A holder whose constructor binds its subclass's annotated view fields to the given view through
 * ButterKnife.
 */
package com.draremex.academy.view;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {
    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
