package au;

import app.util.Logger2;

/**
 * Reports a caught error: it goes to the app's error log with the caller's place.
 */
public class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Logger2.getInstance().error(throwable);
    }
}
