package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku, not served by any
 * registry): the settings a danmaku view draws with, set through a chain of calls.
 */
public class DanmakuContext {

    /** Style without stroke or shadow. */
    public static final int DANMAKU_STYLE_NONE = 0;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle = DANMAKU_STYLE_NONE;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> overlappingPrevention = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /**
     * How long a comment takes to cross the view, as a multiple of the usual time; above 1 is
     * slower.
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /**
     * The most lines that comments of each type may use; a type without an entry may use all.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines = maxLinesPair == null ? new HashMap<Integer, Integer>() : maxLinesPair;
        return this;
    }

    /**
     * Whether comments of each type must not overlap; this stand-in never overlaps them.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPairs) {
        overlappingPrevention = preventPairs == null ? new HashMap<Integer, Boolean>() : preventPairs;
        return this;
    }
}
