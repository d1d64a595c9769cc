/*
 * Owns one danmaku view and feeds it two-part messages built on a background HandlerThread. The
 * constructor loads the text size and colour, builds a DanmakuContext wired to a CacheStuffer and
 * DrawablePool, and starts the worker thread. setDanmakuView then prepares the view with an empty
 * parser and starts it once the view is prepared. addDanmaku queues work on the worker thread.
 * That work and destroy's release of the view lock the same monitor, so adding and releasing never
 * interleave.
 */
package com.draremex.academy.discover.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.draremex.academy.utils.DimentionUtils;

import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.controller.DrawHandler;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DanmakuManager {
    /**
     * Used as the line limit for danmaku type key 1 in initConfig.
     */
    private static final int MAX_LINE = 4;

    private IDanmakuView view;
    private Random random;
    private HandlerThread thread;
    private Handler handler;
    private DrawablePool pool;
    private float TEXT_SIZE;
    private int TEXT_COLOR;
    private DanmakuContext danmakuContext;

    public DanmakuManager(Context context) {
        pool = new DrawablePool(context);
        random = new Random();
        setSize(context);
        initConfig();

        //create worker thread to add danmaku
        thread = new HandlerThread("DanmakuThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setDanmakuView(IDanmakuView v) {
        view = v;
        // Until this runs, view is null and every queued danmaku is dropped by addDanmakuInternal.
        initDanmakuView();
    }

    public void pause() {
        // Pausing is skipped until the view is prepared, and resuming additionally needs the view
        // to be paused.
        if (view != null && view.isPrepared()) {
            view.pause();
        }
    }

    public void hide() {
        if (view != null) {
            view.hide();
        }
    }

    public void show() {
        if (view != null) {
            view.show();
        }
    }

    public void resume() {
        if (view != null && view.isPrepared() && view.isPaused()) {
            view.resume();
        }
    }

    public void destroy() {
        // Quitting the looper stops queued and later posts from running, because Handler.post on a
        // quit looper returns false. The handler field itself stays non-null.
        if (thread != null) {
            thread.quit();
            thread = null;
        }

        synchronized (this) {
            if (view != null) {
                view.release();
                view = null;
            }
        }

        if (pool != null) {
            pool.destroy();
        }
    }

    public void addDanmaku(final String prefix, final String suffix) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                addDanmakuInternal(prefix, suffix);
            }
        });
    }

    /**
     * Runs on the worker thread. The two parts are joined with a comma, and CacheStuffer splits
     * that text back at its first comma.
     */
    private synchronized void addDanmakuInternal(String prefix, String content) {
        if (view == null)
            return;
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) {
            return;
        }
        danmaku.text = prefix + "," + content;
        danmaku.padding = 20;
        danmaku.priority = 1;
        danmaku.isLive = false;
        danmaku.textSize = TEXT_SIZE;
        danmaku.textColor = TEXT_COLOR;
        // Each message is scheduled 1000 to 1499 ms after the view's current time. For example, at
        // 5000 ms it lands between 6000 and 6499, which spreads out a burst of calls.
        danmaku.setTime(view.getCurrentTime() + 1000 + random.nextInt(500));
        view.addDanmaku(danmaku);
    }

    /**
     * Both callbacks are left empty, so the stuffer gets no extra preparation or release step.
     */
    private BaseCacheStuffer.Proxy cacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {

        }
    };

    private void setSize(Context context) {
        TEXT_SIZE = DimentionUtils.convertSpToPx(14);
        TEXT_COLOR = context.getResources().getColor(R.color.white);
    }

    private void initConfig() {
        HashMap<Integer, Integer> maxLines = new HashMap<>();
        // Both maps are keyed by the library's danmaku type codes. Key 1 is limited to MAX_LINE
        // lines, and keys 1 and 5 are set to prevent overlap.
        maxLines.put(1, MAX_LINE);

        HashMap<Integer, Boolean> overlapping = new HashMap<>();
        overlapping.put(1, true);
        overlapping.put(5, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(0, new float[]{})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.5f)
                .setScaleTextSize(1.0f)
                .setCacheStuffer(new CacheStuffer(pool), cacheStufferAdapter)
                .setMaximumLines(maxLines)
                .preventOverlapping(overlapping);
    }

    private void initDanmakuView() {
        if (view != null) {
            view.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // Playback starts only after the library reports the view as prepared.
                    view.start();
                }
            });

            view.prepare(new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    // An empty collection, so the view starts with no danmaku and receives them
                    // only through addDanmakuInternal.
                    return new Danmakus(0);
                }
            }, danmakuContext);
        }
    }
}
