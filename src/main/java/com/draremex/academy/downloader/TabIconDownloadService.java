/*
 * Downloads a zip of tab icons named by the DOWNLOAD_URL extra and unpacks it into the folder
 * given by DynamicTabIconUtil. onStartCommand hands the work to a ThreadManager thread and returns
 * at once. That thread fetches the file with Downloader's OkHttpClient, clears the target folder,
 * streams the body to disk, and unzips only if every entry stays inside the folder. A non-200
 * response, an entry pointing elsewhere, or any exception is sent to ErrorReport, and the finally
 * block closes the response and both streams.
 */
package com.draremex.academy.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.ThreadManager;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.TabIconException;
import com.draremex.academy.utils.DynamicTabIconUtil;
import com.draremex.academy.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ExceptionLogger;

public class TabIconDownloadService extends Service {
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        ThreadManager.getInstance().execute(() -> {
            InputStream is = null;
            OutputStream os = null;
            Response response = null;
            try {
                // getExtras returns null when the intent carries no extras; the resulting
                // exception is then reported by the catch below.
                Bundle bundle = intent.getExtras();
                String downLoadUrl = bundle.getString(DOWNLOAD_URL);
                // Nothing is downloaded when the URL is empty or DynamicTabIconUtil.haveZip
                // reports true for it.
                if (!TextUtils.isEmpty(downLoadUrl) && !DynamicTabIconUtil.getInstance(this).haveZip(downLoadUrl)) {
                    OkHttpClient okHttpClient = Downloader.getInstance().getHttpConnect().getHttpClient();
                    String[] split = downLoadUrl.split("/");
                    String filename = split[split.length - 1];
                    Request request = new Request.Builder().get().url(downLoadUrl).build();
                    response = okHttpClient.newCall(request).execute();
                    File file = new File(DynamicTabIconUtil.getInstance(this).getPrefixName() + File.separator + filename);
                    if (!file.getParentFile().exists()) {
                        if (!file.getParentFile().mkdirs()) {
                            return;
                        }
                    } else {
                        // Every existing entry in the folder is deleted before the new zip is
                        // written; File.delete does not remove a subfolder that still has
                        // contents.
                        for (File child : file.getParentFile().listFiles()) {
                            child.delete();
                        }
                    }
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            return;
                        }
                    }
                    // The empty file is created before the status is checked, so a non-200
                    // response still leaves it in the folder.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body() != null) {
                            is = response.body().byteStream();
                            os = new FileOutputStream(file);
                            // Copies the body in 1 KB chunks until read returns -1 at end of
                            // stream.
                            byte[] buffer = new byte[1024];
                            int num = 0;
                            while ((num = is.read(buffer)) != -1) {
                                os.write(buffer, 0, num);
                            }
                            os.flush();
                            if (!DynamicTabIconUtil.getInstance(this).haveZipFolder(downLoadUrl)) {
                                String outPath = DynamicTabIconUtil.getInstance(this).getPrefixName();
                                // Unpacking runs only when haveZipFolder reports false for the URL
                                // and the archive passes entriesStayInside.
                                if (entriesStayInside(file, outPath)) {
                                    ZipUtils.UnZipFolder(file.getAbsolutePath(), outPath);
                                } else {
                                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, new TabIconException("Tab icon unzip failed," + "entry outside target folder"));
                                }
                            }
                        }
                    } else {
                        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, new TabIconException("Tab icon download failed," + "code is: " + response.code()));
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, new TabIconException("Tab icon download failed," + "reason is: " + e.getMessage()));
            } finally {
                try {
                    if (response != null) {
                        response.close();
                    }

                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    ExceptionLogger.log(e);
                }
            }
        });
        // Returns right after queueing the work, so the start result does not depend on how the
        // download ends.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Resolves each entry name against outPath and compares canonical paths, so .. segments and
     * symbolic links are followed before the check. An entry such as ../x resolves above outPath,
     * does not start with base (outPath plus a separator), and makes the method return false; the
     * second test accepts an entry that resolves to outPath itself. An unreadable archive throws,
     * and the caller's catch reports it.
     */
    private static boolean entriesStayInside(File zip, String outPath) throws IOException {
        String base = new File(outPath).getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String path = new File(outPath, entries.nextElement().getName()).getCanonicalPath();
                if (!path.startsWith(base) && !(path + File.separator).equals(base)) {
                    return false;
                }
            }
        }
        return true;
    }
}
