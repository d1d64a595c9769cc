/*
 * Runs process-wide startup for the app: onCreate first works out whether this is the main process
 * and records launch timestamps there. It then sets up networking, push, channels, crash
 * reporting, payment, analytics, support chat, download and event-bus libraries in one fixed
 * sequence, and exposes the application Context and the timestamps through static getters. Order
 * matters because later steps read static state set by earlier ones. context must be assigned
 * before initOkHttp reads its cache directory, and mIsRelease must be settled by initDevTools
 * before Bugly, GrowingIO and Sobot choose their keys or debug modes. Subclasses can add work
 * through the empty initContext and initOkHttpClientBuilder hooks.
 */
package com.draremex.academy.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.utils.CertificateUtils;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.download.LiveDownloadManager;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.live.base.HxLiveFactory;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ConfigVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GetConfigRequest;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.KeyStoreUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.LoganUtil;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.SpUtil;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.vod.WifiObservable;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobot.chat.SobotApi;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.meituan.android.walle.WalleChannelReader;
import androidx.multidex.MultiDex;
import cn.dreamtobe.filedownloader.OkHttp3Connection;

public class AppContext extends Application {

    private static final String TAG = "AppContext";

    /**
     * Defaults to true. initDevTools sets it to false only when the stored debug flag is set, and
     * nothing in this class sets it back, so after onCreate it reflects that stored preference for
     * the life of the process.
     */
    private static boolean mIsRelease = true;

    /**
     * Assigned in onCreate, so it is still null during attachBaseContext and anything that runs
     * before onCreate.
     */
    private static Context context;

    /**
     * Holds wall-clock milliseconds from System.currentTimeMillis, not seconds. It is set only in
     * the main process, so it stays 0 in other processes and after resetStartTimeSeconds.
     */
    private static long startTimeSeconds;

    /**
     * Same value and rules as startTimeSeconds, but it has its own reset, so the two launch marks
     * can be consumed independently.
     */
    private static long startTimeSecondsForHome;

    public static final String BUGLY_KEY_RELEASE = "YOUR_BUGLY_RELEASE_APP_ID";

    public static final String BUGLY_KEY_DEBUG = "YOUR_BUGLY_DEBUG_APP_ID";

    public static final String APP_FEEDBACK_KEY = "YOUR_FEEDBACK_APP_KEY";

    public static final String APP_FEEDBACK_SECRET = "YOUR_FEEDBACK_APP_SECRET";

    /**
     * Sent with GetConfigRequest alongside the version code and SDK level.
     */
    private static final int APP_TYPE = 1;

    /**
     * 10 * 60 * 1000 = 600000 ms. This is the window on either side of today's reminder time
     * within which initClockNotify re-arms the alarm.
     */
    private static final int OFFSETTIME = 10 * 60 * 1000;


    public static boolean isRelease() {
        return mIsRelease;
    }

    protected boolean isMainProcess;

    /**
     * MultiDex has to be installed here, before onCreate loads classes that may sit in secondary
     * dex files. The finalize workaround is also applied as early as possible.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        fixOppFinalizeTimeOut();
    }

    @Override
    public void onCreate() {
        // Computed first because the timestamps, initBugly and initServerConfig all depend on it.
        // A secondary process reports a name other than the bare package name, so equals fails
        // there.
        isMainProcess = getApplicationContext().getPackageName().equals(getCurrentProcessName());
        if (isMainProcess) {
            startTimeSeconds = System.currentTimeMillis();
            startTimeSecondsForHome = System.currentTimeMillis();
        }
        super.onCreate();
        // Stored before any init step, because several steps call getContext() or read context
        // directly.
        context = getApplicationContext();
        BaseContanst.getInstance().setContext(context);
        initContext();
        initDevTools();
        // Runs after initDevTools so the shared flag matches the final mIsRelease.
        BaseContanst.getInstance().setIsRelease(mIsRelease);
        initOkHttp();
        initJPush();
        initChannel();
        initBugly();
        initPay();
        initGrowingIO();
        initImagePicker(); //图片选择
        initSobot();
        initDurationStatistics();
        initClockNotify();
        initFeedbackAPI();
        LiveDownloadManager.initVod();
        WifiObservable.getInstance().start();
        // The config fetch is limited to the main process so each extra process does not repeat
        // the request.
        if (isMainProcess) {
            initServerConfig();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reapplied on every activity stop. It only acts when the brand check inside
                // passes.
                fixOppFinalizeTimeOut();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        LoganUtil.getInstance().init(context);
        AudioPlayerManager.getInstance().init(this);
        initLiveEventBus();
        HxLiveFactory.init(this);
        initFileDownloader();
        //校验apk是否被签名
        boolean checkApkIntact = KeyStoreUtils.checkApkSign(this);
        BaseContanst.getInstance().setApkIntact(checkApkIntact);
    }

    /**
     * Builds a separate OkHttp client with a 20 s connect timeout for FileDownloader. It therefore
     * gets none of the cache, pinning or longer read timeout that initOkHttp gives the OkGo
     * client.
     */
    private void initFileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(
                new OkHttp3Connection.Creator(builder)).commit();
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.GENERAL;
    }

    private void initLiveEventBus() {
        // Observers keep receiving events even when their lifecycle owner is not active, and
        // channels are not cleared when their last observer goes away.
        LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false);
    }

    /**
     * Returns without a request when the session is logged out or the uid is 0. An unparsable
     * version code leaves vc at 0 and the request is still sent. On success, every entry keyed
     * "enable_android_upload_log" triggers a log upload with its value and id, and every other
     * entry is stored in DynamicServerConfig under its key. On failure nothing changes, so earlier
     * dynamic values stay in place.
     */
    protected void initServerConfig() {

        Ln.e("SharedSession.getInstance().getUid()=" + SharedSession.getInstance().getUid());
        if (!SharedSession.getInstance().isLogin() || SharedSession.getInstance().getUid() == 0) {
            return;
        }
        String versionCode = PackageUtils.getVersionCode(this);
        long vc = 0;
        try {
            vc = Long.parseLong(versionCode);
        } catch (Exception e) {
                  }
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetConfigRequest(vc, Build.VERSION.SDK_INT, APP_TYPE), new HxJsonCallBack<ArrayList<ConfigVo>>(this, false, true) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<ConfigVo>> response) {
                try {
                    List<ConfigVo> data = response.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            ConfigVo configVo = data.get(i);
                            // A null key throws here; the catch below then ends the loop, and
                            // later entries are not handled.
                            if (configVo.getKey().equals("enable_android_upload_log")) {
                                LoganUtil.getInstance().uploadLog(configVo.getValue(),configVo.getId());
                            } else {
                                DynamicServerConfig.getInstance().putString(configVo.getKey(), configVo.getValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 初始化打卡提醒推送
     */
    private void initClockNotify() {
        // Builds today's reminder instant at the stored hour:minute:05.000 and compares it with
        // now. For a 20:30 reminder, a start at 20:38 gives diff = +7m55s and a start at 20:22
        // gives -8m05s; both are within 10 min, so the alarm is cancelled and set again if
        // reminders are on. A start at 20:45 gives +14m55s and leaves the alarm alone. Only
        // today's date is used, so a 23:55 reminder against a 00:03 start is about 23h52m away.
        // The notification channel is created on every call.
        int clockNotifyHourOfDay = SharedConfig.getInstance().getClockNotifyHourOfDay();
        int clockNotifyMinute = SharedConfig.getInstance().getClockNotifyMinute();
        Calendar time = Calendar.getInstance();
        long currentTimeMillis = time.getTimeInMillis();
        time.set(Calendar.HOUR_OF_DAY, clockNotifyHourOfDay);
        time.set(Calendar.MINUTE, clockNotifyMinute);
        time.set(Calendar.SECOND, 5);
        time.set(Calendar.MILLISECOND, 0);

        long clockNotifyTime = time.getTimeInMillis();
        long diff = currentTimeMillis - clockNotifyTime;
        if (Math.abs(diff) <= OFFSETTIME && SharedConfig.getInstance().isClockNotifyOpen()) {
            Util.cancelAlarmClock(this);
            Util.setAlarmClock(clockNotifyHourOfDay, clockNotifyMinute, this);
        }
        Util.initClockNotifyChannel(this);
    }

    private void initDevTools() {
        // Reads the persisted debug switch; mIsRelease only ever moves from true to false here.
        if (SpUtil.getInstance().getBoolean(SpUtil.getInstance().KEY_USE_DEBUG)) {
            mIsRelease = false;
        }
    }

    /**
     * OPPO 机型上停用 FinalizerWatchdogDaemon，避免 finalize 超时崩溃
     *
     */
    private static void fixOppFinalizeTimeOut() {
        // Acts only when the device brand matches the literal below, and returns early for one
        // specific channel, which skips both reflective blocks. Otherwise it first clears the
        // watchdog daemon's thread reference, falling back to calling its stop method. Separately,
        // it raises MAX_FINALIZE_NANOS so finalizer timeouts are effectively never reached. Each
        // reflective step catches and logs its own exception, so a runtime without these hidden
        // members just logs and continues.
        String deviceBrand = SystemUtils.getDeviceBrand();
        if (!TextUtils.isEmpty(deviceBrand) && "oppo".equalsIgnoreCase(deviceBrand)) {
            try {
                String channel = WalleChannelReader.getChannel(AppContext.getContext());
                if (!TextUtils.isEmpty(channel) && "yingyongbao".equals(channel)) {
                    return;
                }
                // A hidden runtime class whose static INSTANCE singleton is read with
                // field.get(null).
                final Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                final Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                final Object instance = field.get(null);
                try {
                    // The thread field and stop method are declared on the superclass, not on the
                    // watchdog class itself.
                    final Field threadField = clazz.getSuperclass().getDeclaredField("thread");
                    threadField.setAccessible(true);
                    threadField.set(instance, null);
                } catch (Exception eThread) {
                    Ln.e(eThread);
                    try {
                        final Method methodStop = clazz.getSuperclass().getDeclaredMethod("stop");
                        methodStop.setAccessible(true);
                        methodStop.invoke(instance);
                    } catch (Exception eStop) {
                        Ln.e(eStop);
                    }
                }
            } catch (Exception e) {
                Ln.e(e);
            }
            try {
                final Class<?> clazz = Class.forName("java.lang.Daemons");
                final Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
                field.setAccessible(true);
                // Long.MAX_VALUE nanoseconds is roughly 292 years, so no finalize call can hit the
                // limit.
                field.set(null, Long.MAX_VALUE);
            } catch (Exception e) {
                Ln.e(e);
            }
        }
    }


    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // The FileProvider authority for captured images comes from a string resource instead of
        // being built in code.
        String app_pkg_name = getResources().getString(R.string.app_package_name);
        ImagePicker.getInstance().setFileProviderAuthority(app_pkg_name);
    }


    private void initDurationStatistics() {
        // Duration statistics are keyed to the uid stored in the session at startup.
        StatisticsHelper.Companion.getInstance().setUidParam(SharedSession.getInstance().getUid()).installOrUpdateConfig();
    }

    /**
     * 初始化友盟渠道工具
     */
    protected void initChannel() {
        // Reads the channel from the APK signing block. A blank result falls back to the fixed
        // default below, and the same value is given to both UMConfigure and Bugly.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        Ln.e(" Channel :" + channel);
        if (StringUtils.isBlank(channel)) {
            channel = "guanwang";
        }
        UMConfigure.init(getContext(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        Bugly.setAppChannel(getContext(), channel);
    }

    protected void initBugly() {
        // Main process only. Automatic upgrade checks are off, and the release or debug key and
        // debug logging are chosen by mIsRelease.
        if (!isMainProcess) {
            return;
        }
        Beta.autoCheckUpgrade = false;
        if (mIsRelease) {
            Bugly.init(this, BUGLY_KEY_RELEASE, false);
            CrashReport.initCrashReport(this, BUGLY_KEY_RELEASE, false);
        } else {
            Bugly.init(this, BUGLY_KEY_DEBUG, true);
            CrashReport.initCrashReport(this, BUGLY_KEY_DEBUG, true);
        }
        Ln.e("initBugly BuglyVersion = " + CrashReport.getBuglyVersion(this));
    }

    /**
     * 初始化GrowingIO
     * */
    private void initGrowingIO(){
        //统计
        String channelName = AnalyticsConfig.getChannel(context);
        // The channel here comes from AnalyticsConfig rather than from WalleChannelReader. Debug
        // and test modes are on only when mIsRelease is false.
        Ln.e( "onCreate channelName = " + channelName);
        Configuration config = new Configuration()
                .trackAllFragments() // 开启全埋点fragment采集
                .setChannel(channelName) // 设置渠道
                .setDebugMode(!isRelease()) // 是否开启debug模式，正式上线必须设置为false
                .setTestMode(!isRelease()) // 若不进行测试，设置为false
                .setMutiprocess(true)
                .supportMultiProcessCircle(true)
                .enablePushTrack();
        GrowingIO.startWithConfiguration(this, config);
    }


    private void initPay() {
        // The API is created without an app id and then registered with PayUtils.WXAPP_ID.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), null);
        iwxapi.registerApp(PayUtils.WXAPP_ID); // 将应用的appId注册到微信
    }


    /**
     * 初始化OkHttp
     */
    private void initOkHttp() {
        // Read timeout is 40 s; write and connect timeouts are 10 s. The subclass hook runs before
        // the cache is set, so any cache it sets is replaced, and a pinner it sets survives only
        // when CertificateUtils returns null.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(40000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        initOkHttpClientBuilder(builder);
        File cacheFile = new File(context.getCacheDir(), "okhttp_cache");
        //需要设置http的缓存路径、大小
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 20);//20Mb
        builder.cache(cache);

        CertificatePinner certificatePinner = CertificateUtils.Companion.getCertificatePinner();
        if (certificatePinner != null) {
            builder.certificatePinner(certificatePinner);
        }

        // Requests are never retried. Cached responses live for 3 days = 259,200,000 ms.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setRetryCount(0)
                .setCacheTime(3L * 24 * 60 * 60 * 1000L);
    }


    private void initJPush() {
        JPushInterface.setDebugMode(false); 	// 关闭日志
        JPushInterface.init(getContext());
    }

    private void initSobot() {
        // The SDK key is chosen by mIsRelease, which initDevTools has already settled.
        if (mIsRelease) {
            SobotApi.initSobotSDK(this, "YOUR_SOBOT_RELEASE_APP_KEY", "");
        } else {
            SobotApi.initSobotSDK(this, "YOUR_SOBOT_DEBUG_APP_KEY", "");
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }


    public static long getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public static long getStartTimeSecondsHome() {
        return startTimeSecondsForHome;
    }

    public static void resetStartTimeSeconds() {
        // Sets the mark to 0, the same value seen in non-main processes.
        startTimeSeconds = 0L;
    }

    public static void resetStartTimeSecondsHome() {
        startTimeSecondsForHome = 0L;
    }

    /**
     * Scans the running processes for this pid. If none matches, it returns "", which makes
     * isMainProcess false.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    protected void initFeedbackAPI() {
        FeedbackAPI.init(this, APP_FEEDBACK_KEY, APP_FEEDBACK_SECRET);
    }

    /**
     * Empty hook for subclasses. It runs after context is assigned and before initDevTools.
     */
    protected void initContext() {

    }

    /**
     * Empty hook for subclasses. It receives the builder after the timeouts are set and before the
     * cache and pinner are applied.
     */
    protected void initOkHttpClientBuilder(OkHttpClient.Builder builder) {

    }
}
