/*
 * Gathers device, build and package facts from the Android platform and wraps common soft-keyboard
 * operations. The device helpers read android.os.Build fields directly. The version and channel
 * helpers query PackageManager for this app's own package and fall back to fixed values, an empty
 * string or null when the lookup fails. Helpers without a Context argument take it from
 * BaseContanst, and the keyboard helpers go through InputMethodManager and do nothing when it is
 * unavailable.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedConfig;

import java.util.List;

/**
 * 系统工具类
 */

public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 获取手机的id
     */
    public static String getDeviceId() {
        // Returns the token held by SharedConfig, not a hardware identifier.
        return SharedConfig.getInstance().getToken();
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceType() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceBrand() {
        String brand = android.os.Build.BRAND;
        // Removes every plus sign, so a brand of "A+B" becomes "AB"; a null or empty brand is
        // returned unchanged.
        return !TextUtils.isEmpty(brand) ? brand.replaceAll("\\+", "") : brand;
    }

    public static String getDeviceDisplay() {
        return android.os.Build.DISPLAY;
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        return android.os.Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统完整信息
     */
    public static String getSystemInfo() {
        // Builds one line such as "Android deviceid = T device = BRAND MODEL display = D version =
        // V" and logs it before returning.
        String systemInfo = "";
        systemInfo += "Android ";
        systemInfo += "deviceid = " + getDeviceId() + " ";
        systemInfo += "device = " + getDeviceInfo() + " ";
        systemInfo += "display = " + getDeviceDisplay() + " ";
        systemInfo += "version = " + getSystemVersion();
        Ln.e("getSystemInfo = " + systemInfo);
        return systemInfo;
    }

    /**
     * Any exception, including one from a missing context, is logged and turns into null, which
     * the two version getters below replace with fixed fallback values.
     */
    private static PackageInfo getPackageInfo() {
        try {
            Context context = BaseContanst.getInstance().getContext();
            PackageManager manager = context.getPackageManager();
            return manager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Ln.d(e);
            return null;
        }
    }

    /**
     * 获取应用版本
     *
     * @return 返回应用当前正在运行版本号（code）
     */
    public static int getVerCode() {
        PackageInfo pkg = getPackageInfo();
        return pkg != null ? pkg.versionCode : 3120;
    }

    /**
     * 获取应用版本
     *
     * @return 返回版本号（name）
     */
    public static String getVerName() {
        PackageInfo pkg = getPackageInfo();
        return pkg != null ? pkg.versionName : "3.2.0";
    }


    public static boolean isAliPayInstalled(Context context) {
        // Asks the package manager whether any activity can handle a VIEW intent for this scheme
        // URI; a non-null component means some installed app handles it.
        Uri uri = Uri.parse("alipays://platformapi");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // Starts empty so a NameNotFoundException yields "" rather than null, unlike getVerName,
        // which falls back to a fixed name.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Ln.d(e);
        }
        return versionName;
    }

    /**
     * 获取meta data数据
     */
    public static String getAppMetaData(Context context, String metaDataKey) {
        // Returns null for a null context or empty key, when the manifest has no meta-data, or
        // when the key is absent; Bundle.getString also gives null when the stored value is not a
        // string.
        if (context == null || StringUtils.isEmpty(metaDataKey)) {
            return null;
        }
        String metaData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    metaData = applicationInfo.metaData.getString(metaDataKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Ln.d(e);
        }
        return metaData;
    }

    /**
     * 获取友盟渠道
     */
    public static String getUmengChannel() {
        Context context = BaseContanst.getInstance().getContext();
        final String UMENG_CHANNEL = "UMENG_CHANNEL";
        return getAppMetaData(context, UMENG_CHANNEL);
    }

    public static boolean isWeixinAvilible(Context context) {
        // Scans the installed packages for an exact name match; when ListUtils reports the list
        // empty, the answer is false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (ListUtils.isEmpty(pinfo)) {
            return false;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            if ("com.tencent.mm".equals(pinfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBaiduAvilible(Context context) {
        // Same linear scan as isWeixinAvilible, against a different package name.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (ListUtils.isEmpty(packages)) {
            return false;
        }
        for (int i = 0; i < packages.size(); i++) {
            if ("com.duxiaoman.umoney".equals(packages.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在x86指令集的手机上安装
     */
    public static boolean isX86Cpu() {
        // Build.CPU_ABI is the primary ABI only, and the substring test matches both "x86" and
        // "x86_64", while "arm64-v8a" gives false.
        String cpuInfo = Build.CPU_ABI;
        Ln.e("isX86Cpu cpuInfo = " + cpuInfo);
        if (StringUtils.isNotBlank(cpuInfo)) {
            if (cpuInfo.contains("x86")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示软件盘
     */
    public static void showInputMethod(Context context, View edt) {
        if (context == null || edt == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edt, 0);
        }
    }

    /**
     * 强制显示输入法
     */
    public static void showInputMethodForced(Context context, View edt) {
        if (context == null || edt == null) {
            return;
        }
        // This toggles rather than shows, so calling it while the keyboard is already up hides it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏输入法
     *
     * @param activity where is keyboard
     */
    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Does nothing when no view in the activity has focus, since the window token comes from
        // the focused view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideInputMethod(Context context, View view) {
        // Unlike the Activity overload, view is used without a null check, so callers must pass a
        // non-null view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置软键盘弹起式是为整体上移
     */
    public static void setInputAdjustPan(Activity activity) {
        // Replaces the whole soft-input mode, so any adjust or state flags set earlier on this
        // window are overwritten, and the keyboard starts hidden.
        activity.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 设置软键盘弹起式是为Resize
     */
    public static void setInputAdjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    public static boolean isInputMethodShow(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // isActive reports whether the view is the input method's current target, and that is
            // what this method returns as shown.
            if (imm.isActive(view)) {
                return true;
            }
        }

        return false;
    }
}
