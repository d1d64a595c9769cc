/*
 * Resolves an img source that is a numeric resource id into a drawable scaled to the TextView's
 * text height, so it sits in line with the text; non-numeric sources fall back to the base
 * getter's null.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 从res资源里获取图片或动画等Drawable ImageGetter 
 * <br>
 * 现在直接从 R 解析出图片资源 
 * 
 * 
 */
public class ImageGetterFromRes extends BaseImageGetter {

	private TextView textView;

	public ImageGetterFromRes(Context context, TextView textView) {
		super(context);
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;

		try {
			int id = Integer.parseInt(source);
			drawable = context.getResources().getDrawable(id);
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			textView.measure(0, 0);
			int textSize = (int) textView.getTextSize();
			// Width keeps the ratio: a 64x32 icon at text size 20 becomes 40x20.
			double t = w * 1.0 / h * textSize;
			drawable.setBounds(0, 0, (int) t, (int) textSize);

		} catch (NumberFormatException e) {
			drawable = super.getDrawable(source);
		}

		return drawable;
	}

}
