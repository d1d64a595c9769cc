package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku, not served by any
 * registry): supplies the comments a danmaku view starts with.
 */
public abstract class BaseDanmakuParser {

    private Danmakus mDanmakus;

    protected abstract Danmakus parse();

    public Danmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
        }
        return mDanmakus;
    }
}
