/*
 * A RelativeLayout that slides all of its content sideways by scrolling itself. scrollX 0 is the
 * open rest position, and scrollX -screenWidth is the closed one, with the content shifted one
 * screen width to the right. Horizontal drags tracked in dispatchTouchEvent and onTouchEvent move
 * the content with scrollBy. On release or cancel, open or close starts a Scroller animation that
 * computeScroll plays out frame by frame. While enableSlide is false, and for downs in the bottom
 * band, touches get plain RelativeLayout handling. onTouchEvent also pairs downs into double taps,
 * and each scroll change goes to OnScrollListener.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.draremex.academy.utils.DimentionUtils;

/**
 * Description:可以向左右滑动展开关闭侧滑栏的RelativeLayout
 */
public class ScrollLayout extends RelativeLayout {
    /**
     * Scroller对象
     */
    private Scroller scroller;

    /**
     * 标志判断侧滑是否开启
     */
    private boolean open = true;

    private OnScrollListener onScrollListener;

    /**
     * 手指按下时的坐标
     */
    private int startX, startY;

    /**
     * 手指移动时的当前坐标
     */
    private int endX, endY;

    /**
     * 上一次移动事件的坐标
     */
    private int moveX, moveY;

    /**
     * 两次相邻点的x，y坐标差
     */
    private int dx, dy;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 标记滑动事件是否有效
     */
    private boolean cantMove;

    /**
     * 底部50dp的区域，在该区域内按下时不做侧滑处理
     */
    private Rect rect;

    /**
     * 双击监听
     */
    private OnDoubleClickListener onDoubleClickListener;

    /**
     * 是否能进行侧滑
     */
    private boolean enableSlide;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        // screenWidth is both the slide distance and the clamp for one step; if no WindowManager
        // is returned it stays 0 until onSizeChanged fills it with the view width.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        rect = new Rect();
    }

    public void setEnableSlide(boolean enableSlide) {
        this.enableSlide = enableSlide;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (screenWidth == 0) {
            screenWidth = w;
        }
        // Bottom band in view coordinates: with h = 2000 and convertDpToPx(50) returning 150, rect
        // spans y 1850 to 2000 across the full width.
        int tabHeight = DimentionUtils.convertDpToPx(50);
        rect.set(0, h - tabHeight, w, h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int curX = (int) ev.getX();
        int curY = (int) ev.getY();

        if (!enableSlide) {
            return super.dispatchTouchEvent(ev);
        }
        // Negative while content is shifted right: 0 is open, -screenWidth closed.
        int scrollX = getScrollX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (rect.contains(curX, curY)) {
                    return super.dispatchTouchEvent(ev);
                }
                clearValue();
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                moveX = startX;
                moveY = startY;
                //关闭的时候取消掉事件，这样就不会让顶层屏幕获取到事件了
                if(scrollX >= 0) {
                    return super.dispatchTouchEvent(ev);
                }

                // Consuming the down without calling super keeps children from receiving it while
                // the content is shifted (scrollX < 0).
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = (int) ev.getRawX();
                endY = (int) ev.getRawY();
                // dx and dy are measured from the last applied point, not the previous event, so
                // small steps add up: three 8px moves right give dx = 24 > 20 on the third.
                dx = endX - moveX;
                dy = endY - moveY;
                /*
                 * X轴偏移大于20且Y轴偏移小于40时判定为有效滑动（主要是为了保证纵向滚动事件能正常运行）
                 */
                if (Math.abs(dx) > 20 && Math.abs(dy) < 40) {
                    // 越界修正
                    if (dx > 0 && dx > screenWidth) {
                        dx = screenWidth;
                    }
                    if (dx < 0 && dx < -screenWidth) {
                        dx = -screenWidth;
                    }
                    // 终点位置小于0(右越界)或大于一个屏幕宽度时(左越界),这两种情况都是滑动无效的
                    cantMove = (Math.abs(scrollX) == 0 && dx < 0)
                            || (Math.abs(scrollX) == screenWidth && dx > 0);

                    // cantMove blocks leftward steps at scrollX 0 and rightward steps at exactly
                    // -screenWidth; scrollBy(-dx) moves content with the finger, so a 30px move
                    // right turns scrollX 0 into -30.
                    if (scrollX <= 0 && !cantMove) {
                        if (enableSlide) {
                            scrollBy(0 - dx, 0);
                        }
                    }
                    moveX = endX;
                    moveY = endY;
                    //保证不能侧滑时列表能进行滑动
                } else if (!(Math.abs(scrollX) > 0 && Math.abs(scrollX) < screenWidth) && !super.dispatchTouchEvent(ev)){
                    // Reached only at rest (|scrollX| is 0 or at least screenWidth) when children
                    // rejected the move; mid-slide the && skips super entirely and the move is
                    // consumed.
                    return false;
                }
                return true;
            // 手指抬起时判断移动距离是否满足要求
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release settles on the other end only if the applied travel exceeds a quarter
                // screen (over 270px at width 1080) and the last dx points that way; otherwise it
                // snaps back to the current state.
                boolean isEffect = (Math.abs(moveX - startX)) > screenWidth / 4;
                if (open) {
                    if (dx > 0 && isEffect) {
                        close(scrollX);
                    } else {
                        open(scrollX);
                    }
                } else {
                    if (dx < 0 && isEffect) {
                        open(scrollX);
                    } else {
                        close(scrollX);
                    }
                }
                invalidate();
                break;

            default:
                break;
        }
        // Up and cancel reach children here after settling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Repeats the gesture tracking for touches that reach this view's own handler, feeds each
     * tracked down to the double-tap check, and returns true on down so the rest of the gesture
     * arrives here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int curX = (int) event.getX();
        int curY = (int) event.getY();

        if (!enableSlide) {
            return super.onTouchEvent(event);
        }
        int scrollX = getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (rect.contains(curX, curY)) {
                    return super.onTouchEvent(event);
                }
                clearValue();
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                consideredDoubleTap();
                moveX = startX;
                moveY = startY;
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = (int) event.getRawX();
                endY = (int) event.getRawY();
                dx = endX - moveX;
                dy = endY - moveY;
                /*
                 * X轴偏移大于20且Y轴偏移小于40时判定为有效滑动（主要是为了保证纵向滚动事件能正常运行）
                 */
                if (Math.abs(dx) > 20 && Math.abs(dy) < 40) {
                    // 越界修正
                    if (dx > 0 && dx > screenWidth) {
                        dx = screenWidth;
                    }
                    if (dx < 0 && dx < -screenWidth) {
                        dx = -screenWidth;
                    }
                    // 终点位置小于0(右越界)或大于一个屏幕宽度时(左越界),这两种情况都是滑动无效的
                    cantMove = (Math.abs(scrollX) == 0 && dx < 0)
                            || (Math.abs(scrollX) == screenWidth && dx > 0);

                    if (scrollX <= 0 && !cantMove) {
                        if (enableSlide) {
                            scrollBy(0 - dx, 0);
                        }
                    }
                    moveX = endX;
                    moveY = endY;
                    //保证不能侧滑时列表能进行滑动
                } else if (!(Math.abs(scrollX) > 0 && Math.abs(scrollX) < screenWidth) && !super.onTouchEvent(event)) {
                    return false;
                }
                return true;
            // 手指抬起时判断移动距离是否满足要求
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                boolean isEffect = (Math.abs(moveX - startX)) > screenWidth / 4;
                if (open) {
                    if (dx > 0 && isEffect) {
                        close(scrollX);
                    } else {
                        open(scrollX);
                    }
                } else {
                    if (dx < 0 && isEffect) {
                        open(scrollX);
                    } else {
                        close(scrollX);
                    }
                }
                invalidate();
                clearValue();
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 初始化滑动时Scroll坐标
     */
    private void clearValue() {
        // startY and dy are left as they are; each down sets startY and each move recomputes dy
        // before use.
        dx = 0;
        startX = 0;
        endX = 0;
        endY = 0;
        moveX = 0;
        moveY = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, getWidth());
        }
    }

    /**
     * 打开侧滑<br>
     * 终点x坐标为0
     */
    private void open(int scrollX) {
        if (enableSlide) {
            // Animates from scrollX back to 0; from -400 the delta is +400.
            scroller.startScroll(scrollX, 0, 0 - scrollX, 0);
            open = true;
        }
    }

    /**
     * 关闭侧滑<br>
     * 终点x坐标为屏幕右边缘
     */
    private void close(int scrollX) {
        if (enableSlide) {
            // For scrollX <= 0 the end is -screenWidth: from -300 with width 1080, distance = 780
            // and the animation stops at -1080.
            int distance = screenWidth - Math.abs(scrollX);
            scroller.startScroll(scrollX, 0, 0 - distance, 0);
            open = false;
        }
    }

    private long doubleTapTime;
    /**
     * Main-thread handler that runs clickRunnable to expire a pending first tap after 300 ms.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void consideredDoubleTap() {
        // A down while a first tap is pending is a double tap only 40 to 300 ms later: downs at 0
        // and 180 ms fire doubleClick, downs at 0 and 20 ms are dropped. Either way the pending
        // time resets, so a third down starts a new pair.
        if (doubleTapTime > 0){
            handler.removeCallbacks(clickRunnable);
            long doubleTapTimeOffset = System.currentTimeMillis() - doubleTapTime;
            if (doubleTapTimeOffset > 40 && doubleTapTimeOffset < 300){
                onDoubleClick();
            }else{
                onSingleClick();
            }
        }else {
            doubleTapTime = System.currentTimeMillis();
            handler.postDelayed(clickRunnable, 300);
        }
    }

    private void onSingleClick(){
        doubleTapTime = 0;
    }

    private void onDoubleClick(){
        if (onDoubleClickListener != null){
            onDoubleClickListener.doubleClick();
        }
        doubleTapTime = 0;
    }

    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    @Override
    public void computeScroll() {
        // While the animation runs, each frame scrolls to the Scroller's current x and invalidates
        // again, which calls this method on the next draw until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending clickRunnable so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Description:滑动监听者
     */
    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollWidth);
    }

    public interface OnDoubleClickListener{
        void doubleClick();
    }
}
