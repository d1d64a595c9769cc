package cn.dalmevia.android.common;

import android.content.Context;
import android.os.Environment;

import cn.dalmevia.android.common.utils.SPUtils;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.LiteHttp;
import com.litesuits.orm.LiteOrm;

import java.io.File;

/**
 * The older generation's shared state: its database, its HTTP client and its folders. The app has one
 * Application only ({@link com.draremex.academy.main.AppContext}); these static accessors are backed by
 * that Application's context.
 */
public final class AppContext {

    /** lite-orm database of the older screens (exams, records, collections, patches). */
    private static final String DB_NAME = "draremex_lite.db";
    private static final String PATCH_PATH = "/patch";

    private static LiteOrm db;
    private static LiteHttp http;

    private AppContext() {
    }

    /** The Application's context. */
    public static Context getContext() {
        return com.draremex.academy.main.AppContext.getContext();
    }

    /** The lite-orm database, opened on first use. */
    public static synchronized LiteOrm getDb() {
        if (db == null) {
            db = LiteOrm.newCascadeInstance(getContext(), DB_NAME);
            db.setDebugged(true);
        }
        return db;
    }

    /** The shared lite-http client, built on first use with the timeouts the screens use. */
    public static synchronized LiteHttp getHttp() {
        if (http == null) {
            http = LiteHttp.newApacheHttpClient(new HttpConfig(getContext()).setDebugged(true)
                    .setDetectNetwork(true).setDoStatistics(true).setTimeOut(10000, 20000));
        }
        return http;
    }

    /**
     * Points the download root at the external card or at the app's own files folder, as the
     * setting says, and makes the user's folders.
     */
    public static void initDir() {
        Context context = getContext();
        SPUtils spUtils = SPUtils.getInstance(context);
        File root = null;
        if (spUtils.isExternalCard() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        spUtils.setUserDownloadRootPath(root.getAbsolutePath());
        spUtils.getUserRootPath();
        spUtils.getDownloadRootPath();
    }

    /** Folder of the downloaded hot patches. */
    public static String getPatchRootPath() {
        File dir = new File(SPUtils.getInstance(getContext()).getUserRootPath() + PATCH_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
