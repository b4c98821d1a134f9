/*
 * LiveData that hands each set value to every observer at most once. Every observer is wrapped:
 * setValue arms all wrappers before dispatching, and a wrapper disarms itself after forwarding one
 * value. As a result, the stored value that LiveData re-sends on a lifecycle restart or a new
 * observe reaches no one. With PreferFirstObserver, a value set while nobody observes is held for
 * the next observer registered through observe.
 */
package app.events2

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import yx.glo.pala.common.livedatabus.LiveEventConfig

class SingleLiveEvent<T>(private val config: LiveEventConfig = LiveEventConfig.Normal) : MutableLiveData<T>() {
    private val observers = ArraySet<ObserverWrapper<T>>()
    private var pending = false

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Registering the same observer instance twice is ignored, since the check compares by
        // identity.
        if (observers.any { it.observer === observer }) return
        val wrapper = ObserverWrapper(observer)
        // Only the first observer registered after a pending set receives it; the flag is cleared
        // here.
        if (pending) {
            pending = false
            wrapper.activate()
        }
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.observer === observer }) return
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @Suppress("UNCHECKED_CAST")
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either a wrapper or the original observer. An original observer is matched by
        // equality against each wrapper's observer, and only the first match is removed.
        if (observer is ObserverWrapper<*> && observers.remove(observer as ObserverWrapper<T>)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // pending is raised only when the list is empty; when observers exist, all of them are
        // armed instead.
        if (config == LiveEventConfig.PreferFirstObserver && observers.isEmpty()) pending = true
        observers.forEach { it.activate() }
        super.setValue(t)
    }

    /** Sets the value from any thread; observers get it on the main thread. */
    fun post(value: T) = postValue(value)

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
        private var active = false

        override fun onChanged(t: T) {
            if (active) {
                active = false
                observer.onChanged(t)
            }
        }

        fun activate() {
            active = true
        }
    }
}
