/*
 * Everything here runs on the UI thread. Each onDraw reads the clock, moves due comments from the
 * pending list onto lines, and then asks for the next frame. The library's view instead drives
 * drawing through a DrawHandler on a thread of its own.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, not served by any registry).
 * Once prepared and started it keeps a play clock, and each comment whose time has come crosses the
 * view from right to left on the first free line, drawn by the context's cache stuffer. A line is
 * free once the previous comment on it has fully entered the view; a comment waits for a free line
 * and is dropped if none frees up before its time to cross has passed.
 */
public class DanmakuView extends View implements IDanmakuView {

    /** Time a comment takes to cross the view at speed factor 1. */
    private static final long CROSS_MILLIS = 3800;

    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final List<BaseDanmaku> mPending = new ArrayList<>();
    private final List<BaseDanmaku> mShowing = new ArrayList<>();
    private final List<Integer> mShowingLines = new ArrayList<>();
    private DanmakuContext mContext;
    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mShown = true;
    /** Uptime at which the clock read 0, while it runs. */
    private long mClockBase;
    private float mLineHeight;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * Takes the parser's comments and the settings, then reports {@link DrawHandler.Callback#prepared()}.
     */
    @Override
    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config;
        // The parser's comments are read at once on the calling thread, and prepared() is then
        // posted to the UI thread. The library's view parses on its drawing thread instead.
        Danmakus danmakus = parser.getDanmakus();
        if (danmakus != null) {
            synchronized (mPending) {
                mPending.addAll(danmakus.items());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void start() {
        mStarted = true;
        mPaused = false;
        mClockBase = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (mStarted && !mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mClockBase);
            mPaused = true;
        }
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void resume() {
        if (mStarted && mPaused) {
            mClockBase = SystemClock.uptimeMillis() - mTimer.currMillisecond;
            mPaused = false;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void release() {
        mStarted = false;
        mPrepared = false;
        synchronized (mPending) {
            mPending.clear();
        }
        for (BaseDanmaku item : mShowing) {
            releaseItem(item);
        }
        mShowing.clear();
        mShowingLines.clear();
        invalidate();
    }

    @Override
    public void show() {
        mShown = true;
        invalidate();
    }

    @Override
    public void hide() {
        mShown = false;
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (mStarted && !mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mClockBase);
        }
        return mTimer.currMillisecond;
    }

    /**
     * Adds a comment; it may be called from any thread.
     */
    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (mPending) {
            mPending.add(item);
        }
        postInvalidateOnAnimation();
    }

    private long crossMillis() {
        return (long) (CROSS_MILLIS * (mContext == null ? 1f : mContext.scrollSpeedFactor));
    }

    private int maxLines(BaseDanmaku item) {
        Integer max = mContext == null ? null : mContext.maximumLines.get(item.getType());
        return max == null ? Integer.MAX_VALUE : max;
    }

    private float xOf(BaseDanmaku item, long now) {
        float progress = (now - item.getTime()) / (float) crossMillis();
        return getWidth() - progress * (getWidth() + item.paintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mStarted || mContext == null) {
            return;
        }
        long now = getCurrentTime();
        placeDueItems(now);

        Iterator<BaseDanmaku> items = mShowing.iterator();
        Iterator<Integer> lines = mShowingLines.iterator();
        while (items.hasNext()) {
            BaseDanmaku item = items.next();
            int line = lines.next();
            float x = xOf(item, now);
            if (x + item.paintWidth < 0) {
                items.remove();
                lines.remove();
                releaseItem(item);
                continue;
            }
            if (mShown) {
                applyPaint(item);
                mContext.cacheStuffer.drawDanmaku(item, canvas, x, line * mLineHeight, false, mPaint);
            }
        }
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
            mCallback.drawingFinished();
        }
        if (!mPaused) {
            postInvalidateOnAnimation();
        }
    }

    private void placeDueItems(long now) {
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (mPending) {
            Iterator<BaseDanmaku> it = mPending.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (item.getTime() <= now) {
                    due.add(item);
                    it.remove();
                }
            }
        }
        for (BaseDanmaku item : due) {
            if (now > item.getTime() + crossMillis()) {
                if (item.paintWidth >= 0) {
                    releaseItem(item);
                }
                continue;
            }
            if (mContext.cacheStufferProxy != null) {
                mContext.cacheStufferProxy.prepareDrawing(item, false);
            }
            applyPaint(item);
            mContext.cacheStuffer.measure(item, mPaint, false);
            mLineHeight = Math.max(mLineHeight, item.paintHeight);
            int line = freeLine(item, now);
            if (line < 0) {
                // No free line yet: try again on a later frame.
                synchronized (mPending) {
                    mPending.add(item);
                }
                continue;
            }
            mShowing.add(item);
            mShowingLines.add(line);
            if (mCallback != null) {
                mCallback.danmakuShown(item);
            }
        }
    }

    /**
     * The first line whose last comment has fully entered the view, or -1.
     */
    private int freeLine(BaseDanmaku item, long now) {
        int lineCount = mLineHeight <= 0 ? 1 : (int) (getHeight() / mLineHeight);
        lineCount = Math.min(Math.max(lineCount, 1), maxLines(item));
        for (int line = 0; line < lineCount; line++) {
            boolean free = true;
            for (int i = 0; i < mShowing.size(); i++) {
                BaseDanmaku other = mShowing.get(i);
                if (mShowingLines.get(i) == line && xOf(other, now) + other.paintWidth > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }

    private void applyPaint(BaseDanmaku item) {
        mPaint.setTextSize(item.textSize * mContext.scaleTextSize);
        mPaint.setColor(item.textColor);
    }

    private void releaseItem(BaseDanmaku item) {
        if (mContext != null && mContext.cacheStufferProxy != null) {
            mContext.cacheStufferProxy.releaseResource(item);
        }
    }
}
