package unnamed;

import com.bokecc.sdk.mobile.live.replay.ChangeLineCallback;

/**
 * Passes the SDK's two line-change integers to func unchanged, as boxed Integers.
 */
final class LineChangeCallback implements ChangeLineCallback {
   final dvj func;

   @Override
   public final void onChangeLine(int first, int second) {
      this.func.invoke(Integer.valueOf(first), Integer.valueOf(second));
   }

   LineChangeCallback(dvj func) {
      this.func = func;
   }
}
