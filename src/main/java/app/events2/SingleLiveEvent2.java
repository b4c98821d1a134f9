package app.events2;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value passed to setValue reaches at most one observer, because the first wrapper to clear pending
 * forwards it and the others drop it.
 */
public class SingleLiveEvent2<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered" + " but only one will be notified of changes.");
        }

        // Forward a change only while a newly set value is still pending
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before delegating so that a wrapper can consume it. A wrapper invoked
        // while pending is false forwards nothing.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Sends the value from any thread: set at once on the main thread, else posted to it.
     */
    public void post(@Nullable T t) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(t);
        } else {
            postValue(t);
        }
    }
}
