/*
 * Draws a heart-shaped toggle: a click flips the liked flag, schedules a redraw, then tells the
 * listener the new state, while each draw rebuilds the heart from the current size and padding.
 */
package com.draremex.academy.discover.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A like button: a heart, outlined while not liked and filled red while liked. A click toggles it
 * and tells the {@link OnLikeListener}.
 */
public class LikeButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public boolean isLiked() {
        return liked;
    }

    /** Sets the state without telling the listener. */
    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the listener is called, so a listener reading isLiked() sees
        // the new state.
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 24dp square (48px at density 2); resolveSize lets an exact size, or a smaller
        // at-most limit, from the parent win.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heart sits in a box inset 10% from the left and 15% from the top, spanning 80% by
        // 75%: a 100px square without padding gives left 10, top 15, w 80, h 75.
        float left = getPaddingLeft() + w * 0.1f;
        float top = getPaddingTop() + h * 0.15f;
        w *= 0.8f;
        h *= 0.75f;
        // The one path object is reused, so it must be cleared before each redraw.
        heart.reset();
        heart.moveTo(left + w / 2, top + h);
        // The two curves form the left and right halves, meeting at the bottom tip and at a notch
        // a quarter of the way down.
        heart.cubicTo(left - w * 0.1f, top + h * 0.55f, left, top - h * 0.1f, left + w / 2, top + h * 0.25f);
        heart.cubicTo(left + w, top - h * 0.1f, left + w * 1.1f, top + h * 0.55f, left + w / 2, top + h);
        heart.close();
        paint.setColor(liked ? Color.parseColor("#F66062") : Color.GRAY);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
