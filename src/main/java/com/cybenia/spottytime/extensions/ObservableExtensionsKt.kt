/*
 * Helpers that connect data-binding observables, LiveData and RxJava, plus a locale-aware
 * string-to-float parser. The property listeners are wrapped in Disposables. A caller can gather
 * them with addTo into a CompositeDisposable and detach them all by disposing it.
 */
@file:JvmName("ObservableExtensionsKt")
package com.cybenia.spottytime.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.NumberFormat

import timber.log.Timber

fun <T : Observable> T.observeField(
    callback: (sender: T) -> Unit
): Disposable {
    // The sender is cast to T because it is the observable this listener is registered on.
    val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            @Suppress("UNCHECKED_CAST")
            callback(sender as T)
        }
    }

    addOnPropertyChangedCallback(listener)

    // Disposing removes the listener, and until then it stays attached to the observable.
    return Disposables.fromAction {
        removeOnPropertyChangedCallback(listener)
    }
}

fun ViewModel.runAsync(action: () -> Unit): Disposable {
    // action runs on an io thread, and completion is observed on the main thread, where NoOpAction
    // ignores it.
    return Completable
        .create { emitter -> action(); emitter.onComplete() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoOpAction)
}

fun Disposable.addTo(cd: CompositeDisposable): Boolean {
    return cd.add(this)
}

fun ObservableBoolean.observeBooleanChanges(action: (it: Boolean) -> Unit): Disposable {
    val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The value is read from the sender when the notification arrives.
            if (sender is ObservableBoolean) {
                action(sender.get())
            }
        }
    }
    addOnPropertyChangedCallback(listener)
    return Disposables.fromAction {
        removeOnPropertyChangedCallback(listener)
    }
}

// Keeps only digits and turns the locale's decimal separator into '.'
fun String.toFloatByCharCheck(): Float? {
    val nf = NumberFormat.getInstance()

    // A NumberFormat that is not a DecimalFormat falls back to '.' as the separator.
    val separator = when (nf) {
        is DecimalFormat -> nf.decimalFormatSymbols.decimalSeparator
        else -> '.'
    }
    val csq = this.toCharArray()
    val sb = StringBuilder()
    for (element in csq) {
        if (Character.isDigit(element)) {
            sb.append(element)
        } else if (element == separator) {
            sb.append('.')
        }
    }

    Timber.d("toFloatByCharCheck returned $sb")
    // Example with ',' as the separator: "1 234,5 kg" becomes "1234.5" and returns 1234.5. Input
    // with no digits leaves an empty string, and two separators give an unparsable string, so both
    // return null.
    return sb.toString().toFloatOrNull()
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            // The wrapper removes itself before forwarding, so only the first value delivered
            // reaches observer.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

/**
 * Removes the observer before observing again, so repeated calls keep a single subscription.
 */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(owner, observer)
}
