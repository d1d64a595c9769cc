package unnamed;

/**
 * Registers class status listeners and a periodic two-value progress callback.
 */
public interface LiveEventListener {
    void addLiveListener(ClassStatusListener classStatusListener);

    void setProgressCallback(int tick, Function2<? super Integer, ? super Integer, Unit> onProgress);
}
