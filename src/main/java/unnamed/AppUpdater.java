/*
 * Checks the server for a newer app version and, when one exists, fetches the APK by one of two
 * paths. With an Activity and Handler, checkVersion shows an update prompt whose confirm button
 * starts DownloadThread, which streams the file over HTTP into a progress dialog and then opens
 * the package installer. With a bare Context, checkVersionAndDownload hands the file to the system
 * DownloadManager, stores the download id in default shared preferences, and waits on
 * downloadReceiver for completion. The background path reports no update, failure and completion
 * by the same result broadcast. Each constructor fills only the fields its own path reads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.net.action.CheckVersionUpdateAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AppUpdater {

    /**
     * Set only by the Activity constructor; the prompt, progress, install and download-thread
     * steps read it, so that path needs this constructor.
     */
    private Activity activity;

    /**
     * Set only by the Context constructor; startDownload, sendResultBroadcast and
     * checkDownloadStatus read it, so the background path needs this constructor.
     */
    private Context context;

    private ProgressDialog progressDialog;

    /**
     * Receives message 1000 when the user turns down an optional update.
     */
    private Handler handler;

    /**
     * Stored by startDownload so that checkDownloadStatus queries the same manager when the
     * completion broadcast arrives.
     */
    private DownloadManager downloadManager;

    /**
     * Evaluated once at class load; its tail matches the public-directory subpath given to
     * DownloadManager in startDownload, so both paths target the same folder while external
     * storage is mounted.
     */
    private static final String tmpDir = Environment.getExternalStorageDirectory().getPath() + "/pppay/tmp/";

    /**
     * Holds the DownloadManager id under the key downloadId; only startDownload assigns it, and it
     * does so before registering downloadReceiver.
     */
    private SharedPreferences prefs;

    /**
     * Kept so that the progress dialog's stop button can set its cancelled flag.
     */
    private DownloadThread downloadThread;

    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE after each enqueue, and unregistered once the stored
     * download reaches success or failure.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            checkDownloadStatus();
        }
    };


    public AppUpdater(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public AppUpdater(Context context) {
        this.context = context;
    }

    private String encodeUrl(String url) {
        String[] strArr = url.split("/");

        for (int i = 1; i < strArr.length; i++) {
            try {
                strArr[i] = URLEncoder.encode(strArr[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            strArr[0] = strArr[0] + "/" + strArr[i];
        }

        // Only spaces produce a plus here, because URLEncoder has already turned any literal plus
        // into %2B.
        strArr[0] = strArr[0].replaceAll("\\+", "%20");

        return strArr[0];
    }

    /**
     * Builds the update prompt from the response and wires both buttons. An updateFlag of 1 means
     * an optional update: the text opens with the new-version string, and cancel only notifies the
     * handler. Any other flag is treated as mandatory (checkVersion already filters out 0): the
     * text uses the must-update string, and the second button exits through PayController's
     * finishAll. In both cases confirm opens the progress dialog and starts the download.
     */
    private void showUpdateDialog(final Context context, final CheckVersionUpdateAction.Response response) {
        String title = context.getResources().getString(R.string.findNewVersion);
        String msg;

        if ("1".equals(response.updateFlag)) {
            msg = title;
        } else {
            msg = context.getResources().getString(R.string.findNewVersion_must);
        }

        // Appends the version as major.minor.patch, for example 2.1.0, followed by a newline that
        // comes before any change notes.
        msg += context.getResources().getString(R.string.label_version) + response.majorVersion + "." + response.minorVersion + "." + response.patchVersion + "\n";

        if (!TextUtils.isEmpty(response.updateContent)) {
            String updateContent = context.getResources().getString(R.string.updateContent);
            msg += updateContent;

            msg += response.updateContent;
        }

        String ok;
        String cancel;
        DialogCallback okCallback;
        DialogCallback cancelCallback;
        if ("1".equals(response.updateFlag)) {
            ok = context.getResources().getString(R.string.upGrade);
            cancel = context.getResources().getString(R.string.cancel);

            okCallback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    showDownloadProgress(response);
                }
            };

            cancelCallback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(1000);
                }
            };
        } else {
            ok = context.getResources().getString(R.string.upGrade);
            cancel = context.getResources().getString(R.string.exit);

            okCallback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    showDownloadProgress(response);
                }
            };

            cancelCallback =new DialogCallback() {
                @Override
                public void onConfirm() {
                    PayController.getInstance().finishAll();
                }
            };
        }

        PayUtils2.showTwoButtonDialog(context, msg, ok, cancel, 16, 30, false, okCallback, cancelCallback);
    }

    /**
     * Needs the Activity constructor. Back presses and outside taps cannot dismiss the dialog, so
     * it ends only through the stop button, completion or an error. The dialog must exist before
     * the thread starts, because DownloadThread writes its max and progress.
     */
    private void showDownloadProgress(CheckVersionUpdateAction.Response response) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A null format hides the current/max number text, leaving the bar and the percentage.
        progressDialog.setProgressNumberFormat(null);

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.stopUpGrade), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Sets the volatile flag; the read loop stops before its next read, and the
                // completion step then skips installation.
                downloadThread.cancelled = true;

                dialog.dismiss();

                PayController.getInstance().finishAll();
            }
        });

        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);

        // The thread trims the URL itself.
        downloadThread = new DownloadThread(response.downloadUrl);
        downloadThread.start();

    }

    /**
     * Opens the package installer on the downloaded file through a VIEW intent with the APK MIME
     * type, then calls PayController's finishAll.
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        activity.startActivity(intent);

        PayController.getInstance().finishAll();
    }

    /**
     * Enqueues the APK with the system DownloadManager. A null manager, an empty URL or a URL
     * without .apk anywhere in it skips the download and only sends the result broadcast; any
     * exception during setup does the same. On success the id is saved before the receiver is
     * registered, so checkDownloadStatus can find it.
     */
    private void startDownload(String url, DownloadManager downloadManager) {
        if (downloadManager == null||TextUtils.isEmpty(url) || !url.contains(".apk")) {
            sendResultBroadcast();
        } else {
            this.downloadManager = downloadManager;
            try {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);

                String filename = url.substring(url.lastIndexOf("/") + 1, url.length());

                String destFilePath = getDownloadDir();

                File destFile = new File(destFilePath);
                if (!destFile.exists()) {
                    destFile.mkdirs();
                }

                // Deletes any file already at the target path before enqueuing.
                File f = new File(destFilePath + filename);
                if (f.exists()) {
                    f.delete();
                }

                // The manager gets the encoded form, while the file name and MIME lookup below
                // still use the raw URL.
                Uri resource = Uri.parse(encodeUrl(url));

                DownloadManager.Request request = new DownloadManager.Request(resource);

                // Allowed on mobile data and Wi-Fi, but not while roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedOverRoaming(false);

                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                request.setMimeType(mimeString);

                request.setShowRunningNotification(true);

                // Keeps the notification visible while downloading and after completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                request.setVisibleInDownloadsUi(true);

                // Same subfolder as tmpDir, under the public external storage root.
                request.setDestinationInExternalPublicDir("/pppay/tmp/", url.substring(url.lastIndexOf("/") + 1, url.length()));

                request.setTitle("ExamplePay移动支付插件");

                long downId = downloadManager.enqueue(request);

                // commit writes synchronously, so the id is stored before the receiver is
                // registered on the next line.
                prefs.edit().putLong("downloadId", downId).commit();
                context.registerReceiver(downloadReceiver, new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            } catch (Exception e) {
                sendResultBroadcast();
            }
        }
    }

    /**
     * Sends a bare intent with no extras, so success, failure and no-update look the same to
     * whoever receives it; any exception is swallowed.
     */
    private void sendResultBroadcast() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.chinaums.pppay.download.result");
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on each download-complete broadcast. It looks up the stored id, with 0 when none is
     * saved, and acts only on finished states. Success sends the result broadcast and unregisters
     * the receiver. Failure first removes the entry from DownloadManager and clears the
     * preferences, then does the same. Paused, pending and running leave the receiver in place for
     * a later broadcast, and an empty cursor is only closed.
     */
    private void checkDownloadStatus() {

        // 过滤ID
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(prefs.getLong("downloadId", 0));

        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {

            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成取消广播
                    try {
                        sendResultBroadcast();
                        // Unregistering a receiver that is not registered throws, and the empty
                        // catch absorbs that.
                        context.unregisterReceiver(downloadReceiver);
                    } catch (Exception e) {
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    downloadManager.remove(prefs.getLong("downloadId", 0));

                    // clear removes every key in the default preferences, not only downloadId.
                    prefs.edit().clear().commit();

                    try {
                        sendResultBroadcast();
                        context.unregisterReceiver(downloadReceiver);
                    } catch (Exception e) {
                    }

                    break;
            }
        }
        c.close();
    }

    @SuppressLint("SdCardPath")
    private static String getDownloadDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //tmpDir 在关于静态变量的初始化中
            return tmpDir;
        } else {
            return "/data/data/com.chinaums.pppay/files/";
        }
    }

    /**
     * Dialog path, which needs the Activity and Handler constructor. Only a successful response
     * with an updateFlag other than 0 does anything: it sets WelcomeActivity.hasNewVersion and
     * shows the prompt. Network and server errors are ignored.
     */
    public void checkVersion() {
        CheckVersionUpdateAction.Request requestContent = new CheckVersionUpdateAction.Request();

        RequestManager.sendRequest(activity, requestContent, RequestManager.TimeoutLevel.SLOW, CheckVersionUpdateAction.Response.class, false,
                new RequestCallback() {
                    @Override
                    public void onNetworkError(Context context) {

                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse responseBase) {
                        CheckVersionUpdateAction.Response response = (CheckVersionUpdateAction.Response)responseBase;

                        if (!"0".equals(response.updateFlag)) {
                            WelcomeActivity.hasNewVersion = true; //检查更新

                            showUpdateDialog(context, response);
                        }

                    }

                    @Override
                    public void onError(Context context, String responseMessageCode, String responseMessageInfo, BaseResponse responseBase) {

                    }
                });
    }

    /**
     * Background path, which needs the Context constructor. A flag other than 0 starts the
     * DownloadManager download with the trimmed URL. No update, a network error and a server error
     * each send the result broadcast instead.
     */
    public void checkVersionAndDownload(final DownloadManager downloadManager) {
        CheckVersionUpdateAction.Request requestContent = new CheckVersionUpdateAction.Request();

        RequestManager.sendRequest(context, requestContent, RequestManager.TimeoutLevel.SLOW, CheckVersionUpdateAction.Response.class, false,
                new RequestCallback() {
                    @Override
                    public void onNetworkError(Context context) {
                        sendResultBroadcast();

                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse responseBase) {
                        CheckVersionUpdateAction.Response response = (CheckVersionUpdateAction.Response)responseBase;

                        if (!"0".equals(response.updateFlag)) {
                            // 启动更新
                            startDownload(response.downloadUrl.trim(), downloadManager);
                        } else {
                            sendResultBroadcast();
                        }

                    }

                    @Override
                    public void onError(Context context, String responseMessageCode, String responseMessageInfo, BaseResponse responseBase) {
                        sendResultBroadcast();
                    }
                });
    }

    /**
     * Streams the APK over HttpURLConnection into the download folder and reports progress to the
     * outer progressDialog. It then posts back to the activity's UI thread to dismiss the dialog
     * and install.
     */
    class DownloadThread extends Thread {

        private String url;

        /**
         * Volatile because the stop button writes it on the UI thread while run reads it on this
         * thread.
         */
        public volatile boolean cancelled = false;

        public DownloadThread(String url) {
            this.url = url.trim();
        }

        @Override
        public void run() {
            try {
                String filename = url.substring(url.lastIndexOf("/") + 1, url.length());

                String destFilePath = getDownloadDir();

                File d = new File(destFilePath);
                if (!d.exists()) {
                    d.mkdirs();
                }
                // FileOutputStream below truncates any existing content, so a leftover file is
                // overwritten.
                final File f = new File(destFilePath + filename);
                if (!f.exists()) {
                    f.createNewFile();
                }

                URL url1 = new URL(url);

                FileOutputStream fos = new FileOutputStream(f.getAbsolutePath());
                InputStream is = null;

                try {
                    HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                    conn.setRequestMethod("GET");
                    // Only connecting is bounded, at 10 seconds; no read timeout is set here.
                    conn.setConnectTimeout(10000);

                    // getContentLength is -1 when the server sends no length.
                    progressDialog.setMax(conn.getContentLength());

                    is = conn.getInputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    int totalLen = 0;
                    // The flag is checked before each read, so a stop takes effect after at most
                    // one more chunk. For a 3000-byte body, reads of 1024, 1024 and 952 bytes
                    // leave totalLen at 3000, and -1 then ends the loop.
                    while ((!cancelled) && (len = is.read(buf)) >= 0) {
                        fos.write(buf, 0, len);
                        totalLen += len;
                        progressDialog.setProgress(totalLen);
                    }

                    fos.flush();
                } finally {
                    try {
                        fos.close();
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                }

                // Dialog and install calls go back to the UI thread; a cancelled run only
                // dismisses the dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        if (!cancelled) {
                            installApk(f);
                        }

                    }
                });


            } catch (Exception e) {
                // Any failure, from creating the file to reading the stream, shows the
                // loading-error toast and calls finishAll.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showToast(activity, activity.getResources().getString(R.string.loadingError));

                        PayController.getInstance().finishAll();
                    }
                });
            }
        }
    }
}
