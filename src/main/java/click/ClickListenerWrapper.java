package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener, but drops a click that follows the one before it
 * within {@link #MIN_INTERVAL_MS}, so a double tap does not open a screen or send a request twice.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;

    private final View.OnClickListener listener;
    private long lastClickTime;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
