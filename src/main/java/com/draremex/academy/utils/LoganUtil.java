/*
 * Writes app log lines through Logan into a per-user directory and, on request, uploads the last
 * three days of them. init needs a logged-in session and sets userId, the log and cache paths and
 * isInit; putLog and uploadLog do nothing until it has succeeded. An upload passes a day list to
 * Logan.s, which hands files to RealSendLogRunnable. The first .copy file is decrypted into the
 * single file at decodeFilePath and posted with a signed request, and on success the record id is
 * sent back with status 0. isUploading keeps uploads from overlapping, and isQueryLog limits each
 * upload to one decrypted file.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AppConfigBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AppConfigUpdateRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.dianping.logan.SendLogRunnable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.StringCallback;

public class LoganUtil {

    private final String TAG = "LoganUtil";

    /**
     * 默认 打印日志的类型
     */
    private final int LOG_TYPE_DEFAULT = 0;

    /**
     * 公共秘钥
     */
    private final String privateKey = "YOUR_SIGN_KEY";

    /**
     * 加密 秘钥
     *
     */
    private final String AESKEY = "0123456789012345";

    /**
     * 加密 向量
     */
    private final String AESTV = "0123456789012345";

    private static LoganUtil mInstance;

    private Context context;

    /**
     * Empty until init sees a logged-in session; it names the per-user log and cache directories
     * and must equal the mId passed to uploadLog.
     */
    private String userId = "";

    private boolean isInit = false;

    private String phone = "";

    /**
     * One fixed output path for decrypted logs, shared by init, uploadLog, decryptFile and
     * updateUploadStatus; it is deleted before each upload because decryptFile refuses to write
     * over an existing file.
     */
    private String decodeFilePath = "";

    public LoganUtil() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LoganUtil getInstance() {
        if (mInstance == null) {
            synchronized (LoganUtil.class) {
                if (mInstance == null) {
                    mInstance = new LoganUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init(Context applicationContext) {
        SharedSession session = SharedSession.getInstance();
        // When logged out, userId keeps its previous value, so a fresh instance returns at the
        // next check with isInit still false.
        if (session.isLogin()) {
            this.userId = String.valueOf(session.getUid());
        }

        if (TextUtils.isEmpty(this.userId) || applicationContext == null) {
            return;
        }

        this.phone = session.getPhone();
        this.context = applicationContext;

        // getExternalFilesDir returns null when shared storage is unavailable; Logan is then left
        // uninitialized.
        File logPath = applicationContext.getExternalFilesDir(null);
        if (logPath == null) {
            return;
        }

        // Example: for uid 42 logs go to <external files>/logan_v1/42, and the decoded file is
        // log_decode_complete.log inside it.
        String pathDir = logPath.getAbsolutePath() + File.separator + "logan_v1" + File.separator + userId;
        this.decodeFilePath = pathDir + File.separator + "log_decode_complete.log";
        File decodeFile = new File(this.decodeFilePath);
        if (decodeFile.exists()) {
            decodeFile.delete();
        }

        // The cache sits under internal storage and the log files under external storage, both
        // keyed by userId so each user's logs stay apart.
        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(applicationContext.getFilesDir().getAbsolutePath() + File.separator + userId)
                .setPath(pathDir)
                .setEncryptKey16(AESKEY.getBytes())
                .setEncryptIV16(AESTV.getBytes())
                .build();
        Logan.init(config);
        isInit = true;

        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.e(TAG, "clogan > cmd : " + cmd + " | code : " + code);
            }
        });

    }

    /**
     * 写入日志
     * @param value
     */
    public void putLog(String value) {
        putLog(value, LOG_TYPE_DEFAULT);
    }

    /**
     * 写入日志
     * @param value
     * @param logType
     */
    public void putLog(String value, int logType) {
        // Lines written before a successful init are dropped, not buffered.
        if (isInit) {
            Logan.w(value, logType);
        }
    }

    /**
     * Set by uploadLog(String, long) and cleared on upload success or error, on a failed decrypt,
     * or when Logan isn't initialized; while true, new upload requests are ignored.
     */
    private boolean isUploading = false;

    /**
     * 上传当前时间往前推3天的日志
     */
    public void uploadLog(String mId, long id) {

        // Uploads only for the user Logan was initialized with; id is the record that
        // updateUploadStatus later sends back.
        if (TextUtils.isEmpty(userId) || !userId.equals(mId)) {
            return;
        }

        if (isUploading) {
            return;
        }

        isUploading = true;

        long currentTimeMills = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Builds today, yesterday and the day before in the default time zone: i = 0, 1, 2
        // subtracts 0, 86,400,000 and 172,800,000 ms.
        String[] arrDate = new String[3];
        for (int i = 0; i < arrDate.length; i++) {
            arrDate[i] = formatter.format(new Date(currentTimeMills - (i * 24L * 60L * 60L * 1000L)));
        }

        uploadLog(arrDate, id);
    }

    /**
     * 上传日志
     * @param day
     */
    public void uploadLog(String[] day, long id) {
        // When not initialized, clears the busy flag the caller set so a later request can try
        // again.
        if (isInit) {

            File decodeFile = new File(this.decodeFilePath);
            if (decodeFile.exists()) {
                decodeFile.delete();
            }

            // Reset so the first .copy file of this batch is decoded.
            isQueryLog = false;
            RealSendLogRunnable runnable = new RealSendLogRunnable(id);
            Logan.s(day, runnable);
        } else {
            isUploading = false;
        }
    }

    private boolean isQueryLog = false;

    public class RealSendLogRunnable extends SendLogRunnable {
        private long id;
        public RealSendLogRunnable(long id) {
            this.id = id;
        }
        @Override
        public void sendLog(File logFile) {
            // Only the first .copy file per upload is decoded and sent, since every decode writes
            // to the same decodeFilePath; later files are only finished and deleted.
            if (logFile.getName().contains(".copy") && !isQueryLog) {
                isQueryLog = true;
                File decodeFile = decryptFile(logFile);
                if (decodeFile != null && decodeFile.exists()) {
                    requestUpload(decodeFile, id);
                } else {
                    // A failed decode ends the upload here, since no request will clear the flag.
                    isUploading = false;
                }
            }
            // finish() runs for every file handed in, sent or not; the .copy file is removed
            // afterwards because only its decoded form is posted.
            finish();
            if (logFile.getName().contains(".copy")) {
                logFile.delete();
            }
        }
    }

    private void requestUpload(File file, long id) {

        // 当前时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());

        // md5签名
        String sign = timestamp + privateKey;
        // If the timestamp is T, the sign is MD5 of T followed by privateKey; both T and the hash
        // travel in headers.
        sign = EncryptUtils.string2MD5UTF8(sign);

        HttpHeaders headers = new HttpHeaders();
        headers.put("xi-sign-value", timestamp);
        headers.put("xi-sign-sign", sign);

        Map<String, String> params = new HashMap<>();

        params.put("userId", this.userId);
        params.put("app", "示例应用");
        params.put("appVersion", SystemUtils.getVerName());
        params.put("os", "android");
        params.put("osVersion", SystemUtils.getSystemVersion());

        // The internal test host is used only when the build isn't a release and the environment
        // isn't "prod"; any other combination posts to the public endpoint.
        PostRequest<String> postRequest = OkGo.<String>post(!BaseContanst.getInstance().isRelease() && !URLConfig.getCurrentEnvironment().equals("prod") ? "http://192.168.16.246:14001/logGather/app/upload" : "http://log-api.example/logGather/app/upload")
                .tag(this)
                .headers(headers)
                .params(params)
                .params("file", file);

        postRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both callbacks clear the busy flag; only success marks the record.
                        isUploading = false;
                        updateUploadStatus(id);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isUploading = false;
                    }
                });

    }

    /**
     * Deletes the decoded file and sends record id with status 0; both result callbacks are empty,
     * so a failed status update goes unnoticed.
     */
    private void updateUploadStatus(long id) {
        File decodeFile = new File(this.decodeFilePath);
        if (decodeFile.exists()) {
            decodeFile.delete();
        }
        // 修改状态
        AppConfigBean appConfigBean = new AppConfigBean();
        appConfigBean.setId(id);
        appConfigBean.setStatus(0);
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new AppConfigUpdateRequest(appConfigBean),
                new HxJsonCallBack<Boolean>(context) {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Ignore
                    }

                    @Override
                    public void onSuccess(LzyResponse<Boolean> response) {
                        // Ignore
                    }
                });
    }

    /**
     * Returns the decoded file, or null when it already exists or parsing throws; the caller
     * treats null as a failed upload.
     */
    public File decryptFile(File src) {
        File dest = new File(this.decodeFilePath);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (dest.exists()) {
                return null;
            } else {
                dest.createNewFile();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);

            new LoganParser(AESKEY.getBytes(), AESTV.getBytes()).parse(in, out);

            in.close();
            out.close();
        } catch (Exception e) {
            Ln.d(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Ln.d(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Ln.d(e);
                }
            }
        }

        return dest;

    }

}
