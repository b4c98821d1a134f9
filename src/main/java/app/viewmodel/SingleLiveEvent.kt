/*
 * LiveData that hands each value it is set to at most one observer call. setValue raises a pending
 * flag, and each observer wrapper clears the flag before it passes the value on. A value already
 * delivered is not sent again to observers that register later.
 */
package app.viewmodel

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first wrapper to run after a set receives the value.
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Deliver only values that were set since the last delivery
        super.observe(owner, Observer {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is set before super dispatches, so the wrappers called during dispatch see it
        // raised.
        pending.set(true)
        super.setValue(t)
    }

    companion object
}
