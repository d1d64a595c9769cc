/*
 * Draws two concentric white rings that grow outward from a fixed inner radius and fade as they
 * grow, forming a looping ripple while shown. showWave starts or stops a loop in which each draw
 * posts a tick 16 ms later on the main thread. The tick advances both ring phases and invalidates,
 * which triggers the next draw.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;

public class SonicWaveView extends View {

    private boolean showWave;
    private int strokeWidth = DimentionUtils.convertDpToPx(1);
    private int startRadius = DimentionUtils.convertDpToPx(28);
    /**
     * Ring phases in [0,1). Starting half a cycle apart keeps one ring near the centre while the
     * other is near the edge.
     */
    private float progress = 0, secondProgress = 0.5f;
    private float[] progresses = new float[2];
    private Paint paint = new Paint();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable invalidateAction = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0.01 and wraps at 1, so a ring takes about 100 ticks, roughly 1.6 s
            // at 16 ms, to travel out and restart.
            progress = (progress + 0.01f) % 1f;
            secondProgress = (secondProgress + 0.01f) % 1f;
            invalidate();
        }
    };

    public SonicWaveView(Context context) {
        super(context);
    }

    public SonicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SonicWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showWave(boolean show) {
        showWave = show;
        if (showWave) {
            startInvalidateAction();
        } else {
            stopInvalidateAction();
        }
    }

    private void startInvalidateAction() {
        handler.postDelayed(invalidateAction, 16);
    }

    private void stopInvalidateAction() {
        handler.removeCallbacks(invalidateAction);
        // The redraw reaches onDraw's early return when showWave is false, so no rings are drawn
        // and no further tick is posted.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progresses[0] = progress;
        progresses[1] = secondProgress;
        if (!showWave) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Math.max yields an int, so the halving truncates before the result becomes a float: a
        // view 201 px wide gives 100.
        float maxRadius = Math.max(width, height) / 2;
        // This is the distance a ring travels. With maxRadius 100, strokeWidth 3 and startRadius
        // 84 (px) it is 13, so at phase 0.5 the radius is 90.5 and the alpha is (int)(0.5*255) =
        // 127.
        float result = maxRadius - strokeWidth - startRadius;
        for (int i = 0; i < 2; i++) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setStrokeWidth(strokeWidth);
            paint.setAlpha((int) ((1 - progresses[i]) * 255));
            float radius = startRadius + progresses[i] * result;
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        }
        // Posting from onDraw keeps the loop running. It ends only when the early return above
        // skips this line.
        startInvalidateAction();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopInvalidateAction();
    }
}
