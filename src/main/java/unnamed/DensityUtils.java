package unnamed;

import android.content.Context;

/**
 * Converts dp to pixels with the display density of the given context, rounded to the nearest pixel.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5d);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
