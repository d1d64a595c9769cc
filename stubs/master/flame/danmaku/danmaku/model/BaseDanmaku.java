package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku, not served by any
 * registry): one comment that crosses the view, with its text, look, the play time at which it
 * appears, and the size its cache stuffer measured.
 */
public class BaseDanmaku {

    /** Type of a comment that scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    /** Request flag: measure again before the next drawing. */
    public static final int FLAG_REQUEST_REMEASURE = 1;
    /** Request flag: rebuild what the stuffer cached for drawing. */
    public static final int FLAG_REQUEST_INVALIDATE = 2;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public Object tag;
    public int requestFlags;

    private final int mType;
    private long mTime;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
