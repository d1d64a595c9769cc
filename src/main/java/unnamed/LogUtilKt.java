/*
 * Writes a message to the Android log at error level. The tag is the class name taken from index 3
 * of the current thread's stack trace.
 */
package unnamed;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LogUtilKt {
    public static final void logWithCaller(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Index 3 is the method that called this one
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Intrinsics.checkExpressionValueIsNotNull(caller, "Thread.currentThread().stackTrace[3]");
        // Keeps the text after the last dot, so a.b.Foo gives Foo; a name without a dot is used
        // whole.
        String tag = StringsKt.substringAfterLast(caller.getClassName(), ".", caller.getClassName());
        Log.e(tag, message);
    }
}
