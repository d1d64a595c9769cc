/*
 * Dims its whole area and clears holes in it over the target and an optional second rectangle,
 * both given in window coordinates and turned into local ones on each layout and draw. The one
 * child component is measured at most the mask's size. It is then placed from its anchor and fit
 * position and clamped inside the mask.
 */
package com.draremex.academy.common.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dimmed layer of a guide: it covers its parent, leaves holes over the highlighted views, and
 * places the guide's component beside the target as its anchor and fit position say.
 */
class MaskView extends ViewGroup {

    /**
     * ARGB colour with alpha 0xB2, about 70% opaque black.
     */
    private static final int DIM_COLOR = 0xB2000000;

    private final Rect target;
    private final Rect over;
    private final int graphStyle;
    private final int corner;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private View componentView;
    private Component component;

    MaskView(Context context, Rect target, Rect over, int graphStyle, int corner) {
        super(context);
        this.target = target;
        this.over = over;
        this.graphStyle = graphStyle;
        this.corner = corner;
        // ViewGroups skip onDraw by default; without this the dim layer and holes would never be
        // drawn.
        setWillNotDraw(false);
        // CLEAR only erases to transparency inside a layer; the software layer lets the holes show
        // the content beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Clickable, so the mask takes every touch that misses the component and the click
        // listener set on it can fire.
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
    }

    void addComponent(View view, Component component) {
        this.componentView = view;
        this.component = component;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The rectangle in this view's coordinates of a rectangle given in window coordinates. */
    private RectF local(Rect windowRect) {
        // Read anew each time, as the mask's own place in the window is known only once it is
        // attached and laid out.
        getLocationInWindow(location);
        return new RectF(windowRect.left - location[0], windowRect.top - location[1],
                windowRect.right - location[0], windowRect.bottom - location[1]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (componentView != null) {
            // AT_MOST lets a wrap_content component take its natural size but never more than the
            // mask.
            measureChild(componentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (componentView == null) {
            return;
        }
        RectF rect = local(target);
        int w = componentView.getMeasuredWidth();
        int h = componentView.getMeasuredHeight();
        float left;
        float top;
        int anchor = component.getAnchor();
        int fit = component.getFitPosition();
        if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
            left = anchor == Component.ANCHOR_LEFT ? rect.left - w : rect.right;
            // Example: a target at (100,400)-(300,500) with a 200x120 component and FIT_CENTER
            // gives top = 450 - 60 = 390.
            top = fit == Component.FIT_START ? rect.top
                    : fit == Component.FIT_END ? rect.bottom - h : rect.centerY() - h / 2f;
        } else {
            // ANCHOR_OVER, and any other value, centres the component vertically on the target.
            top = anchor == Component.ANCHOR_TOP ? rect.top - h
                    : anchor == Component.ANCHOR_BOTTOM ? rect.bottom : rect.centerY() - h / 2f;
            // Example: ANCHOR_BOTTOM with FIT_END on the target above gives top 500 and left 300 -
            // 200 = 100.
            left = fit == Component.FIT_START ? rect.left
                    : fit == Component.FIT_END ? rect.right - w : rect.centerX() - w / 2f;
        }
        left += component.getXOffset();
        top += component.getYOffset();
        // Kept inside the mask.
        left = Math.max(0, Math.min(left, getWidth() - w));
        // Example: top 1800 in a 1920-high mask with h 200 becomes 1720. A component larger than
        // the mask is pinned at 0.
        top = Math.max(0, Math.min(top, getHeight() - h));
        componentView.layout((int) left, (int) top, (int) left + w, (int) top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        drawHole(canvas, local(target));
        // The second hole is drawn only when that rectangle was given and has area.
        if (over != null && !over.isEmpty()) {
            drawHole(canvas, local(over));
        }
    }

    private void drawHole(Canvas canvas, RectF rect) {
        if (graphStyle == GuideBuilder.GRAPH_STYLE_CIRCLE) {
            // Half the longer side, so a 200x100 target gets a radius-100 circle around its
            // centre.
            float radius = Math.max(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
        } else {
            // corner is both the x and y radius; 0 gives square corners.
            canvas.drawRoundRect(rect, corner, corner, clearPaint);
        }
    }
}
