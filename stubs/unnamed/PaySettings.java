package unnamed;

import android.content.Context;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's user pay settings: the amount the user may pay without
 * a password, as saved on this device ("0" until the user sets one).
 */
public final class PaySettings {
    private static final String PREFS = "chinaums_pay_settings";

    private PaySettings() {
    }

    public static String getPasswordLessAmt(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("passwordLessAmt", "0");
    }
}
