/*
 * ShapeStyle whose applyStyle puts into the static ShapeRenderer.strategy a drawer of rounded
 * rectangles using r for both corner radii.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectStyle extends ShapeStyle {

    @Override
    public void applyStyle() {
        ShapeRenderer.strategy = new ShapeRenderer.ShapeStrategy() {
            @Override
            public void draw(Canvas canvas, RectF rectF, float r, Paint paint) {
                canvas.drawRoundRect(rectF, r, r, paint);
            }
        };
    }

}
