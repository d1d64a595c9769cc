package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Registers class status listeners and switches the line (source); the callback hears the result.
 */
public interface LiveEventListener {
    void addLiveListener(ClassStatusListener classStatusListener);

    void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> callback);
}
