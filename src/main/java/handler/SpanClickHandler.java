package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on the main thread what a span of a built text must do there (redraw its text view once
 * its picture has come in).
 */
public class SpanClickHandler extends Handler {

    public SpanClickHandler() {
        super(Looper.getMainLooper());
    }
}
