package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式分段布局
 * */
public class LineBreakLayout extends ViewGroup {

	private static final String TAG = "LineBreakLayout";
	private static final int VIEW_MARGIN = 2;

	public LineBreakLayout(Context context) {
		super(context);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	/**
	 * Places children left to right in this view's own coordinates and wraps to a new line when
	 * the right edge passes the view's width, r - l.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		int cLeft = 0;

		// 换行数初始为0
		int line = 0;

		for (int i = 0; i < count; i++) {
			// 获取子view
			View child = getChildAt(i);

			// 处理宽高
			final int cWidth = child.getMeasuredWidth();
			final int cHeight = child.getMeasuredHeight();

			// cLeft holds the right edge of the current child. For the first child of width 100,
			// it becomes 102 and the child spans 2..102.
			cLeft += cWidth + VIEW_MARGIN;

			int cRight = cLeft;
			// Row height uses the current child's height. With cHeight 40 and line 1, the bottom
			// is 42+2+40 = 84 and the top is 44.
			int cBottom = (cHeight + VIEW_MARGIN) * line + VIEW_MARGIN
					+ cHeight;

			// A wrapped child starts again at the left edge. A child wider than the row still gets
			// a line to itself.
			if (cLeft > r - l) {
				cLeft = cWidth + VIEW_MARGIN;
				cRight = cLeft;

				line++;

				cBottom = (cHeight + VIEW_MARGIN) * line + VIEW_MARGIN
						+ cHeight;
			}

			child.layout(cLeft - cWidth, cBottom - cHeight, cRight, cBottom);
		}

	}

	/**
	 * Takes the width its parent gives and, for its height, the lowest child bottom of the rows
	 * that onLayout places at that width (within the height spec).
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int cLeft = 0;
		int line = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			// 获取子view
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			cLeft += child.getMeasuredWidth() + VIEW_MARGIN;
			if (cLeft > width) {
				cLeft = child.getMeasuredWidth() + VIEW_MARGIN;
				line++;
			}
			height = Math.max(height, (child.getMeasuredHeight() + VIEW_MARGIN) * line + VIEW_MARGIN
					+ child.getMeasuredHeight());
		}

		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

}
