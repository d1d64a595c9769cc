/*
 * Draws a solid triangle pointing right, filling the view's bounds in the blueTextColor colour. It
 * has no state, and every draw builds a new Paint and Path.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PlayTrangleView extends View {

	public PlayTrangleView(Context context) {
		super(context);

	}

	public PlayTrangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayTrangleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi (Build.VERSION_CODES.LOLLIPOP)
	public PlayTrangleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.blueTextColor));
		paint.setStyle(Paint.Style.FILL);
		Path path = new Path();
		// The vertices are (0,0), (width, height/2) and (0,height). For example, a 20×31 view gets
		// its tip at (20,15), because height/2 uses integer division.
		path.moveTo(0, 0);
		path.lineTo(getWidth(), getHeight() / 2);
		path.lineTo(0, getHeight());
		path.close();
		canvas.drawPath(path, paint);

	}

}
