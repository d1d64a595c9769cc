/*
 * Computes points on a cubic Bezier curve for an animator: the start and end points come from the
 * animation, the two control points are fixed at construction, and each evaluate call overwrites
 * and returns one shared Point.
 */
package com.draremex.academy.view.periscope;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 三阶贝塞尔曲线估值器
 */

public class LikeBezierEvaluator implements TypeEvaluator<Point> {

    private Point controlPoint1, controlPoint2;


    public LikeBezierEvaluator(Point controlPoint1, Point controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;

    }

    /**
     * Reused for every frame, so a caller that keeps the returned Point sees it change on the next
     * evaluate.
     */
    private Point point = new Point();

    @Override
    public Point evaluate(float fraction, Point point1, Point point2) {

        float ratio = 1 - fraction;//剩余比例
        // At fraction 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125; the sum is truncated
        // toward zero to an int.
        point.x = (int) (ratio * ratio * ratio * point1.x + 3 * fraction * ratio * ratio * controlPoint1.x + 3 * fraction * fraction * ratio * controlPoint2.x + fraction * fraction * fraction * point2.x);
        point.y = (int) (ratio * ratio * ratio * point1.y + 3 * fraction * ratio * ratio * controlPoint1.y + 3 * fraction * fraction * ratio * controlPoint2.y + fraction * fraction * fraction * point2.y);
        return point;
    }
}
