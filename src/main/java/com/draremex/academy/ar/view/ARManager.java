/*
 * Shows an AR player in a floating window over an activity and swaps it with a video surface
 * between that window and a full-size view. init binds the activity and a main-thread Handler, and
 * showFloatWindows builds the views, tears down any earlier player and posts H_AR_INIT, which
 * initArPlayerView handles by creating the player, laying out the current mode and starting the
 * load. Loading runs in a chain: loaderEZP, then MyLoaderEZPLisener loads the entry package, then
 * loadARAsset, then MyAsyncCallback loads the asset package and hides the loading dialog. Each
 * callback checks isRepeat against the shared arListVo so results for a model no longer current
 * are dropped. The loading dialog doubles as a busy flag, and onPause, onResume and release
 * forward the activity lifecycle to the player.
 */
package com.draremex.academy.ar.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.easyar.PlayerView;
import cn.easyar.engine.EasyARPlayer;

import com.easy.occlient.LoaderEZPLisener;
import com.easy.occlient.OCARAsset;
import com.easy.occlient.net.AsyncCallback;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.ar.R;
import com.draremex.academy.ar.beans.ArListVo;
import com.draremex.academy.ar.widget.PlayerViewWrapper;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.LoadingProgressView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class ARManager {
    public static final String TAG = "ArManage";

    /**
     * Layout modes: AR_VO keeps the video surface in its own container with the AR player in the
     * float window, VO_AR puts the player in the full view and the video in the float window, and
     * AR_VO_2 shows only the full view with the float window hidden.
     */
    private static final int MODE_AR_VO = 0;
    public static final int MODE_VO_AR = 1;
    private static final int MODE_AR_VO_2 = 2;

    /**
     * Current layout; switchArOrVo returns without work when asked for this same value, so it must
     * always reflect where the views really are.
     */
    private int mode = MODE_AR_VO;
    /**
     * Set through setVideoModel; when true, entering a mode from the init message or the v_full
     * tap continues straight on to MODE_AR_VO_2.
     */
    private boolean isAudioModel;
    /**
     * True after onPause paused the player, so hidFloatWindows does not pause it a second time
     * before disposing; onResume and release clear it.
     */
    private boolean isCallPause;
    /**
     * Last vertical offset for the float window in portrait AR_VO, kept between calls so a
     * rejected measurement falls back to it (0 until the first accepted one).
     */
    private float WindowsY;
    private ArListVo arListVo;
    private Activity mActivity;
    private ViewGroup mFlWidgetWindows;
    private ViewGroup mVoSurfaceView;
    private FloatView floatView;
    private ArFullView arFullView;
    private View mSurfaceView;
    private PlayerViewWrapper playerViewWrapper;
    private LoadingDialog loadingDialog;

    private TextView mTvArName;

    private View mLvProgress;
    private LoadingProgressView mLoading;

    private View mLvReload;
    /**
     * The only message the Handler handles; showFloatWindows and onPause remove pending copies so
     * at most one init is queued.
     */
    private static final int H_AR_INIT = 1;
    private Handler mHandle;

    private static ARManager instance;

    private ARManager() {
    }

    /**
     * Double-checked locking creates the single shared instance on first use.
     */
    public static ARManager getInstance() {
        if (instance == null) {
            synchronized (ARManager.class) {
                if (instance == null) {
                    instance = new ARManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before showFloatWindows, which uses mActivity and mHandle; on unsupported API
     * levels it returns early and leaves both unset.
     */
    public void init(Activity activity) {
        if (isNotSupport()) {
            return;
        }
        mActivity = activity;
        mFlWidgetWindows = activity.findViewById(R.id.fl_widget_windows);
        mFlWidgetWindows.setVisibility(View.GONE);

        // Bound to the main looper, so initArPlayerView always runs on the UI thread regardless of
        // who posted the message.
        mHandle = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == H_AR_INIT) {
                    int mode = msg.getData().getInt("mode");
                    ArListVo arListVo = (ArListVo) msg.getData().getSerializable("ArListVo");
                    if (arListVo == null) {
                        return;
                    }
                    initArPlayerView(mode, arListVo);
                }
            }
        };
    }

    /**
     * @param mode 是否以AR的模式进入
     */
    public void showFloatWindows(int mode, ArListVo arListVo) {
        // The mode picks the first layout; calls with no model id are ignored.
        if (isNotSupport()) {
            return;
        }
        if (arListVo == null || TextUtils.isEmpty(arListVo.getArModelId())) {
            return;
        }
        // A showing loading dialog means a previous request is still in progress, so this call is
        // dropped rather than queued.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Log.d(TAG, "showFloatWindows AR init...");
            return;
        }
        showLoading(true);
        if (mVoSurfaceView == null) {
            mVoSurfaceView = mActivity.findViewById(R.id.vo_surface_view);
        }
        if (mSurfaceView == null) {
            mSurfaceView = mVoSurfaceView.findViewById(R.id.surface_view);
        }
        // Views are created before previousDestroy because hidFloatWindows dereferences floatView;
        // previousDestroy only tears down when a player already exists.
        initArFullWindows();
        initFloatWindows();
        previousDestroy();

        // Drops any init still waiting so only the newest request creates a player.
        if (mHandle.hasMessages(H_AR_INIT)) {
            mHandle.removeMessages(H_AR_INIT);
        }
        Message msg = new Message();
        msg.what = H_AR_INIT;
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putSerializable("ArListVo", arListVo);
        msg.setData(bundle);
        // A zero delay still goes through the queue, so the player is built after the current
        // main-thread work and onPause can still cancel it.
        mHandle.sendMessageDelayed(msg, 0);
    }

    /**
     * Only acts while the container is visible; it pauses unless already paused, disposes the
     * player, restores the video surface to its own container and detaches the player view.
     */
    public void hidFloatWindows() {
        if (isNotSupport()) {
            return;
        }
        if (mFlWidgetWindows == null) {
            return;
        }
        if (mFlWidgetWindows.getVisibility() == View.VISIBLE) {
            mFlWidgetWindows.setVisibility(View.GONE);
            if (playerViewWrapper != null) {
                if (!isCallPause) {
                    playerViewWrapper.onPause();
                    Log.d(TAG, "EasyARPlayer hidFloatWindows onPause");
                }
                playerViewWrapper.dispose();
                Log.d(TAG, "EasyARPlayer hidFloatWindows dispose");
                playerViewWrapper.getPlayerView().setVisibility(View.GONE);
            }
            // Switching back to AR_VO reattaches mSurfaceView to mVoSurfaceView, which AR_VO_2
            // alone does not make visible.
            if (mode == MODE_VO_AR || mode == MODE_AR_VO_2) {
                switchArOrVo(MODE_AR_VO);
            }
            if (playerViewWrapper != null && floatView.findViewById(R.id.ar_surface_view) != null) {
                floatView.removeView(playerViewWrapper.getPlayerView());
                Log.d(TAG, "EasyARPlayer hidFloatWindows removeView playerView");
            }
            // Clearing the wrapper makes later loader callbacks and onResume or onPause skip the
            // player.
            playerViewWrapper = null;
        }
    }

    public void onResume() {
        if (isNotSupport()) {
            return;
        }
        if (playerViewWrapper != null) {
            isCallPause = false;
            playerViewWrapper.onResume();
            Log.d(TAG, "EasyARPlayer onResume");
        }
    }

    /**
     * Cancels a queued init and closes the dialog so neither outlives the paused activity.
     */
    public void onPause() {
        if (isNotSupport() || mHandle == null) {
            return;
        }
        if (mHandle.hasMessages(H_AR_INIT)) {
            mHandle.removeMessages(H_AR_INIT);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (playerViewWrapper != null) {
            isCallPause = true;
            playerViewWrapper.onPause();
            Log.d(TAG, "EasyARPlayer onPause");
        }
    }

    /**
     * Hides first while references are still set, then clears every view and state field so the
     * next init starts from MODE_AR_VO with no activity held.
     */
    public void release() {
        if (isNotSupport()) {
            return;
        }
        hidFloatWindows();
        mode = MODE_AR_VO;
        isAudioModel = false;
        isCallPause = false;
        WindowsY = 0;
        arListVo = null;
        mActivity = null;
        mFlWidgetWindows = null;
        mVoSurfaceView = null;
        floatView = null;
        arFullView = null;
        mSurfaceView = null;
        playerViewWrapper = null;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;

        mTvArName = null;

        mLvProgress = null;
        mLoading = null;

        mLvReload = null;
    }

    /**
     * 初始化AR，VO的布局的位置及显示
     */
    public void screenPortrait() {
        // Places the float window against the right edge; its top is 50 dp by default, or in
        // portrait AR_VO the bottom of the media container.
        if (isNotSupport()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (floatView == null) {
            return;
        }

        float dimen1dp = DimentionUtils.convertDpToPx(50);

        // Example: container y 0 and height 600 with screen width 1080 gives 600 < 1080, so
        // WindowsY becomes 600; a height of 1200 is rejected and the previous WindowsY is used.
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            floatView.setTranslationX(ScreenUtils.getScreenWidth(mActivity) - floatView.getW());
            if (mode == MODE_AR_VO) {
                View container = mActivity.findViewById(R.id.media_container);
                float wY = container.getY() + container.getHeight();
                if (wY < ScreenUtils.getScreenWidth(mActivity)) {
                    WindowsY = wY;
                }
                dimen1dp = WindowsY;
            }
            floatView.setTranslationY(dimen1dp);
        } else {
            floatView.setTranslationX(ScreenUtils.getScreenWidth(mActivity) - floatView.getW());
            floatView.setTranslationY(dimen1dp);
        }
    }

    /**
     * Only stores the flag; it takes effect at the next init or v_full tap.
     */
    public void setVideoModel(boolean isVideo) {
        if (isNotSupport()) {
            return;
        }
        isAudioModel = !isVideo;
    }

    /**
     * 销毁上次初始化的AR。
     */
    private void previousDestroy() {
        if (isNotSupport()) {
            return;
        }
        if (playerViewWrapper != null && floatView != null) {
            hidFloatWindows();
        }
    }


    /**
     * First stage of the load chain; clears the reload panel and starts loaderEZP with a listener
     * bound to the current model id, and an IOException ends loading and shows the reload panel.
     */
    private void loadArByArId() {
        if (playerViewWrapper == null) {
            return;
        }
        Log.d(TAG, "loadArByArId loading...");
        try {
            showReLoad(false);
            // Opaque background while loading; MyAsyncCallback sets it transparent once the asset
            // package is loaded.
            playerViewWrapper.getPlayerView().setBackgroundColor(Color.parseColor("#DBDBDB"));
            playerViewWrapper.loaderEZP(new MyLoaderEZPLisener(arListVo.getArModelId()));
        } catch (IOException e) {
            Ln.e(e);
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VOD, e.getMessage());
            showLoading(false);
            showReLoad(true);
        }
    }

    /**
     * Second stage, reached from MyLoaderEZPLisener once the entry package has loaded.
     */
    private void loadARAsset() {
        if (playerViewWrapper == null) {
            return;
        }
        playerViewWrapper.loadARAsset(arListVo.getArModelId(), new MyAsyncCallback(arListVo.getArModelId()));
    }

    /**
     * Built once and cached with its child views; close hides everything and reload restarts the
     * chain from the first stage.
     */
    private void initArFullWindows() {
        if (arFullView == null) {
            arFullView = new ArFullView(mActivity);
            mTvArName = arFullView.findViewById(R.id.tv_ar_name);

            mLvProgress = arFullView.findViewById(R.id.lv_progress);
            mLoading = arFullView.findViewById(R.id.loading_progress_view);

            mLvReload = arFullView.findViewById(R.id.lv_reload);
            TextView tv_reload = arFullView.findViewById(R.id.tv_reload);
            ImageView tv_close = arFullView.findViewById(R.id.tv_close);
            arFullView.setVisibility(View.GONE);
            mLvReload.setVisibility(View.GONE);
            mLvProgress.setVisibility(View.GONE);

            tv_close.setOnClickListener(v -> {
                hidFloatWindows();
            });
            tv_reload.setOnClickListener(v -> {
                showLoading(true);
                loadArByArId();
            });
            mFlWidgetWindows.addView(arFullView);
        }
    }

    /**
     * Built once; a tap on v_full toggles between AR_VO and VO_AR and reloads the model, and close
     * hides everything in AR_VO or drops to AR_VO_2 in VO_AR.
     */
    private void initFloatWindows() {
        if (floatView == null) {
            floatView = new FloatView(mActivity);
            floatView.setVisibility(View.GONE);
            View v_full = floatView.findViewById(R.id.v_full);
            Observable.create(new ViewClickOnSubscribe(v_full))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            Log.d(TAG, "switch AR init...");
                            return;
                        }
                        showLoading(true);
                        if (mode == MODE_AR_VO) {
                            switchArOrVo(MODE_VO_AR);
                            if (isAudioModel) {
                                switchArOrVo(MODE_AR_VO_2);
                            }
                        } else if (mode == MODE_VO_AR) {
                            switchArOrVo(MODE_AR_VO);
                        }
                        screenPortrait();
                        loadArByArId();
                    });
            View tv_close = floatView.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(v -> {
                if (floatView.getVisibility() == View.GONE) {
                    return;
                }
                if (mode == MODE_AR_VO) {
                    hidFloatWindows();
                } else if (mode == MODE_VO_AR) {
                    switchArOrVo(MODE_AR_VO_2);
                }
            });
            mFlWidgetWindows.addView(floatView);
        }
    }

    /**
     * Runs on the main thread from the Handler; assumes showFloatWindows already created floatView
     * and arFullView.
     */
    private void initArPlayerView(int mode, ArListVo arListVo) {
        EasyARPlayer.initialize(mActivity, "YOUR_EASYAR_LICENSE_KEY");
        Log.d(TAG, "EasyARPlayer initialize");
        playerViewWrapper = new PlayerViewWrapper(mActivity);
        playerViewWrapper.getPlayerView().setBackgroundColor(Color.parseColor("#DBDBDB"));
        // Index 0 places the player behind the float window's other children so its controls stay
        // on top.
        floatView.addView(playerViewWrapper.getPlayerView(), 0);


        // Stored before loading starts so isRepeat matches callbacks from this load.
        this.arListVo = arListVo;

        mFlWidgetWindows.setVisibility(View.VISIBLE);
        playerViewWrapper.getPlayerView().setVisibility(View.VISIBLE);
        floatView.setVisibility(View.VISIBLE);
        mTvArName.setText(arListVo.getArModelName());

        // With the fresh player now in floatView, asking for the current mode does nothing, and
        // only a different mode moves views.
        switchArOrVo(mode);
        if (isAudioModel) {
            switchArOrVo(MODE_AR_VO_2);
        }
        screenPortrait();
        loadArByArId();
        track(arListVo);
    }

    /**
     * Moves the player view and mSurfaceView between the float window, the full view and the video
     * container; each findViewById check confirms a view is or is not present before removing or
     * adding it, because adding a view that already has a parent throws IllegalStateException.
     */
    private void switchArOrVo(int mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        if (this.mode == MODE_AR_VO) {
            if (floatView.findViewById(R.id.surface_view) != null) {
                floatView.removeView(mSurfaceView);
            }
            if (arFullView.findViewById(R.id.ar_surface_view) != null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                arFullView.removeView(playerViewWrapper.getPlayerView());
            }
            // Both branches make the same adds, in opposite order depending on API level above 25;
            // keep that order when editing.
            if (android.os.Build.VERSION.SDK_INT > 25) {
                if (mVoSurfaceView.findViewById(R.id.surface_view) == null) {
                    mVoSurfaceView.addView(mSurfaceView, 0);
                }
                if (floatView.findViewById(R.id.ar_surface_view) == null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                    floatView.addView(playerViewWrapper.getPlayerView(), 0);
                }
            } else {
                if (floatView.findViewById(R.id.ar_surface_view) == null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                    floatView.addView(playerViewWrapper.getPlayerView(), 0);
                }
                if (mVoSurfaceView.findViewById(R.id.surface_view) == null) {
                    mVoSurfaceView.addView(mSurfaceView, 0);
                }
            }
            arFullView.setVisibility(View.GONE);
            floatView.setVisibility(View.VISIBLE);
            mSurfaceView.setVisibility(View.VISIBLE);
        } else if (this.mode == MODE_VO_AR) {
            if (floatView.findViewById(R.id.ar_surface_view) != null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                floatView.removeView(playerViewWrapper.getPlayerView());
            }
            if (arFullView.findViewById(R.id.ar_surface_view) != null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                arFullView.removeView(playerViewWrapper.getPlayerView());
            }
            if (mVoSurfaceView.findViewById(R.id.surface_view) != null) {
                mVoSurfaceView.removeView(mSurfaceView);
            }
            if (android.os.Build.VERSION.SDK_INT > 25) {
                if (playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                    arFullView.addView(playerViewWrapper.getPlayerView(), 0);
                }
                if (floatView.findViewById(R.id.surface_view) == null) {
                    floatView.addView(mSurfaceView, 0);
                }
            } else {
                if (floatView.findViewById(R.id.surface_view) == null) {
                    floatView.addView(mSurfaceView, 0);
                }
                if (playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                    arFullView.addView(playerViewWrapper.getPlayerView(), 0);
                }
            }
            arFullView.setVisibility(View.VISIBLE);
            floatView.setVisibility(View.VISIBLE);
            mSurfaceView.setVisibility(View.VISIBLE);
        } else if (this.mode == MODE_AR_VO_2) {
            if (floatView.findViewById(R.id.surface_view) != null) {
                floatView.removeView(mSurfaceView);
            }
            if (floatView.findViewById(R.id.ar_surface_view) != null && playerViewWrapper != null && playerViewWrapper.getPlayerView() != null) {
                floatView.removeView(playerViewWrapper.getPlayerView());
            }
            if (mVoSurfaceView.findViewById(R.id.surface_view) == null) {
                mVoSurfaceView.addView(mSurfaceView, 0);
            }
            arFullView.setVisibility(View.VISIBLE);
            floatView.setVisibility(View.GONE);
            mSurfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread so loader callbacks can call it; hides the progress views and shows
     * or hides the reload panel.
     */
    private void showReLoad(boolean isReload) {
        mActivity.runOnUiThread(() -> {
            if (isReload) {
                mLvProgress.setVisibility(View.GONE);
                mLoading.setVisible(false);
                mLvReload.setVisibility(View.VISIBLE);
            } else {
                mLvProgress.setVisibility(View.GONE);
                mLoading.setVisible(false);
                mLvReload.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Carries the model id it was created for so a late result for an older model can be
     * recognised.
     */
    class MyAsyncCallback implements AsyncCallback<OCARAsset> {
        String arModelId;

        MyAsyncCallback(String arModelId) {
            this.arModelId = arModelId;
        }

        @Override
        public void onProgress(String s, float v) {

        }

        @Override
        public void onSuccess(OCARAsset ocarAsset) {
            // Ignores the result once another model has been requested or the manager was
            // released.
            if (isRepeat(arModelId)) {
                return;
            }

            Log.i(TAG, "MyAsyncCallback onSuccess path=" + ocarAsset.getLocalAbsolutePath());
            String zipFilePath = ocarAsset.getLocalAbsolutePath();
            if (playerViewWrapper != null && !TextUtils.isEmpty(zipFilePath)) {
                // On package load the UI thread clears the loading state and makes the player
                // background transparent; each view is null-checked because release may have run
                // meanwhile.
                playerViewWrapper.loadPackage(zipFilePath, () -> {
                    mActivity.runOnUiThread(() ->
                    {
                        showLoading(false);
                        if (playerViewWrapper != null) {
                            playerViewWrapper.getPlayerView().setBackgroundColor(Color.TRANSPARENT);
                        }
                        if (mLvProgress != null) {
                            mLvProgress.setVisibility(View.GONE);
                        }
                        if (mLoading != null) {
                            mLoading.setVisible(false);
                        }
                        if (mLvReload != null) {
                            mLvReload.setVisibility(View.GONE);
                        }
                    });
                });
            } else {
                showLoading(false);
                showReLoad(true);
            }
        }

        @Override
        public void onFail(Throwable throwable) {
            // Failures are logged even when stale, but only the current model changes the UI.
            Log.i(TAG, "MyAsyncCallback onFail onFail " + throwable.getMessage());
            Ln.e(throwable);
            if (isRepeat(arModelId)) {
                return;
            }
            showLoading(false);
            showReLoad(true);
        }
    }

    /**
     * isCall makes the package-finish handler act only once even if the player reports finish
     * repeatedly.
     */
    class MyLoaderEZPLisener implements LoaderEZPLisener {
        String arModelId;
        boolean isCall;

        MyLoaderEZPLisener(String arModelId) {
            this.arModelId = arModelId;
            isCall = false;
        }

        @Override
        public void onSucess(String entryFilePath) {
            Log.d(TAG, "MyLoaderEZPLisener onSucess");
            if (isRepeat(arModelId)) {
                return;
            }

            // The player was hidden between request and callback, so the reload panel is shown
            // instead of loading.
            if (playerViewWrapper == null) {
                showLoading(false);
                showReLoad(true);
                return;
            }
            playerViewWrapper.loadPackage(entryFilePath, new PlayerView.OnLoadPackageFinish() {
                @Override
                public void onFinish() {
                    if (isCall) {
                        return;
                    }
                    isCall = true;
                    Log.d(TAG, "MyLoaderEZPLisener loadAr");
                    // Checked again because the model may have changed while the entry package was
                    // loading.
                    if (isRepeat(arModelId)) {
                        return;
                    }
                    loadARAsset();
                }
            });
        }

        @Override
        public void fail() {
            Log.d(TAG, "MyLoaderEZPLisener fail");
            if (isRepeat(arModelId)) {
                return;
            }
            showLoading(false);
            showReLoad(true);
        }
    }

    /**
     * Returns false only when the id matches the current arListVo; a null arListVo after release
     * also counts as stale. Example: model A is opened and then B, so A's callback sees B as
     * current and is ignored.
     */
    private boolean isRepeat(String arModelId) {
        if (arListVo != null && arModelId.equals(arListVo.getArModelId())) {
            return false;
        }
        StringBuilder builder = new StringBuilder("ar model load error, arModelId=" + arModelId);
        if (arListVo != null) {
            builder.append(",currentArModelId=" + arListVo.getArModelId());
        }
        Log.i(TAG, builder.toString());
        return true;
    }

    /**
     * Creates the dialog lazily and reuses it; showing and dismissing are guarded so repeated
     * calls are harmless.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog.Builder(mActivity).create();
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 自定义埋点
     */
    private void track(ArListVo arListVo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("arModelName", arListVo.getArModelName());
            obj.put("arModelId", arListVo.getArModelId());
            obj.put("startTime", arListVo.getStartTime());
            obj.put("endTime", arListVo.getEndTime());
            String model = BaseContanst.getInstance().isRelease() ? "show_ar_model" : "show_ar_model_debug";
            GrowingIO.getInstance().track(model, obj);
            Log.d(TAG, "EasyARPlayer GrowingIO track,arModelName:" + arListVo.getArModelName());
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * Below API 23 every public method returns early and AR is never shown.
     */
    public static boolean isNotSupport() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M;
    }
}
