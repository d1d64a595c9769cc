package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Registers class status listeners and a periodic two-value progress callback.
 */
public interface LiveEventListener {
    void addLiveListener(ClassStatusListener classStatusListener);

    void setProgressCallback(int tick, Function2<? super Integer, ? super Integer, Unit> onProgress);
}
