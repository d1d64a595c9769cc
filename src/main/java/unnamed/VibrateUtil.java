/*
 * Vibrates the device once for the given number of milliseconds through the system Vibrator.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    public static void vibrate2(Context ctx, long l) {
        final Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(l);
    }
}
