package cn.dalmevia.android.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and registration forms: phone number, e-mail, password.
 */
public class RegUtils {

    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 16 letters, digits or underscores. */
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");

    private RegUtils() {
    }

    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return !TextUtils.isEmpty(text) && PASSWORD.matcher(text).matches();
    }
}
