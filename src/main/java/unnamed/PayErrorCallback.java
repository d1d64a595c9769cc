package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called (invoke) when paying for an order fails, so the screen that opened the pay dialog can react.
 * It is a Kotlin {@code () -> Unit} function type, so Java callers pass a lambda returning null.
 */
public interface PayErrorCallback extends Function0<Unit> {
}
