/*
 * Started service that downloads a tab-icon archive from the URL in the DOWNLOAD_URL extra and
 * unpacks it into the directory given by DynamicTabIconUtil. The work runs on a ThreadManager
 * thread and skips empty URLs and archives that haveZip already reports. The target directory is
 * created or emptied, the response body is streamed to a file, and the file is unzipped unless
 * haveZipFolder reports the folder present. Non-200 responses and any exception are reported
 * through ErrorReport as TabIconException, and the finally block closes the streams and the
 * response body.
 */
package com.draremex.academy.download.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TabIconDownloadService extends Service {
    /**
     * Intent extra key under which callers pass the archive URL.
     */
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // The OkHttp call below is synchronous and blocks, and Android forbids network access on
        // the main thread where onStartCommand runs, so the whole job is handed to a pool thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream out = null;
                Response response = null;
                try {
                    // An intent without extras throws here; the catch block reports it like any
                    // other failure.
                    String url = intent.getExtras().getString(DOWNLOAD_URL);
                    if (TextUtils.isEmpty(url) || DynamicTabIconUtil.getInstance(TabIconDownloadService.this).haveZip(url)) {
                        return;
                    }
                    // Reuses the downloader's OkHttp client instead of building a new one.
                    OkHttpClient client = Downloader.getInstance().getHttpConnect().getHttpClient();
                    String str[] = url.split("/");
                    String fileName = str[str.length - 1];
                    Request request = new Request.Builder().get().url(url).build();
                    response = client.newCall(request).execute();
                    // Only exactly 200 is accepted; other 2xx codes are reported as failures and
                    // nothing is written.
                    if (response.code() != 200) {
                        Throwable throwable = new TabIconException("Tab icon download failed,code is: " + response.code());
                        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, throwable);
                        return;
                    }

                    File file = new File(DynamicTabIconUtil.getInstance(TabIconDownloadService.this).getPrefixName() + File.separator + fileName);
                    // A missing directory is created; an existing one is emptied. File.delete only
                    // removes files and empty directories, so subfolders holding content remain.
                    if (!file.getParentFile().exists()){
                        if (!file.getParentFile().mkdirs()){
                            return ;
                        }
                    }else {
                        //删除文件夹中的所有文件
                        File[] files = file.getParentFile().listFiles();
                        for (File oldFile : files) {
                            oldFile.delete();
                        }
                    }
                    if (!file.exists() && !file.createNewFile()) {
                        return ;
                    }

                    if (response.code() != 200) {
                        Throwable throwable = new TabIconException("Tab icon download failed,code is: " + response.code());
                        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, throwable);
                    } else {
                        if (response.body() == null) {
                            return;
                        }
                        inputStream = response.body().byteStream();
                        out = new FileOutputStream(file);
                        // Copies the body in 1 KB chunks until read returns -1 at end of stream.
                        byte[] b = new byte[1024];
                        int len = 0;
                        while ((len = inputStream.read(b)) != -1) {
                            out.write(b, 0, len);
                        }
                        out.flush();
                        // Unzips into the icon prefix directory, next to the archive, only when no
                        // extracted folder exists yet for this URL.
                        if (!DynamicTabIconUtil.getInstance(TabIconDownloadService.this).haveZipFolder(url)){
                            ZipUtils.UnZipFolder(file.getAbsolutePath(), DynamicTabIconUtil.getInstance(TabIconDownloadService.this).getPrefixName());
                        }
                    }
                } catch (Exception e) {
                    Throwable throwable = new TabIconException("Tab icon download failed,reason is: " + e.getMessage());
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, throwable);
                } finally {
                    try {
                        if (inputStream!=null){
                            inputStream.close();
                        }
                        if (out!=null){
                            out.close();
                        }
                        // Closing the body releases the OkHttp connection even on the early-return
                        // paths after the call was made.
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
