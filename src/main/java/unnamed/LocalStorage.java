/*
 * Keeps each quick-pay value as a string under its own key in one app-private shared-preferences
 * file, through the shared load and save helpers. A value never saved reads back as "", and each
 * save overwrites the last one under that key. loadSavedCard and getCardJson return the same
 * stored value. The seed id and session value can only be written here, not read back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The quick-pay data kept on the device, in shared preferences: the bound card list, the chosen
 * card, the coupon, the seed id and the session value (each "" until saved).
 */
public final class LocalStorage {
    private static final String PREFS = "chinaums_local_storage";
    private static final String KEY_BIND_CARD_LIST = "bindCardList";
    private static final String KEY_CARD = "card";
    private static final String KEY_COUPON = "coupon";
    private static final String KEY_SEED_ID = "seedId";
    private static final String KEY_SESSION = "session";

    private LocalStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so an activity or any other context gives the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String load(Context context, String key) {
        // A key that was never saved returns "" instead of null, so callers test for the empty
        // string.
        return prefs(context).getString(key, "");
    }

    private static void save(Context context, String key, String value) {
        // apply() updates the in-memory copy at once, so a load right after sees the new value;
        // the disk write happens in the background and reports no failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveBindCardList(Context context, String json) {
        save(context, KEY_BIND_CARD_LIST, json);
    }

    public static String loadBindCardJson(Context context) {
        return load(context, KEY_BIND_CARD_LIST);
    }

    public static void saveCardJson(Context context, String json) {
        save(context, KEY_CARD, json);
    }

    public static String getCardJson(Context context) {
        return load(context, KEY_CARD);
    }

    /**
     * The chosen card as saved by {@link #saveCardJson}.
     */
    public static String loadSavedCard(Context context) {
        return getCardJson(context);
    }

    public static void saveCouponJson(Context context, String json) {
        save(context, KEY_COUPON, json);
    }

    public static String loadCouponJson(Context context) {
        return load(context, KEY_COUPON);
    }

    public static void saveSeedId(Context context, String seedId) {
        save(context, KEY_SEED_ID, seedId);
    }

    public static void saveSessionValue(Context context, String sessionValue) {
        save(context, KEY_SESSION, sessionValue);
    }
}
