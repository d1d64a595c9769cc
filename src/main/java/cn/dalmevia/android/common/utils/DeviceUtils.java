package cn.dalmevia.android.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts the old requests send (token = device id, device board, kernel, ROM) and a summary
 * written into the uploaded log.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device id saved in the preferences; on first use ANDROID_ID, or a random id when the
     * system gives none.
     */
    public static String getDeviceId(Context context) {
        SPUtils spUtils = SPUtils.getInstance(context);
        String id = spUtils.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            spUtils.setDeviceId(id);
        }
        return id;
    }

    /** Manufacturer and model, e.g. "Google Pixel". */
    public static String getMarkboard() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Kernel version of the running system. */
    public static String getKernel() {
        String kernel = System.getProperty("os.version");
        return kernel == null ? "" : kernel;
    }

    /** Android release and build id. */
    public static String getRom() {
        return "Android " + Build.VERSION.RELEASE + " " + Build.DISPLAY;
    }

    public static String buildDevidesInfo(Context context) {
        return "deviceId:" + getDeviceId(context) + ",device:" + getMarkboard() + ",kernel:" + getKernel()
                + ",rom:" + getRom() + ",sdk:" + Build.VERSION.SDK_INT;
    }
}
