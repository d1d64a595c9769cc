package unnamed;

/**
 * Prints a caught exception's stack trace to the error stream.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
