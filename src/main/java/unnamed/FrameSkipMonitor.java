/*
 * Watches main-thread frame timing for the resumed activity and reports stutter. install hooks the
 * activity lifecycle callbacks. On resume, a new FrameSkipLogInfo becomes currentLog and a
 * Choreographer callback reposts itself each frame, counting frames and recording gaps over 25 ms.
 * Each such gap schedules a FrameCountTask on a background handler, which about a second later
 * counts the frames that arrived meanwhile and keeps the lowest count as the frame rate. On pause
 * the log is detached and, if that rate fell below 40, handed to the frame-skip listener. The time
 * from creation to resume goes to the page-init listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;

import com.draremex.academy.utils.Ln;

import java.lang.ref.WeakReference;

/**
 * 主线程监测。
 * 注意：该类只能在主线程安装。
 */
public final class FrameSkipMonitor {
    public static final FrameSkipMonitor INSTANCE;

    /**
     * Obtained in install on the main thread. While it is null, startPageMonitor creates a log but
     * no frame callback runs.
     */
    private static Choreographer choreographer;
    /**
     * Posts to the "frame counter" background thread, so FrameCountTask runs off the main thread
     * while frames keep being counted.
     */
    private static Handler handler;
    /**
     * Null whenever no page is being monitored; once the frame callback sees null, it stops
     * reposting itself.
     */
    private static volatile FrameSkipLogInfo currentLog;
    /**
     * Volatile because the frame callback increments it on the main thread while FrameCountTask
     * reads it on the handler thread.
     */
    private static volatile long frameCount;
    /**
     * A value of -1 marks "no previous frame", so the first frame after a start never counts as a
     * skip.
     */
    private static long lastFrameTime = -1L;
    private static FrameSkipListener frameSkipListener;
    private static PageInitTimeListener pageInitTimeListener;
    /**
     * Weak, so keeping the created activity here does not stop it from being garbage-collected.
     */
    private static WeakReference<Activity> pageRef;
    private static long pageStartTime;

    private FrameSkipMonitor() {
    }

    public final long getFrameCount() {
        return frameCount;
    }

    public final void setFrameCount(long count) {
        frameCount = count;
    }

    public final long getLastFrameTime() {
        return lastFrameTime;
    }

    public final void setLastFrameTime(long frameTime) {
        lastFrameTime = frameTime;
    }

    public final FrameSkipLogInfo getCurrentLog() {
        return currentLog;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final Choreographer getChoreographer() {
        return choreographer;
    }

    //更新最大的卡顿延迟
    private final void updateMaxFrameTime(long maxFrameTime) {
        // Reads currentLog once into a local so the check and the update act on the same log even
        // if currentLog is replaced meanwhile.
        FrameSkipLogInfo log = currentLog;
        if(log != null && log.getMaxFrameTime() < maxFrameTime) {
            log.setMaxFrameTime(maxFrameTime);
        }
    }

    //更新帧率
    private final synchronized void updateLowestFrame(int fps) {
        FrameSkipLogInfo log = currentLog;
        if(log != null && log.getLowestFrame() > fps) {
            log.setLowestFrame(fps);
        }
    }

    //增加卡顿次数
    private final void incrementSkipCount() {
        FrameSkipLogInfo log = currentLog;
        if(log != null) {
            log.setSkipCount(log.getSkipCount() + 1);
        }
    }

    public final void startPageMonitor(Activity activity) {
        // Starting a page replaces any previous log without reporting it. Removing the callback
        // before posting keeps at most one frame callback queued.
        String pageName = activity.getClass().getSimpleName();
        long cuttentMills = System.currentTimeMillis();
        currentLog = new FrameSkipLogInfo(pageName, 0, 60, cuttentMills, 25L);
        if(choreographer != null) {
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
        }

    }

    public final void stopPageMonitor() {
        FrameSkipLogInfo log;
        // Detaches the log under the monitor lock. With currentLog null, the frame callback stops
        // and resets its counters on its next frame.
        synchronized(this) {
            log = currentLog;
            currentLog = null;
        }
        if(handler != null) {
            // Dropping pending messages discards FrameCountTasks that have not yet run, so they
            // cannot write into a later page's log.
            handler.removeCallbacksAndMessages(null);
        }

        if(log != null) {
            Log.d("FrameSkipLogger", "GrowingIO KEY:" + FrameSkipKeys.getLowFrameKey() + "-" + FrameSkipKeys.getPageInitTimeKey());
            // Only pages whose lowest frame rate dropped below 40 go to the listener; the rest are
            // just logged.
            if(log.getLowestFrame() < 40) {
                // Turns the stored start time into a duration: a page started at 10,000 ms and
                // stopped at 12,500 ms gets a pageTime of 2,500.
                log.setPageTime(System.currentTimeMillis() - log.getPageTime());
                frameSkipListener.onFrameSkip(log);
            } else {
                Log.d("FrameSkipLogger", "PageFrame page(lowestFrame>=40):" + log);
            }
        }
    }

    public final void markPageCreated(Activity activity) {
        // The timestamp and page are taken at onActivityCreated, and reportPageInitTime measures
        // from here.
        pageStartTime = System.currentTimeMillis();
        if(pageRef != null) {
            pageRef.clear();
        }
        pageRef = new WeakReference<>(activity);
    }

    public final void reportPageInitTime(Activity activity) {
        // Computes elapsed milliseconds since the last markPageCreated, before any checks.
        long startTime = System.currentTimeMillis() - pageStartTime;
        if(pageRef != null) {
            Activity tracingPage = pageRef.get();
            if(tracingPage != null) {
                // A different activity resumed than the one last created, so nothing is reported
                // and only an error is logged.
                if(!tracingPage.equals(activity)) {
                    Log.e("FrameSkipLogger", "Page Init Time trace exception begin page is:" + tracingPage + " current page is:" + activity);
                } else {
                    PageInitTimeListener listener = pageInitTimeListener;
                    String pageName = tracingPage.getClass().getSimpleName();
                    listener.onPageInitTime(new PageInitTimeInfo(null, pageName, startTime));
                }

                // The reference is dropped after one comparison, so later resumes report nothing
                // until markPageCreated runs again.
                if(pageRef != null) {
                    pageRef.clear();
                }

                pageRef = null;
            }
        }

    }

    //卡顿检测逻辑
    private static final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            //计算帧间时间差
            float delta = (float)(frameTimeNanos - FrameSkipMonitor.INSTANCE.getLastFrameTime()) * 1.0E-6F;
            //记录帧间隔超过 25 毫秒的帧
            if(FrameSkipMonitor.INSTANCE.getLastFrameTime() != -1L && delta > 25.0F && FrameSkipMonitor.INSTANCE.getCurrentLog() != null) {
                FrameSkipMonitor.INSTANCE.updateMaxFrameTime((long)delta);
                FrameSkipMonitor.INSTANCE.incrementSkipCount();
                //记录下前一帧的计数
                long frameCountSnapshot = FrameSkipMonitor.INSTANCE.getFrameCount();
                StringBuilder append = new StringBuilder();
                FrameSkipLogInfo log = FrameSkipMonitor.INSTANCE.getCurrentLog();
                Ln.e(append.append(log != null ? log.getPageName() : null).append(" frame Time = ").append(delta).toString());
                //通过handler，延时统计后一帧的计数，和前一帧计数 计算差值，可以得知在2帧间丢帧情况
                Handler frameHandler = FrameSkipMonitor.INSTANCE.getHandler();
                if(frameHandler != null) {
                    // The run time is the previous frame's timestamp in milliseconds plus 1,000,
                    // so the task fires about a second after that frame and sees the frames
                    // counted in between.
                    frameHandler.postAtTime(new FrameSkipMonitor.FrameCountTask(frameCountSnapshot), FrameSkipMonitor.INSTANCE.getLastFrameTime() / 1000000L + 1000L);
                }
            }

            // The counter and timestamp update on every frame, after the skip check, so the next
            // delta is measured from this frame.
            FrameSkipMonitor.INSTANCE.setFrameCount(FrameSkipMonitor.INSTANCE.getFrameCount() + 1L);
            FrameSkipMonitor.INSTANCE.setLastFrameTime(frameTimeNanos);
            // The callback keeps itself going only while a log exists. Once monitoring stops, it
            // resets to the initial state so the next start begins with no previous frame.
            if(FrameSkipMonitor.INSTANCE.getCurrentLog() != null) {
                Choreographer frameChoreographer = FrameSkipMonitor.INSTANCE.getChoreographer();
                if(frameChoreographer != null) {
                    frameChoreographer.postFrameCallback(this);
                }
            } else {
                FrameSkipMonitor.INSTANCE.setLastFrameTime(-1L);
                FrameSkipMonitor.INSTANCE.setFrameCount(0L);
            }

        }
    };

    public static final void install(Application application, FrameSkipListener frameSkipListener, PageInitTimeListener pageInitTimeListener) {
        // Choreographer.getInstance returns the instance for the calling thread's looper, so setup
        // happens only on the main thread; elsewhere only an error is logged.
        Thread thread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        if(thread == mainLooper.getThread()) {
            // A null argument keeps the default reporter assigned in the static initializer.
            if(frameSkipListener != null) {
                FrameSkipMonitor.frameSkipListener = frameSkipListener;
            }

            if(pageInitTimeListener != null) {
                FrameSkipMonitor.pageInitTimeListener = pageInitTimeListener;
            }

            // A dedicated thread counts frames, so a delayed FrameCountTask does not queue behind
            // main-thread work.
            HandlerThread handlerThread = new HandlerThread("frame counter");
            handlerThread.start();
            FrameSkipMonitor.handler = new Handler(handlerThread.getLooper());
            choreographer = Choreographer.getInstance();
            //监听Activity生命周期
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    Log.d("LifecycleCallbacks", activity + " onActivityPaused");
                    if(activity != null) {
                        FrameSkipMonitor.INSTANCE.stopPageMonitor();
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Log.d("LifecycleCallbacks", activity + " onActivityStopped");
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    Log.d("LifecycleCallbacks", activity + " onActivitySaveInstanceState");
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if(activity != null) {
                        FrameSkipMonitor.INSTANCE.markPageCreated(activity);
                    }

                    Log.d("LifecycleCallbacks", activity + " onActivityCreated");
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Log.d("LifecycleCallbacks", activity + " onActivityStarted");
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Init time is reported before monitoring restarts, covering creation to
                    // resume.
                    Log.d("LifecycleCallbacks", activity + " onActivityResumed");
                    if(activity != null) {
                        FrameSkipMonitor.INSTANCE.reportPageInitTime(activity);
                        FrameSkipMonitor.INSTANCE.startPageMonitor(activity);
                    }

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Log.d("LifecycleCallbacks", activity + " onActivityDestroyed");
                }
            });
        } else {
            Ln.e("should install on main thread");
        }
    }

    static {
        // Default reporters are in place before install, so both listeners are set even when
        // install receives nulls.
        FrameSkipMonitor monitor = new FrameSkipMonitor();
        INSTANCE = monitor;
        frameSkipListener = new FrameSkipReporter();
        pageInitTimeListener = new PageInitTimeReporter();
    }

    /**
     * Measures frames drawn since a snapshot; run about a second later, the difference
     * approximates the frame rate over that second.
     */
    public static final class FrameCountTask implements Runnable {
        private long startFrameCount;

        public FrameCountTask(long startFrameCount) {
            super();
            this.startFrameCount = startFrameCount;
        }

        @Override
        public void run() {
            // For example, a snapshot of 100 and a current count of 130 give 30, which becomes
            // lowestFrame if it is below the log's value.
            long elapsedFrames = FrameSkipMonitor.INSTANCE.getFrameCount() - this.startFrameCount;
            // A negative result means the counter was reset to 0 when monitoring stopped, so the
            // result is ignored.
            if(elapsedFrames >= (long)0) {
                int frameRate = (int)elapsedFrames;
                FrameSkipMonitor.INSTANCE.updateLowestFrame(frameRate);
                Ln.e("frame count:" + elapsedFrames);
            }

        }
    }
}
