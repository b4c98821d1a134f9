package app.events2;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.f0;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value passed to o reaches at most one observer, because the first wrapper to clear pending
 * forwards it and the others drop it.
 */
public class SingleLiveEvent2<T> extends f0<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void i(v_2 owner, g0_2<? super T> observer) {

        if (h()) {
            Log.w("SingleLiveEvent", "Multiple observers registered" + " but only one will be notified of changes.");
        }

        // Forward a change only while a newly set value is still pending
        super.i(owner, new g0_2<T>() {
            @Override
            public void b(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.b(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void o(@Nullable T t) {
        // The flag is raised before delegating so that a wrapper can consume it. A wrapper invoked
        // while pending is false forwards nothing.
        pending.set(true);
        super.o(t);
    }
}
