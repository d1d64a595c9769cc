/*
 * Draws the image, then paints a vertical gradient over it that runs from the chosen color at the
 * bottom to fully transparent at the top. A flat color_26000000 fill covers the whole view last.
 * setColor stores the bottom color and asks for a redraw.
 */
package com.draremex.academy.me.info.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GradientForegroundImageView extends AppCompatImageView {
    public GradientForegroundImageView(Context context) {
        super(context);
    }

    public GradientForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Paint paint=new Paint();
    Paint mPaint = new Paint();
    /**
     * The default of 0 is fully transparent, so no gradient shows until setColor is called.
     */
    int color=0;
    public void setColor(int color){
        this.color=color;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is rebuilt from the measured size on each draw, so it follows any resize.
        RectF rectF=new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
        // The gradient runs from y = height (color) to y = 0 (transparent). MIRROR tiling never
        // shows because the rect spans exactly that range.
        LinearGradient linearGradient=new LinearGradient(0,getMeasuredHeight(),0,0,color,0x00000000, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawRect(rectF,paint);

        // This fill is drawn after the gradient, so it tints both the image and the gradient.
        mPaint.setColor(getResources().getColor(R.color.color_26000000));
        canvas.drawRect(rectF,mPaint);
    }
}
