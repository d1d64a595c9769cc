package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws shapes with the strategy that the last applied {@link ShapeStyle} set; until one is applied,
 * shapes are plain rectangles.
 */
public class ShapeRenderer {

    /** How a shape is drawn into its bounds. */
    public interface ShapeStrategy {
        void draw(Canvas canvas, RectF rectF, float r, Paint paint);
    }

    public static ShapeStrategy strategy = new ShapeStrategy() {
        @Override
        public void draw(Canvas canvas, RectF rectF, float r, Paint paint) {
            canvas.drawRect(rectF, paint);
        }
    };
}
