/*
 * Draws the scanner overlay on top of the camera preview: a dim mask outside the camera manager's
 * framing rectangle, laser-coloured corner brackets, and a scan line that sweeps down the frame
 * with a see-through fill above it. Each onDraw schedules the next frame after ANIMATION_DELAY and
 * moves the line down by 10 pixels, so the view keeps animating on its own. Nothing is drawn until
 * a CameraManager is set and it returns both framing rectangles.
 */
package com.draremex.academy.me.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CameraManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 80;
    private static final int BOTTOM_LINE_LENGTH = 40;
    private static final int BOTTOM_LINE_STROKE_WIDTH = 4;
    private static final int OPACITY = 96;
    private static final int POINT_SIZE = 10;
    private CameraManager cameraManager;
    private final int laserColor;
    private final int maskColor;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. The same Paint is reused for every frame, and each drawing
     * step sets the colour it needs first.
     */
    private final Paint paint = new Paint(1);
    /**
     * Offset of the scan line below framingRect.top. It grows by 10 on each frame and goes back to
     * 0 once the line would pass the bottom.
     */
    private int scannerBottom;

    public ViewfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources = getResources();
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.laserColor = resources.getColor(R.color.viewfinder_laser);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null) {
            Rect framingRect = cameraManager.getFramingRect();
            Rect framingRectInPreview = this.cameraManager.getFramingRectInPreview();
            // Draws nothing until both framing rectangles are available.
            if (framingRect != null && framingRectInPreview != null) {
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                // Darken everything outside the framing rectangle.
                this.paint.setColor(this.maskColor);
                float canvasRight = (float) width;
                float canvasBottom = (float) height;
                canvas.drawRect(0.0f, 0.0f, canvasRight, (float) framingRect.top, this.paint);
                // The +1 on right and bottom makes the mask start just outside the frame, so those
                // edges count as part of the frame.
                canvas.drawRect(0.0f, (float) framingRect.top, (float) framingRect.left, ((float) framingRect.bottom) + 1.0f, this.paint);
                canvas.drawRect(((float) framingRect.right) + 1.0f, (float) framingRect.top, canvasRight, ((float) framingRect.bottom) + 1.0f, this.paint);
                canvas.drawRect(0.0f, ((float) framingRect.bottom) + 1.0f, canvasRight, canvasBottom, this.paint);
                // Corner brackets.
                this.paint.setColor(this.laserColor);
                this.paint.setStrokeWidth(BOTTOM_LINE_STROKE_WIDTH);
                canvas.drawLine(((float) framingRect.left) - 1.0f, (float) framingRect.top, ((float) (framingRect.left + BOTTOM_LINE_LENGTH)) - 1.0f, (float) framingRect.top, this.paint);
                canvas.drawLine((float) framingRect.left, (float) framingRect.top, (float) framingRect.left, (float) (framingRect.top + BOTTOM_LINE_LENGTH), this.paint);
                canvas.drawLine(((float) framingRect.right) + 1.0f, (float) framingRect.top, ((float) (framingRect.right - BOTTOM_LINE_LENGTH)) + 1.0f, (float) framingRect.top, this.paint);
                canvas.drawLine((float) framingRect.right, (float) framingRect.top, (float) framingRect.right, (float) (framingRect.top + BOTTOM_LINE_LENGTH), this.paint);
                canvas.drawLine(((float) framingRect.left) - 1.0f, (float) framingRect.bottom, ((float) (framingRect.left + BOTTOM_LINE_LENGTH)) - 1.0f, (float) framingRect.bottom, this.paint);
                canvas.drawLine((float) framingRect.left, (float) framingRect.bottom, (float) framingRect.left, (float) (framingRect.bottom - BOTTOM_LINE_LENGTH), this.paint);
                canvas.drawLine(((float) framingRect.right) + 1.0f, (float) framingRect.bottom, ((float) (framingRect.right - BOTTOM_LINE_LENGTH)) + 1.0f, (float) framingRect.bottom, this.paint);
                canvas.drawLine((float) framingRect.right, (float) framingRect.bottom, (float) framingRect.right, (float) (framingRect.bottom - BOTTOM_LINE_LENGTH), this.paint);
                // Scan line moves down and wraps back to the top.
                int i = this.scannerBottom + framingRect.top;
                // Example: with top 200, bottom 600 and scannerBottom 410 the sum is 610. The line
                // is clamped to 600 for this frame, the offset resets to 0, and the addition after
                // the draw makes it 10.
                if (i > framingRect.bottom) {
                    this.scannerBottom = 0;
                    i = framingRect.bottom;
                }
                float scanLineY = (float) i;
                canvas.drawLine((float) framingRect.left, scanLineY, ((float) framingRect.right) + 1.0f, scanLineY, this.paint);
                // Lowering the alpha keeps the laser colour but makes the fill between the top
                // edge and the scan line see-through.
                this.paint.setAlpha(OPACITY);
                canvas.drawRect((float) framingRect.left, (float) framingRect.top, ((float) framingRect.right) + 1.0f, scanLineY, this.paint);
                // Schedules the next frame, so the animation carries on only while onDraw keeps
                // reaching this line.
                postInvalidateDelayed(ANIMATION_DELAY);
                this.scannerBottom += 10;
            }
        }
    }

    /**
     * Requests a redraw through invalidate, which must be called on the UI thread. CaptureActivity
     * calls it through its delegate.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
