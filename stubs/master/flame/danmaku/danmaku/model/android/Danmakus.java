package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku, not served by any registry): a
 * collection of comments, as a parser returns it.
 */
public class Danmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    /**
     * @param sortType how the library orders the comments; this stand-in keeps them by play time
     */
    public Danmakus(int sortType) {
    }

    public boolean addItem(BaseDanmaku item) {
        return mItems.add(item);
    }

    public List<BaseDanmaku> items() {
        return mItems;
    }
}
