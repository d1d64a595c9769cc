/*
 * ListView that can cap its own measured height, so a drop-down list stops growing past a set
 * limit.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * @description 头部标题切换 弹出 popword
 *
 */
public class TopBarTitleDropDownList extends ListView {
	
	/**
	 * -1 means no cap; any value of 0 or more is the maximum height in pixels.
	 */
	private int mMaxHeight = -1;

	public TopBarTitleDropDownList(Context context) {
		super(context);
	}

	public TopBarTitleDropDownList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopBarTitleDropDownList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置最大高度
	 */
	public void setMaxHeight(int height) {
		this.mMaxHeight = height;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a cap, the parent's height spec is replaced by AT_MOST the cap; rows needing 900 px
		// under a 600 px cap measure at most 600 and scroll.
		final int heightMeasuredSpec = mMaxHeight > -1 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasuredSpec);
	}
}
