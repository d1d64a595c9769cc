/*
 * Runs a camera barcode scanner screen and routes the decoded text. onResume builds a
 * CameraManager and waits for the preview surface; once the surface exists, initCamera opens the
 * camera and creates a CaptureHandler, which reports results back through the delegate.
 * handleDecodeInternal opens a course video for text holding goodsCatalogVideoId, opens http and
 * https links in a web view, and shows a failure dialog for anything else, while empty results
 * restart the preview up to a limit. onPause tears down the handler, timer, light manager, beep
 * and camera, so each resume starts again from nothing.
 */
package com.draremex.academy.me.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.vod.VodPlayerActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AmbientLightManager;
import com.google.zxing.BarcodeFormat;
import unnamed.BeepManager;
import unnamed.CameraManager;
import unnamed.CaptureDelegate;
import unnamed.CaptureHandler;
import unnamed.InactivityTimer;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.ScanResult;

public final class CaptureActivity extends BaseAppActivity implements SurfaceHolder.Callback {
    private static final int MAX_RETRY = 5;
    /**
     * Time in milliseconds to wait before restarting the preview after a decode that produced no
     * text.
     */
    private static final long RETRY_SCAN_DELAY_MS = 1000;
    private AmbientLightManager ambientLightManager;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private Collection<BarcodeFormat> decodeFormats;
    /**
     * Gives CaptureHandler access to the activity. getCameraManager and getHandler read the fields
     * when called, so they return the objects that were replaced on the latest resume.
     */
    private CaptureDelegate delegate = new CaptureDelegate() {
        public Context getContext() {
            return CaptureActivity.this;
        }

        public CameraManager getCameraManager() {
            return CaptureActivity.this.cameraManager;
        }

        public Handler getHandler() {
            return CaptureActivity.this.handler;
        }

        public void drawViewfinder() {
            CaptureActivity.this.drawViewfinderInternal();
        }

        public void handleDecode(ScanResult scanResult) {
            CaptureActivity.this.handleDecodeInternal(scanResult);
        }
    };
    /**
     * Null until initCamera creates it and null again after onPause, so callers check it before
     * use.
     */
    private CaptureHandler handler;
    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it, and onResume reads it to choose between opening the camera at once and waiting for the
     * callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    /**
     * Counts decode results with no text. When it reaches 5, the scan gives up with a failure
     * dialog.
     */
    private int retry;
    private TextView statusView;
    private ViewfinderView viewfinderView;

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the screen on for as long as the scanner is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"));
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.beepManager = new BeepManager(this);
        this.ambientLightManager = new AmbientLightManager(this);
    }

    public void onResume() {
        super.onResume();
        // A new CameraManager is built on each resume because onPause closed the driver of the
        // previous one. The viewfinder is pointed at this instance so it draws the current framing
        // rectangle.
        this.cameraManager = new CameraManager(getApplication());
        this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        this.viewfinderView.setCameraManager(this.cameraManager);
        this.statusView = (TextView) findViewById(R.id.status_view);
        // Cleared so that initCamera builds a new CaptureHandler for the new camera.
        this.handler = null;
        resetStatusView();
        this.beepManager.updatePrefs();
        this.ambientLightManager.start(this.cameraManager);
        this.inactivityTimer.onResume();
        this.decodeFormats = null;
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // If the surface survived the pause, the camera can open now. Otherwise surfaceCreated
        // opens it once the holder reports the surface.
        if (this.hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    public void onPause() {
        CaptureHandler captureHandler = this.handler;
        if (captureHandler != null) {
            // The handler is stopped and dropped before the camera driver is closed further down.
            captureHandler.quitSynchronously();
            this.handler = null;
        }
        this.inactivityTimer.onPause();
        this.ambientLightManager.stop();
        this.beepManager.close();
        this.cameraManager.closeDriver();
        // Removes the callback that onResume registered in the case where no surface had arrived.
        if (!this.hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    public void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While isFinish is false, Back closes the screen and the camera and focus keys are
        // swallowed. Any other key, and every key once the activity is finishing, falls through to
        // the default handling.
        if (!isFinish()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS) {
                return true;
            } else {
                // Volume up / down switch the torch on / off.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        this.cameraManager.setTorch(true);
                        return true;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        this.cameraManager.setTorch(false);
                        return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * CaptureActivity_ViewBinding wires this method to the back view, and all it does is close the
     * scanner.
     */
    @OnClick({2131427436})
    void onBackClick(View view) {
        finish();
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard stops a repeated callback from opening the camera a second time.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag changes here; the camera itself is closed in onPause.
        this.hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Does nothing if the camera is already open or there is no holder, so calls from both
        // onResume and surfaceCreated do not open it twice.
        if (!this.cameraManager.isOpen() && surfaceHolder != null) {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                if (this.handler == null) {
                    this.handler = new CaptureHandler(this.delegate, this.decodeFormats, null, null, this.cameraManager);
                }
            } catch (Exception e) {
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        CommonDialog.create().setMessage(getString(R.string.msg_camera_framework_bug)).setOnBtnClickListener(new SimpleOnBtnClickListener() {
            public void onNegativeClick() {
                CaptureActivity.this.finish();
            }

            public void onPositiveClick() {
                CaptureActivity.this.finish();
            }
        }).show(getSupportFragmentManager());
    }

    public void restartPreviewAfterDelay(long delayMs) {
        CaptureHandler captureHandler = this.handler;
        if (captureHandler != null) {
            // Asks the handler to restart the preview after delayMs. With no handler, only the
            // status view is reset.
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMs);
        }
        resetStatusView();
    }

    private void resetStatusView() {
        this.statusView.setText(R.string.msg_default_status);
        this.statusView.setVisibility(View.VISIBLE);
        // Reports each visibility change to VdsAgent right after setVisibility.
        VdsAgent.onSetViewVisibility(this.statusView, View.VISIBLE);
        this.viewfinderView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.viewfinderView, View.VISIBLE);
    }

    private void drawViewfinderInternal() {
        this.viewfinderView.drawViewfinder();
    }

    private void handleDecodeInternal(ScanResult scanResult) {
        this.inactivityTimer.onActivity();
        // A null result or empty text skips to the retry count below.
        if (scanResult != null) {
            String text = scanResult.getText();
            if (!TextUtils.isEmpty(text)) {
                // The checks run in order. Text holding the video key goes to the video lookup.
                // Text containing weixin.qq.c, or text that is not an http or https URL, gets the
                // failure dialog. Everything else opens in the web view, and the scanner closes.
                if (text.contains("goodsCatalogVideoId")) {
                    // The video id follows the last '='.
                    String videoIdText = text.substring(text.lastIndexOf(61) + 1);
                    // A non-numeric id makes Integer.valueOf throw, so the failure dialog appears
                    // and no beep plays.
                    try {
                        getGoodsCatalogVideo(Integer.valueOf(videoIdText));
                        this.beepManager.playBeepSound();
                    } catch (Exception e) {
                        displayFailAndExit("扫描结果无法打开");
                    }
                } else if (text.contains("weixin.qq.c")) {
                    displayFailAndExit("扫描结果无法打开");
                } else if (!isWebUrl(text)) {
                    displayFailAndExit("扫描结果无法打开");
                } else {
                    CommonStart.toWebViewActivity(this, text, null, false, false);
                    finish();
                }
                return;
            }
        }
        this.retry++;
        // Example: each of the first four empty results restarts the preview after one second, and
        // the fifth shows the failure dialog.
        if (this.retry < 5) {
            restartPreviewAfterDelay(RETRY_SCAN_DELAY_MS);
        } else {
            displayFailAndExit("扫描结果无法打开");
        }
    }

    private static boolean isWebUrl(String text) {
        String scheme = Uri.parse(text).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void getGoodsCatalogVideo(final int goodsCategoryVideoId) {
        showProgressDialog();
        DataProvider.getGoodsCatalogVideo(this, goodsCategoryVideoId, new DataProvider.OnRespondListener<List<VideoVo>>() {
            protected void onSuccess(List<VideoVo> list) {
                CaptureActivity.this.closeProgressDialog();
                // An empty or null list passes null to toVodPlayerActivity, which does nothing.
                // The progress dialog closes and the scanner stays open.
                if (list == null || list.isEmpty()) {
                    CaptureActivity.this.toVodPlayerActivity(null, null);
                    return;
                }
                VideoVo videoVo = CaptureActivity.this.findSpecifiedVideoVo(goodsCategoryVideoId, list);
                if (videoVo != null) {
                    int categoryId = videoVo.getCategoryId();
                    // Plays the video directly when its category matches the session's current
                    // one; otherwise the user is offered a switch of category.
                    if (categoryId == CaptureActivity.this.mSharedSession.getCategoryId()) {
                        CaptureActivity.this.toVodPlayerActivity(videoVo, list);
                    } else {
                        CaptureActivity.this.changeCategory(categoryId);
                    }
                }
            }

            public void onFail(String message) {
                CaptureActivity.this.closeProgressDialog();
                CaptureActivity.this.displayFailAndExit("获取数据失败");
            }
        });
    }

    // Falls back to the first video when no id matches.
    private VideoVo findSpecifiedVideoVo(int goodsCategoryVideoId, List<VideoVo> list) {
        // Null entries are skipped. The fallback to the first entry needs a non-empty list, which
        // the only caller ensures beforehand.
        for (VideoVo videoVo : list) {
            if (videoVo != null && goodsCategoryVideoId == videoVo.getGoogscategoryVideoId()) {
                return videoVo;
            }
        }
        return list.get(0);
    }

    private void toVodPlayerActivity(VideoVo videoVo, List<VideoVo> list) {
        if (videoVo != null) {
            // The VodModule carries the scan flag, subject, year, video id and name, and the whole
            // returned list as the playlist.
            Intent intent = new Intent(getActivity(), VodPlayerActivity.class);
            VodModule vodModule = new VodModule();
            vodModule.setFromScan(true);
            vodModule.setSubjectId(videoVo.getSubjectId());
            String examYear = videoVo.getExamYear();
            if (!TextUtils.isEmpty(examYear)) {
                // A year that is not a number is dropped, and the module's year is left unset.
                try {
                    vodModule.setYear(Integer.valueOf(examYear));
                } catch (Exception e) {
                }
            }
            vodModule.setVideoId(videoVo.getVideoId());
            vodModule.setVideoName(videoVo.getVideoName());
            vodModule.setPlaylist(list);
            intent.putExtra("VIDEO_MODULE", vodModule);
            intent.putExtra("FROM_ENTRY_VIDEO", 209);
            toActivity(intent);
            finish();
        }
    }

    private void changeCategory(final int categoryId) {
        List<CategoryVo> categories = this.mSharedConfig.getCategories();
        // Categories are fetched and saved into mSharedConfig only when none are stored yet. The
        // name lookup then waits for the response and is skipped if the activity has started
        // finishing.
        if (categories == null) {
            DataProvider.getCategoryList(getActivity(), new DataProvider.OnRespondListener<List<CategoryVo>>() {
                protected void onSuccess(List<CategoryVo> list) {
                    CaptureActivity.this.mSharedConfig.setCategories(list);
                    if (!CaptureActivity.this.isFinish()) {
                        CaptureActivity.this.buildCategoryName(categoryId, list);
                    }
                }
            });
        } else {
            buildCategoryName(categoryId, categories);
        }
    }

    /**
     * Shows the switch dialog for the first category whose id matches. A null list, an empty list
     * or no match shows nothing.
     */
    private void buildCategoryName(int categoryId, List<CategoryVo> list) {
        if (list != null && !list.isEmpty()) {
            Iterator<CategoryVo> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    CategoryVo next = it.next();
                    if (next != null && categoryId == next.getCategoryId()) {
                        displayChangeCategoryDialog(next.getCategoryName());
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    private void displayChangeCategoryDialog(String categoryName) {
        CommonDialog.create().setMessage("即将播放" + categoryName + "课程，是否切换考试项目").setOnBtnClickListener(new SimpleOnBtnClickListener() {
            public void onPositiveClick() {
                // Confirming opens the category route and closes the scanner; declining only
                // closes it.
                Router.startUri(new UriRequest(CaptureActivity.this.getActivity(), "/common/sku/category"));
                CaptureActivity.this.finish();
            }

            public void onNegativeClick() {
                CaptureActivity.this.finish();
            }
        }).show(getSupportFragmentManager());
    }

    private void displayFailAndExit(String message) {
        // A single-button dialog; pressing the button finishes the activity.
        CommonDialog.create().setMessage(message).setBtnType(CommonDialog.BtnType.SINGLE).setOnBtnClickListener(new SimpleOnBtnClickListener() {
            public void onPositiveClick() {
                CaptureActivity.this.finish();
            }
        }).show(getSupportFragmentManager());
    }
}
