package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves the NFC pay screen's state number (16 when nothing is stored) in shared preferences. A
 * seed counts as downloaded once a seed-installed state (17 or 19) has been saved.
 */
public final class NfcStatePrefs {
    private static final String PREFS = "nfc_pay_state";
    private static final String KEY_STATE = "nfc_state";

    private NfcStatePrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getNfcState(Context context) {
        return prefs(context).getInt(KEY_STATE, 16);
    }

    public static void saveNfcState(Context context, int state) {
        prefs(context).edit().putInt(KEY_STATE, state).apply();
    }

    public static boolean isSeedDownloaded(Context context) {
        int state = getNfcState(context);
        return state == 17 || state == 19;
    }
}
