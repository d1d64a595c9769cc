/*
 * A FrameLayout that paints a soft rounded shadow as its own background bitmap and pads its
 * children so the shadow shows around them. The attributes are read once during construction, and
 * initView turns them into padding. The bitmap is rebuilt from the current size in onSizeChanged,
 * or in onLayout when setShadowParams or invalidateShadow has set the force flag and requested a
 * layout. The force flag is the state shared between those entry points, and whichever callback
 * handles it first clears it.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ShadowLayout extends FrameLayout {

    private float mCornerRadius;
    protected float mDx;
    protected float mDy;
    protected float mShadowLeft;
    protected float mShadowTop;

    private int mShadowColor;
    private boolean mInvalidateShadowOnSizeChanged = true;
    private boolean mForceInvalidateShadow = false;


    public ShadowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Returning zero keeps the shadow bitmap's intrinsic size from imposing a minimum size on this
     * layout.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because Bitmap.createBitmap rejects a width or height of 0.
        // Rebuilding is on by default, since mInvalidateShadowOnSizeChanged starts true.
        if ((getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) && w > 0 && h > 0) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This covers forced rebuilds when the size did not change and onSizeChanged therefore
        // never runs.
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * The padding set in initView is not recomputed here; only the bitmap is rebuilt on the next
     * layout.
     */
    public void setShadowParams(float cornerRadius, float shadowTop, float shadowLeft) {
        mCornerRadius = cornerRadius;
        mShadowTop = shadowTop;
        mShadowLeft = shadowLeft;
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }


    public void invalidateShadow() {
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    public void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        // dx widens both sides equally, while dy moves space between top and bottom. Example:
        // shadowTop 10 and dy 4 give a top padding of 6 and a bottom padding of 14.
        int xPadding = (int) (mShadowLeft + Math.abs(mDx));
        int yPadding = (int) (mShadowTop - mDy);

        setPadding(xPadding, yPadding, xPadding, (int) (mShadowTop + mDy));
    }

    private void setBackgroundCompat(int w, int h) {
        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowLeft, mShadowTop, mDx, mDy, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // setBackground is only available from API 16, so older levels use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = getTypedArray(context, attrs, R.styleable.ShadowLayout);
        // If no array is returned, every dimension and the colour stay 0.
        if (attr == null) {
            return;
        }
        // The finally block makes sure recycle runs even if a lookup throws. Missing attributes
        // fall back to the dimen and color resources.
        try {
            mCornerRadius = attr.getDimension(R.styleable.ShadowLayout_shadow_corner_radius,
                    getResources().getDimension(R.dimen.mini_space));

            mShadowLeft = attr.getDimension(R.styleable.ShadowLayout_shadow_left,
                    getResources().getDimension(R.dimen.middle_space));

            mShadowTop = attr.getDimension(R.styleable.ShadowLayout_shadow_top,
                    getResources().getDimension(R.dimen.normal_space));

            mDx = attr.getDimension(R.styleable.ShadowLayout_shadow_dx, 0f);
            mDy = attr.getDimension(R.styleable.ShadowLayout_shadow_dy, 0f);
            mShadowColor = attr.getColor(R.styleable.ShadowLayout_shadow_color, getResources().getColor(R.color.shadow_layout_color));
        } finally {
            attr.recycle();
        }
    }


    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }


    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,

                                      float shadowTop, float dx, float dy, int shadowColor, int fillColor) {

        // ALPHA_8 keeps only coverage, so the shape and blur of the shadow survive in the bitmap
        // but the RGB of the colour does not.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(output);

        // Inset by the horizontal shadow size and shadowTop, then by |dx| and |dy| on both sides,
        // because both sign branches shrink the rect the same way. Example: width 200, shadowLeft
        // 10, dx 3 gives left 13, right 187.
        RectF shadowRect = new RectF(shadowRadius, shadowTop, shadowWidth - shadowRadius, shadowHeight - shadowTop);

        if (dy > 0) {

            shadowRect.top += dy;

            shadowRect.bottom -= dy;

        } else if (dy < 0) {

            shadowRect.top += Math.abs(dy);

            shadowRect.bottom -= Math.abs(dy);

        }

        if (dx > 0) {

            shadowRect.left += dx;

            shadowRect.right -= dx;

        } else if (dx < 0) {

            shadowRect.left += Math.abs(dx);

            shadowRect.right -= Math.abs(dx);

        }
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill is transparent, so only the shadow layer adds alpha; the layer's blur radius is
        // 0.9 of the side inset.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor preview the shadow layer is skipped, which leaves the bitmap empty
        // there.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius * 0.9f, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }
}
