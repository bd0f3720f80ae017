package com.cybenia.spottytime.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A LiveData that delivers each value once, to one observer: a value set before anyone observes
 * is kept for the first observer, and a re-subscribing observer does not get it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, because observers are dispatched inside that
        // call.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event without a value. Safe from any thread: it is posted to the main thread.
     */
    fun clear() {
        // postValue later calls setValue on the main thread, so pending is raised and the observer
        // receives null.
        postValue(null)
    }
}
