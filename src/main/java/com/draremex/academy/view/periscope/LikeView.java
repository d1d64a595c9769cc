/*
 * Shows floating likes in a live room. Each addLike adds a small heart view in one of five colours
 * and animates it from the bottom centre to a random point on the top edge. It follows a cubic
 * curve with two random control points and fades out as it rises. The view is removed when the
 * animation ends. autoAddLike starts a self-reposting runnable that adds a heart at random
 * intervals until stopAddLike runs or the view is detached.
 */
package com.draremex.academy.view.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The likes of a live room: each like ({@link #addLike()}) is a heart of a random colour that rises
 * from the bottom centre along a random curve ({@link LikeBezierEvaluator}) and fades out;
 * {@link #autoAddLike()} adds one every so often until {@link #stopAddLike()}.
 */
public class LikeView extends RelativeLayout {

    /**
     * Opaque ARGB colours, with one picked at random for each heart.
     */
    private static final int[] COLORS = {0xFFF66062, 0xFFFFB03A, 0xFF5FC7FF, 0xFF9D7BFF, 0xFF4CD964};
    /**
     * After each heart the runnable waits this long plus a random extra below it, so 800 to 1599
     * ms.
     */
    private static final long AUTO_INTERVAL = 800;
    /**
     * Time in ms for a heart to rise from the bottom to the top.
     */
    private static final long DURATION = 2500;

    private final Random random = new Random();
    private final int heartSize;
    /**
     * It posts itself again after each heart, so the chain runs until removeCallbacks drops the
     * pending post.
     */
    private final Runnable autoLike = new Runnable() {
        @Override
        public void run() {
            addLike();
            postDelayed(this, AUTO_INTERVAL + random.nextInt((int) AUTO_INTERVAL));
        }
    };
    /**
     * It keeps a second autoAddLike from starting a second chain.
     */
    private boolean autoAdding;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 28 dp in pixels, so with a density of 3 a heart is 84 px square.
        heartSize = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    /** One heart rises. */
    public void addLike() {
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the size is 0, so no heart is added, but an automatic chain
        // keeps posting.
        if (width <= 0 || height <= 0) {
            return;
        }
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams params = new LayoutParams(heartSize, heartSize);
        addView(heart, params);

        // With a width of 1080 and an 84 px heart, the heart starts at x 498, resting on the
        // bottom edge.
        Point start = new Point((width - heartSize) / 2, height - heartSize);
        // The Math.max guards keep the nextInt bound at least 1 when the view is narrower than a
        // heart, since nextInt throws on a bound of 0 or less.
        Point end = new Point(random.nextInt(Math.max(1, width - heartSize)), 0);
        // Control points at three quarters and one quarter of the height with random x values make
        // each path sway differently.
        Point control1 = new Point(random.nextInt(Math.max(1, width)), height * 3 / 4);
        Point control2 = new Point(random.nextInt(Math.max(1, width)), height / 4);
        ValueAnimator animator = ValueAnimator.ofObject(new LikeBezierEvaluator(control1, control2), start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // Alpha falls from 1 to 0 with the animated fraction, so the heart has faded fully
                // when it reaches the top.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself when its animation ends, so finished hearts do not
                // pile up as children.
                removeView(heart);
            }
        });
        animator.start();
    }

    /** Hearts keep rising now and then, as if others liked. */
    public void autoAddLike() {
        if (autoAdding) {
            return;
        }
        autoAdding = true;
        post(autoLike);
    }

    public void stopAddLike() {
        autoAdding = false;
        removeCallbacks(autoLike);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the automatic chain so it does not keep posting to a detached view.
        stopAddLike();
        super.onDetachedFromWindow();
    }

    /** A filled heart. */
    private static class HeartView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            // The outline is built from the view's own size: it starts at the bottom tip, runs up
            // the left lobe to a dip at a quarter of the height, then down the right lobe.
            path.moveTo(w / 2, h * 0.95f);
            path.cubicTo(-w * 0.05f, h * 0.55f, w * 0.05f, -h * 0.05f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.95f, -h * 0.05f, w * 1.05f, h * 0.55f, w / 2, h * 0.95f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
