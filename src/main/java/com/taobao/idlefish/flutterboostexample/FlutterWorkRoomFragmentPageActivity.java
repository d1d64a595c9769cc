/*
 * Shows FlutterWorkRommFragment full screen and relays back navigation and returned results to it.
 * onCreate builds the fragment, optionally replaces its arguments with the intent's "bundle"
 * extra, and swaps it into the layout's stub. startCpuAnalysis samples CPU and memory six times
 * and sends a summary to GrowingIO, storing its subscription so cancel can stop it. FPSAction is a
 * self-rescheduling frame callback that computes frames per second over windows of at least 300
 * ms.
 */
package com.taobao.idlefish.flutterboostexample;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.utils.CpuUtils;
import com.draremex.academy.utils.MemUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ExceptionLogger;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.R;

public class FlutterWorkRoomFragmentPageActivity extends AppCompatActivity {

    private FlutterWorkRommFragment mFragment;

    private BufferedReader reader = null;

    private DataOutputStream outputStream = null;

    private Process process = null;

    private Disposable mDisposable;

    public static int CODE_REQUEST_CANCEL = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requesting no title has to happen before content is set, so it runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later, the window draws its own status bar background and lays
            // content out beneath the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x40000000);//设置半透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        super.onCreate(savedInstanceState);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.flutter_fragment_page);
        mFragment = FlutterWorkRommFragment.instance("hello");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // An intent bundle replaces the fragment's arguments wholesale, so the tag then comes only
        // from that bundle.
        if (bundle != null) {
            mFragment.setArguments(bundle);
        }


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fragment_stub, mFragment);
        // Reports the replace to the GrowingIO agent with the same container, fragment and
        // resulting transaction, before the commit.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fragment_stub, mFragment, replaced);
        replaced.commit();

    }

    /**
     * Event name under which the CPU and memory summary is tracked.
     */
    private static String GIO_KEY = "FlutterOrderDetail";

    public void startCpuAnalysis() {
        List<Double> doubleList = new ArrayList<>();
        List<Integer> menList = new ArrayList<>();
        new ArrayList<Double>();
        // Emits 0 to 5 at 0, 500, ... 2500 ms, which is six ticks over about 2.5 s; results are
        // observed on the main thread, so both lists are only touched there.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).take(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Only the latest subscription is kept, so cancel stops the most recent
                        // analysis.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        try {
                            double cpuUsage = CpuUtils.getCpuUsage();
                            doubleList.add(cpuUsage);
                            String totalMem = MemUtils.getTotalMem();
                            String freeMem = MemUtils.getFreeMem();
                            // Used memory is total minus free, parsed as ints; a sample that
                            // throws is dropped, so the lists can hold fewer than six entries and
                            // may differ in length.
                            int t = (Integer.parseInt(totalMem) - Integer.parseInt(freeMem));
                            menList.add(t);
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // If every sample of either kind failed, nothing is tracked, since
                        // Collections.max throws on an empty list.
                        if (doubleList.isEmpty() || menList.isEmpty()) {
                            cancel();
                            return;
                        }
                        double max = Collections.max(doubleList);
                        double min = Collections.min(doubleList);
                        double sum = 0;
                        for (double t : doubleList) {
                            sum = sum + t;
                        }
                        // For example, CPU samples 10, 20 and 30 give max 30, min 10 and avg 20.0.
                        double avg = sum / doubleList.size();

                        int maxMen = Collections.max(menList);
                        int minMen = Collections.min(menList);
                        double sumMen = 0;
                        for (int t : menList) {
                            sumMen += t;
                        }
                        // Summed as a double so the average keeps its fraction: used-memory
                        // samples 100 and 101 average 100.5.
                        double avgMen = sumMen / menList.size();
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("maxCpu", max);
                            jsonObj.put("minCpu", min);
                            jsonObj.put("avgCpu", avg);
                            jsonObj.put("maxMen", maxMen);
                            jsonObj.put("minMen", minMen);
                            jsonObj.put("avgMen", avgMen);
                        } catch (JSONException e) {
                            ExceptionLogger.log(e);
                        }

                        // The summary is logged and tracked even if a put failed, in which case
                        // later keys are missing.
                        Log.e("FlutterFragment", jsonObj.toString());
                        GrowingIO.getInstance().track(GIO_KEY, jsonObj);
                        //记得关闭Disposable
                        cancel();
                    }
                });
    }

    /**
     * 取消定时任务
     */
    public void cancel() {
        // The isDisposed check skips a second dispose, and a null Disposable before any analysis
        // is ignored.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Measures frame rate from Choreographer timestamps; creating one starts it, and because each
     * frame reposts the callback, it keeps running on the thread whose Choreographer it got.
     */
    public class FPSAction implements Choreographer.FrameCallback {

        private static final String FPS = "FPS";
        private static final int FPS_LIMIT = 30;
        private static final int INTERVAL = 300;

        private int mFPS;
        private int mFrameRendered;
        private long mLastFrameStartTime;
        private Handler mHandler = new Handler(Looper.getMainLooper());
        private Choreographer mChoreographer = Choreographer.getInstance();

        public int getFPS() {
            return mFPS;
        }

        public FPSAction() {
            mChoreographer.postFrameCallback(this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // Frame time in nanoseconds is converted to milliseconds so it can be compared with
            // INTERVAL.
            long now = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // The first frame only sets the window start, and counting begins on the next frame.
            if (mLastFrameStartTime > 0) {
                long timeSpan = now - mLastFrameStartTime;
                mFrameRendered++;
                if (timeSpan >= INTERVAL) {
                    // For example, 18 frames over 300 ms give 18 * 1000 / 300 = 60; the division
                    // is integer, so 19 frames over 310 ms give 61.
                    mFPS = (int) (mFrameRendered * 1000 / timeSpan);
                    mLastFrameStartTime = now;
                    mFrameRendered = 0;
                }
                Log.v("fps", "" + mFrameRendered + " " + mFPS);
            } else {
                mLastFrameStartTime = now;
            }
            // Reposting keeps the callback alive for every later frame.
            mChoreographer.postFrameCallback(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request code, reloads the course list.
        if (mFragment != null) {
            mFragment.refreshVideoCourseList();
        }
    }

    @Override
    public void onBackPressed() {
        // A cancelled fragment marks the result with CODE_REQUEST_CANCEL before super finishes the
        // activity; otherwise the result is left as it was.
        if (mFragment.isCancel()) {
            setResult(CODE_REQUEST_CANCEL);
        }
        super.onBackPressed();
    }
}
