/*
 * Binds ButterKnife-annotated fields of a subclass holder to views inside the given view.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * BaseViewHolder
 *
 */
public class BaseViewHolder {

	public BaseViewHolder(View view) {
		ButterKnife.bind(this,view);
	}
}
