/*
 * Hosts a FlutterFragment in a full-screen activity with no title and adds two optional
 * performance probes. onCreate styles the window, builds the fragment, passes along the "bundle"
 * extra as its arguments and swaps it into the stub container. startCpuAnalysis samples CPU and
 * memory six times on an RxJava interval. It then logs the min, max and mean, reports them through
 * GrowingIO and disposes the subscription through cancel. FPSAction counts frames with
 * Choreographer callbacks and derives a frames-per-second figure. onBackPressed turns the
 * fragment's isCancel() into a result code.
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

import unnamed.ExceptionLogger;
import unnamed.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class FlutterFragmentPageActivity extends AppCompatActivity {

    /**
     * Event name under which startCpuAnalysis reports its JSON summary to GrowingIO.
     */
    private static String GIO_KEY = "FlutterOrderDetail";

    private Process process;

    private DataOutputStream os;
    private BufferedReader ir;

    /**
     * Result code that onBackPressed sets when the fragment's isCancel() is true.
     */
    public static int CODE_REQUEST_CANCEL = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        // Window features must be requested before setContentView, so this runs at the very start
        // of onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x40000000);
            // Layout-stable plus layout-fullscreen lets content draw behind the status bar while
            // keeping insets steady.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
        }

        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        // hide() is guarded because getSupportActionBar() returns null when the theme has no
        // action bar.
        if (bar != null) bar.hide();
        setContentView(R.layout.flutter_fragment_page);
        // Arguments are set only when the launching Intent carried a "bundle" extra, and they are
        // set before the transaction commits.
        mFragment = FlutterFragment.instance("hello");
        // 获取跳转到FlutterFragmentPageActivity时传递过来的参数
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // 把参数传递给FlutterFragment
        if (bundle != null)
            mFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fragment_stub, mFragment);
        // The transaction, container id, fragment and the result of replace are handed to VdsAgent
        // before commit.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fragment_stub, mFragment, replaced);
        replaced.commit();
    }

    private FlutterFragment mFragment;

    public void startCpuAnalysis() {
        final List<Double> doubleList = new ArrayList<>();
        final List<Integer> menList = new ArrayList<>();
        final List<Integer> freeList = new ArrayList<>();
        // Ticks at 0, 500, 1000, 1500, 2000 and 2500 ms; take(6) completes after the sixth tick,
        // so one run spans about 2.5 s.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .take(6)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@android.support.annotation.NonNull Disposable disposable) {
                        // Kept so that cancel() can dispose the subscription.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@android.support.annotation.NonNull Long value) {
                        try {
                            // CPU is stored before memory is parsed, so a failing parse loses only
                            // that tick's memory sample, and the two lists can differ in length.
                            double cpuRate = CpuUtils.getCpuUsage();
                            doubleList.add(cpuRate);
                            String total = MemUtils.getTotalMem();
                            String freeMen = MemUtils.getFreeMem();
                            // Total minus free, parsed as integers: total 3000 and free 1200 give
                            // 1800. Non-numeric text throws NumberFormatException, which is caught
                            // below.
                            int mb = Integer.parseInt(total) - Integer.parseInt(freeMen);
                            menList.add(mb);

                        }catch (Exception e){
                            ExceptionLogger.log(e);
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Collections.max and min throw on an empty list, so nothing is reported
                        // when either list received no samples.
                        if (doubleList.isEmpty() || menList.isEmpty()) {
                            cancel();
                            return;
                        }
                        double cpuMax = Collections.max(doubleList);
                        double cpuMin = Collections.min(doubleList);
                        double cpuAvg = 0;
                        for (Double aDouble : doubleList) {
                            cpuAvg = aDouble + cpuAvg;
                        }
                        // The mean is sum over count: samples 10, 20 and 30 sum to 60 and give 20.
                        cpuAvg = cpuAvg / doubleList.size();

                        int menMax = Collections.max(menList);
                        int menMin = Collections.min(menList);
                        double menAvg = 0;
                        for (Integer integer : menList) {
                            menAvg = integer + menAvg;
                        }
                        // The memory mean is divided as a double so it keeps its fraction: 1800
                        // and 1801 give 1800.5.
                        menAvg = menAvg / menList.size();

                        JSONObject object = new JSONObject();

                        // A failing put is logged, and the partly filled object is still logged
                        // and tracked.
                        try {
                            object.put("maxCpu", cpuMax);
                            object.put("minCpu", cpuMin);
                            object.put("avgCpu", cpuAvg);
                            object.put("maxMen", menMax);
                            object.put("minMen", menMin);
                            object.put("avgMen", menAvg);
                        } catch (JSONException e) {
                            ExceptionLogger.log(e);
                        }

                        Log.e("FlutterFragment", object.toString());
                        GrowingIO.getInstance().track(GIO_KEY, object);

                        // cancel runs after completion as well as on error.
                        cancel();
                    }
                });
    }


    private Disposable mDisposable;


    /**
     * Does nothing before onSubscribe has stored the disposable, or once it is already disposed.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which can finish the activity with
        // whatever result is set at that point.
        if (mFragment.isCancel()) {
            setResult(CODE_REQUEST_CANCEL);
        }
        super.onBackPressed();
    }

    /**
     * Inner class, so each instance holds its activity. Constructing one starts measuring at once,
     * and doFrame re-posts itself every frame, so it keeps running from then on.
     */
    public class FPSAction implements Choreographer.FrameCallback {

        private static final String FPS           = "FPS";
        private              int    mFrameRendered;
        /**
         * Minimum span in milliseconds that must pass before a new FPS value is computed.
         */
        private static final int    INTERVAL       = 300;
        private static final int    FPS_LIMIT      = 30;
        private              long   mLastFrameStartTime;
        private int                 mFPS;
        private Handler     mHandler = new Handler(Looper.getMainLooper());
        private Choreographer mChoreographer;

        public int getFPS() {
            return mFPS;
        }

        public FPSAction() {
            mChoreographer = Choreographer.getInstance();

            //add FPS Printer, monitor FPS changing
            mChoreographer.postFrameCallback(this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {

            // Choreographer frame times are in nanoseconds; converting them to milliseconds
            // matches INTERVAL.
            long currentFrameStartTime = java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);

            // The first frame only sets the baseline; counting starts with the next frame.
            if (mLastFrameStartTime > 0) {

                long timeSpan = currentFrameStartTime - mLastFrameStartTime;

                //increase frame rendered cached
                mFrameRendered++;

                if (timeSpan >= INTERVAL) {
                    // Integer arithmetic: 20 frames over 333 ms give 20000 / 333 = 60.
                    mFPS = (int) (mFrameRendered * 1000 / timeSpan);
                    // The window restarts at this frame, so frames are counted until the next span
                    // of at least INTERVAL.
                    mLastFrameStartTime = currentFrameStartTime;
                    mFrameRendered = 0;
                }

                Log.v("fps", "" + mFrameRendered + " " + mFPS);
            } else {
                mLastFrameStartTime = currentFrameStartTime;
            }

            // A frame callback fires only once, so it is posted again to keep sampling.
            mChoreographer.postFrameCallback(this);
        }
    }
}
