/*
 * Adapts the replay's line change callback to a Kotlin function, passing its two ints on boxed and
 * in the same order.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.replay.ChangeLineCallback;
import kotlin.jvm.functions.Function2;

final class LineChangeCallback implements ChangeLineCallback {
   final Function2 func;

   @Override
   public final void onChangeLine(int first, int second) {
      this.func.invoke(Integer.valueOf(first), Integer.valueOf(second));
   }

   LineChangeCallback(Function2 func) {
      this.func = func;
   }
}
