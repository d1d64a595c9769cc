/*
 * Draws one bar of a bar chart onto a canvas it does not own, as a stacked strip in two colours
 * with a title of up to two lines underneath. The constructor stores the target values,
 * startAnimation runs two float animators that grow mStripData1 towards mData1 and mStripData2
 * towards the sum of both values, and onDraw turns those animated values into pixel heights each
 * time the host calls it. The host has to supply the sizes, colours and duration through the
 * setters before starting the animation, and it can poll isAnimationStop to learn when both
 * animators have finished.
 */
package com.draremex.academy.my.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class BarView {

    /**
     * Full pixel height that a value equal to maxValue fills; the bar grows upward from offsetY +
     * mTotalHeight.
     */
    private float mTotalHeight;
    private float mStripWidth;
    private float mStripCorner;
    private float maxValue;
    /**
     * Animated values written by the animator listeners and read by onDraw; both stay 0 until
     * startAnimation runs.
     */
    private float mStripData1;
    private float mStripData2;
    private String mTitle;
    private int mTitleColor;
    private float mTitleSize;
    private float mTitleVSpacing;
    /**
     * Title pieces produced by BarTextUtils.getStrList; onDraw shows the first two pieces and
     * shortens the second when there are more.
     */
    private List<String> mTitleSegment = new ArrayList<>();
    private Rect mTitleRect = new Rect();


    private int mStripData1Color;
    private int mStripData2Color;
    /**
     * Target values: mData1 is the lower segment, and mData3 = mData1 + mData2 is the top of the
     * whole stack, which strip 2 animates to.
     */
    private float mData1;
    private float mData2;
    private float mData3;
    private RectF mStripData1Rect = new RectF();
    private RectF mStripData2Rect = new RectF();
    private ValueAnimator mAnimator1;
    private ValueAnimator mAnimator2;
    private int duration;

    /**
     * Counts finished animators; reaching 2 means both strips are done, which sets
     * isAnimationStop.
     */
    private int stop = 0;
    private boolean isAnimationStop;

    BarView(String title, float stripMaxValue, float stripData1, float stripData2) {
        setTitle(title);
        this.maxValue = stripMaxValue;
        this.mData1 = stripData1;
        this.mData2 = stripData2;
        this.mData3 = mData1 + mData2;
    }

    /**
     * Strip 2 is drawn first at the combined height, and strip 1 is painted over its lower part,
     * so the colour of strip 2 shows only for the mData2 share. Heights scale linearly: with
     * maxValue 100, mTotalHeight 200 and mStripData1 25, strip 1 is 50 px tall.
     */
    void onDraw(Canvas canvas, Paint paint, float offsetX, float offsetY) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);

        float strip1Height = (mStripData1 / maxValue) * mTotalHeight;
        float strip2Height = (mStripData2 / maxValue) * mTotalHeight;

        // strip2
        if (strip2Height > 0) {
            paint.setColor(mStripData2Color);
            // The float overload of drawRoundRect exists only from API 21, so older devices fill a
            // reused RectF and call the RectF overload.
            if (Build.VERSION.SDK_INT <= 20) {
                mStripData2Rect.left = offsetX;
                mStripData2Rect.top = offsetY + mTotalHeight - strip2Height;
                mStripData2Rect.right = offsetX + mStripWidth;
                mStripData2Rect.bottom = offsetY + mTotalHeight;
                canvas.drawRoundRect(mStripData2Rect, mStripCorner, mStripCorner, paint);
            } else {
                canvas.drawRoundRect(
                        offsetX,
                        offsetY + mTotalHeight - strip2Height,
                        offsetX + mStripWidth,
                        offsetY + mTotalHeight,
                        mStripCorner,
                        mStripCorner,
                        paint
                );
            }
            // Repaints the lower half of the strip as a plain rectangle, so only the top corners
            // stay rounded and the base sits flat on the axis.
            canvas.drawRect(
                    offsetX,
                    offsetY + mTotalHeight - strip2Height / 2,
                    offsetX + mStripWidth,
                    offsetY + mTotalHeight,
                    paint
            );
        }

        // strip1
        if (strip1Height > 0) {
            paint.setColor(mStripData1Color);
            // When there is no second segment, strip 1 is the top of the bar and gets rounded top
            // corners; otherwise it lies under strip 2 and is drawn square.
            if (mData2 <= 0) {
                if (Build.VERSION.SDK_INT <= 20) {
                    mStripData1Rect.left = offsetX;
                    mStripData1Rect.top = offsetY + mTotalHeight - strip1Height;
                    mStripData1Rect.right = offsetX + mStripWidth;
                    mStripData1Rect.bottom = offsetY + mTotalHeight;
                    canvas.drawRoundRect(mStripData1Rect, mStripCorner, mStripCorner, paint);
                } else {
                    canvas.drawRoundRect(
                            offsetX,
                            offsetY + mTotalHeight - strip1Height,
                            offsetX + mStripWidth,
                            offsetY + mTotalHeight,
                            mStripCorner,
                            mStripCorner,
                            paint
                    );
                }
                canvas.drawRect(
                        offsetX,
                        offsetY + mTotalHeight - strip1Height / 2,
                        offsetX + mStripWidth,
                        offsetY + mTotalHeight,
                        paint
                );
            } else {
                canvas.drawRect(
                        offsetX,
                        offsetY + mTotalHeight - strip1Height,
                        offsetX + mStripWidth,
                        offsetY + mTotalHeight,
                        paint
                );
            }

        }

        // title
        if (!TextUtils.isEmpty(mTitle) && !mTitleSegment.isEmpty()) {
            paint.setColor(mTitleColor);
            paint.setTextSize(mTitleSize);
            int len = mTitleSegment.size();
            for (int i = 0; i < mTitleSegment.size(); i++) {
                if (i == 0) {
                    paint.getTextBounds(mTitleSegment.get(i), 0, mTitleSegment.get(i).length(), mTitleRect);
                    // Centres the text on the strip when the text is wider: with text width 60 and
                    // strip width 20, x = offsetX - 20, so the text spans 20 px on each side of
                    // the strip.
                    canvas.drawText(
                            mTitleSegment.get(i),
                            offsetX - Math.abs((mTitleRect.width() - mStripWidth) / 2),
                            offsetY + mTotalHeight + (mTitleRect.height()) + mTitleVSpacing + (mTitleRect.height()) * i,
                            paint
                    );
                } else if (i == 1) {
                    String text = mTitleSegment.get(i);
                    // More than two pieces means text is hidden, so the second line keeps its
                    // first two characters plus an ellipsis.
                    if (len > 2) {
                        text = text.substring(0, 2) + "...";
                    }
                    paint.getTextBounds(text, 0, text.length(), mTitleRect);
                    canvas.drawText(
                            text,
                            offsetX - Math.abs((mTitleRect.width() - mStripWidth) / 2),
                            offsetY + mTotalHeight + (mTitleRect.height()) + mTitleVSpacing + (mTitleRect.height()) * i + 10,
                            paint
                    );
                    // Returns after the second line, so any further pieces are never drawn.
                    return;
                }
            }
        }
    }

    void setTotalHeight(float totalHeight) {
        if (mTotalHeight == totalHeight) {
            return;
        }
        mTotalHeight = totalHeight;
    }

    void setStripWidth(float stripWidth) {
        if (mStripWidth == stripWidth) {
            return;
        }
        mStripWidth = stripWidth;
    }

    void setStripCorner(float mStripCorner) {
        this.mStripCorner = mStripCorner;
    }

    void setStripData1Color(int mStripData1Color) {
        this.mStripData1Color = mStripData1Color;
    }

    void setStripData2Color(int mStripData2Color) {
        this.mStripData2Color = mStripData2Color;
    }

    /**
     * Ignores empty titles and titles equal to the current one, so the pieces are only rebuilt
     * when the text really changes.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title) || title.equals(mTitle)) {
            return;
        }
        mTitle = title;
        mTitleSegment.clear();
        mTitleSegment.addAll(BarTextUtils.getStrList(mTitle, 3));
    }

    void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    void setTitleSize(float titleSize) {
        mTitleSize = titleSize;
    }

    void setTitleVSpacing(float vSpacing) {
        mTitleVSpacing = vSpacing;
    }

    void setDuration(int duration) {
        this.duration = duration;
    }

    boolean isAnimationStop() {
        return isAnimationStop;
    }

    /**
     * Resets the finish counter and flag first, so a restart waits again for both animators to
     * end.
     */
    void startAnimation() {
        stop = 0;
        isAnimationStop = false;
        setAnimation1();
        setAnimation2();


    }

    private void setAnimation1() {
        mAnimator1 = ValueAnimator.ofFloat(0, mData1);
        mAnimator1.setDuration(duration);
        mAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mStripData1 = (float) valueAnimator.getAnimatedValue();
            }
        });
        mAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listeners of both animators share this counter, and whichever of them ends
                // second sets the flag.
                stop++;
                if (stop == 2) {
                    isAnimationStop = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator1.start();
    }

    private void setAnimation2() {
        // Strip 2 animates to the sum rather than to mData2, because it is drawn as the full stack
        // behind strip 1.
        mAnimator2 = ValueAnimator.ofFloat(0, mData3);
        mAnimator2.setDuration(duration);
        mAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mStripData2 = (float) valueAnimator.getAnimatedValue();
            }
        });
        mAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stop++;
                if (stop == 2) {
                    isAnimationStop = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator2.start();
    }

}
