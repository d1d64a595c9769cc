/*
 * Runs the splash screen: it sets up push, analytics and channel SDKs, then decides where the user
 * goes next. On the first launch of a given version code it waits a fixed time and opens
 * navigation. Otherwise a logged-in user with stored credentials is logged in again, and the
 * result routes to phone verification, home or login. A user who is not logged in goes to a
 * start-up ad or to login, depending on the shared static ad data. A hot-patch path saves patch
 * records from the server and hands them, through the shared `data` field, to a background task
 * that downloads and loads each one.
 */
package cn.dalmevia.android.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Nuwa;
import cn.jpush.android.api.JPushInterface;
import cn.dalmevia.android.channel.ChannelUtils;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.PackageUtils;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.me.imageselector.R;

import com.draremex.android.draremex.activity.FirstStartActivity;
import com.draremex.android.draremex.activity.LoginActivity;
import com.draremex.android.draremex.activity.NavigationActivity;
import com.draremex.android.draremex.activity.StartUpAdActivity;
import com.draremex.android.draremex.activity.VerifyPhoneActivity;
import com.draremex.android.draremex.domain.HotPatch;
import com.draremex.android.draremex.domain.HotPatchInfo;
import com.draremex.android.draremex.domain.StartUpAdInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.params.HotPatchParams;
import com.draremex.android.draremex.params.LoginParams;
import com.draremex.android.draremex.params.StartUpAdParams;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.igexin.sdk.PushManager;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

/**
 * Description:欢迎界面,闪屏界面
 */
public class WelcomeActivity extends BaseHandleErrorActivity {

    /**
     * Fixed 3000 ms wait, used only on the first launch of a version code before
     * NavigationActivity opens.
     */
    private static final long DEY_TIME = 3000;
    /**
     * Set on the main thread by the hot-patch success callback and read afterwards by
     * DownloadPatchTask on its worker thread.
     */
    List<HotPatch> data;
    /**
     * Holds the last JSON text built by getDeviceInfo.
     */
    private String string;
    /**
     * handleMessage is empty, so any message posted to this handler is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private long deleyTime = 2500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "default_channel");
        // 初始化个推sdk相关服务
        PushManager.getInstance().initialize(getApplicationContext());
        // orm must be set here, because initHotPatch and DownloadPatchTask both read and save
        // through it.
        orm = AppContext.getDb();
        setContentView(R.layout.activity_main);
    }

    /**
     * Asks the server for patches newer than the newest one stored for the current app version
     * code.
     */
    private void initHotPatch() {
        try {
            // 从数据库读取最新补丁
            HotPatch hotPatch = ExamUtils.queryHotPatch(orm, PackageUtils.getVersionCode(AppContext.getContext()));
            // With no stored patch the request carries version 0.
            int version = hotPatch != null ? hotPatch.getPatchVersion() : 0;
            // 请求最新补丁信息
            http.executeAsync(new HotPatchParams(version).setHttpListener(new HttpListener<HotPatchInfo>() {
                @Override
                public void onSuccess(HotPatchInfo hotPatchInfo, Response<HotPatchInfo> response) {
                    super.onSuccess(hotPatchInfo, response);
                    // Only a response with status 1 and at least one patch is acted on; anything
                    // else is just logged.
                    if (hotPatchInfo.getS() == 1 && hotPatchInfo.getData() != null && hotPatchInfo.getData().size() > 0) {
                        data = hotPatchInfo.getData();
                        // The records are stored before any download starts, and the task later
                        // saves each item again once its local path is set.
                        orm.save(data);
                        // An AsyncTask is used because the downloads inside it call the blocking
                        // http.execute.
                        new DownloadPatchTask().execute((Void[]) null);
                    } else {
                        MyLog.d("HotPatch: 无");
                    }
                }
            }));
        } catch (Exception e) {
            // Failures in the query or the request setup are only printed, and startup continues.
            e.printStackTrace();
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        initTheme();
        initUmeng();
        initZG();
        // isFirst is keyed by version code, so the first start after an upgrade also leads to
        // navigation.
        if (spUtils.isFirst(PackageUtils.getVersionCode(this))) {
            TimeUtils.delayed(DEY_TIME, new TimeUtils.DelayedListener() {
                @Override
                public void onDone() {
                    toActivityAfterFinishThis(NavigationActivity.class);
                    MyLog.d("to NavigationActivity");
                }
            });
        } else {
            // The later TimeUtils.delayed calls take their delay from TimeUtils.endTime(), which
            // is paired with this start call.
            TimeUtils.startTime();
            if (spUtils.isLogin()) {
                // Index 0 is used as the login name, the push alias and the log key; index 1 is
                // the second login argument.
                final String[] userInfo = spUtils.getUserInfo();
                if (userInfo == null) {
                    toLoginActivity();
                } else {
                    http.executeAsync(new LoginParams(userInfo[0], userInfo[1]).setHttpListener(new CommonHttpListener<UserInfo>(getErrorActivity()) {
                        @Override
                        public void onSuccess(UserInfo info, Response<UserInfo> response) {
                            super.onSuccess(info, response);
                            // The push alias is set on every successful HTTP reply, even one whose
                            // body reports a failed login.
                            JPushInterface.setAlias(getActivity(), userInfo[0], null);
                            if (isSuccess(info) && info.getData() != null) {
                                MyLog.d("auto login success:{}", userInfo[0]);
                                // The session key, the user, the login flag and the credential
                                // pair are all stored before navigating, so the next screen sees a
                                // complete session.
                                spUtils.setSK(info.getData().getSk());
                                spUtils.setUser(info.getData());
                                spUtils.setLogin(true);
                                spUtils.saveUserInfo(userInfo[0], userInfo[1]);
                                // A mobile number starting with this prefix sends the user to
                                // phone verification instead of home.
                                if (info.getData().getMobile() != null && info.getData().getMobile().startsWith("1111")) {
                                    TimeUtils.delayed(TimeUtils.endTime(), new TimeUtils.DelayedListener() {
                                        @Override
                                        public void onDone() {
                                            toActivityAfterFinishThis(VerifyPhoneActivity.class);
                                        }
                                    });
                                } else {
                                    TimeUtils.delayed(TimeUtils.endTime(), new TimeUtils.DelayedListener() {
                                        @Override
                                        public void onDone() {
                                            toHome();
                                        }
                                    });
                                }
                            } else {
                                // Schedules LoginActivity after the remaining splash delay and
                                // shows the server message, or the fallback string.
                                toLoginActivity();
                                ToastAlone.longToast(getActivity(), getMessage(info, cn.dalmevia.resource.R.string.auto_login_fail));
                                MyLog.d("auto login fail:{}", userInfo[0]);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<UserInfo> response) {
                            super.onFailure(e, response);
                            MyLog.d("auto login fail:{}", e);
                            // Only when there is no network does it fall through to home with the
                            // cached session; with a network present, this callback schedules
                            // nothing.
                            if (!NetworkUtils.isNetworkAvailable(WelcomeActivity.this)) {
                                TimeUtils.delayed(TimeUtils.endTime(), new TimeUtils.DelayedListener() {
                                    @Override
                                    public void onDone() {
                                        toHome();
                                    }
                                });
                            }
                        }
                    }));
                }
            } else {
                // A user who is not logged in goes to toMain after the remaining delay.
                TimeUtils.delayed(TimeUtils.endTime(), new TimeUtils.DelayedListener() {
                    @Override
                    public void onDone() {
                        toMain();
                    }
                });
            }
        }
    }

    final void toHome() {
        toActivityAfterFinishThis(HomeActivity.class);
    }

    private void initTheme() {
    }

    /**
     * Fetches start-up and course ads into static Consts fields, which toMain reads later.
     */
    private void initAd() {
        http.executeAsync(new StartUpAdParams("appStart_appCourse", spUtils.getCategoryId()).setHttpListener(new CommonHttpListener<StartUpAdInfo>(getErrorActivity()) {

            @Override
            public void onSuccess(StartUpAdInfo adData, Response<StartUpAdInfo> response) {
                // 转换成常量对象
                Consts.adData = adData;
                // 课程页半屏广告数据初始化
                Consts.popAdData = adData.getAppCourseAdlist();
                if (Consts.adData != null && Consts.adData.getAppStartAdlist() != null && Consts.adData.getAppStartAdlist().size() > 0) {
                    // Preloads the last image in the start-up list so the ad screen can show it.
                    ImageUtils.getInstance(getActivity()).loadImage(Consts.adData.getAppStartAdlist().get(Consts.adData.getAppStartAdlist().size() - 1).getAdImageUrl());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<StartUpAdInfo> response) {
            }
        }));
    }

    /**
     * If a non-empty start-up ad list is cached, the ad screen opens; otherwise login opens.
     */
    final void toMain() {
        if (Consts.adData != null && Consts.adData.getAppStartAdlist() != null && Consts.adData.getAppStartAdlist().size() > 0) {
            toActivityAfterFinishThis(StartUpAdActivity.class);
            MyLog.d("show app start ad");
        } else {
            toActivityAfterFinishThis(LoginActivity.class);
            MyLog.d("show HomeActivity");
        }
    }

    private void initZG() {
        ZhugeSDK.getInstance().codelessInit(getApplicationContext(), false);

    }

    /**
     * Turns on debug mode for online config and analytics, then reads a "channel" value from the
     * installed APK file at sourceDir.
     */
    private void initUmeng() {
        OnlineConfigAgent.getInstance().updateOnlineConfig(getApplicationContext());
        OnlineConfigAgent.getInstance().setDebugMode(true);
        MobclickAgent.setDebugMode(true);
        String channel = ChannelUtils.readChannelString(getApplicationInfo().sourceDir, "channel");
        if (channel != null) {
            MyLog.d("read channel for apk:{}", channel);
        }
    }

    /**
     * Builds JSON with "mac" and "device_id" and returns null if any step throws. The device id
     * falls back from the telephony id to the MAC, then to ANDROID_ID. For example, with an empty
     * telephony id and MAC "m", device_id becomes "m".
     */
    public String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            // The result is also kept in the string field.
            string = json.toString();

            MyLog.d("test device:{}",string);
            return string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Waits for the remaining splash time from TimeUtils.endTime(), then replaces this screen with
     * LoginActivity.
     */
    final void toLoginActivity() {
        TimeUtils.delayed(TimeUtils.endTime(), new TimeUtils.DelayedListener() {
            @Override
            public void onDone() {
                toActivityAfterFinishThis(LoginActivity.class);
               MyLog.d("toLoginActivity HomeActivity");
            }
        });
    }

    private void toNavigationActivity() {
        toActivityAfterFinishThis(NavigationActivity.class);
    }

    private void toFirstStartActivity() {
        toActivityAfterFinishThis(FirstStartActivity.class);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause, so the push SDK tracks this screen's
        // foreground time.
        JPushInterface.onResume(this.getActivity());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this.getActivity());
    }

    /**
     * Downloads each patch in the shared data list, records its file path and loads it with Nuwa,
     * all off the main thread.
     */
    class DownloadPatchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        HotPatch item = data.get(i);
                        // Builds root/appVersion_patchVersion.apk; for example root "/p", app
                        // version 12 and patch 3 give "/p/12_3.apk".
                        String cache = AppContext.getPatchRootPath().concat("/").concat(String.valueOf(item.getAppVersion())).concat("_").concat(String.valueOf(item.getPatchVersion()).concat(".apk"));
                        // A synchronous download that blocks this worker thread until the file
                        // request returns.
                        http.execute(new FileRequest(item.getUrl(), cache));
                        item.setPath(cache);
                        orm.save(item);
                        // The patch is loaded only after its path is saved. An exception on any
                        // item stops the loop, so the later items are neither saved nor loaded.
                        Nuwa.loadPatch(AppContext.getContext(), item.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
