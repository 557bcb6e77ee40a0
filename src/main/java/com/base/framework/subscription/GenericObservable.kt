package com.base.framework.subscription

import android.os.Handler
import android.os.Looper
import com.base.utils.CallBackListener
import com.base.utils.Failure
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A value holder that hands every posted value, or error, to the listeners observing it.
 *
 * Values reach listeners on the main thread: a post made on the main thread is delivered at once,
 * a post from another thread is queued on the main looper. A sticky observable hands its last
 * value to a listener as soon as it starts observing.
 *
 * mapper turns what is posted into T (the subscriptions pass a cast); a null is kept as null.
 */
class GenericObservable<T>(
    private val isSticky: Boolean,
    private val mapper: (Any?) -> T
) {

    private val listeners = CopyOnWriteArrayList<CallBackListener<T>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var hasValue = false

    /**
     * The last value posted, or null before the first post.
     */
    @Volatile
    var value: T? = null
        private set

    fun observe(listener: CallBackListener<T>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        if (isSticky && hasValue) {
            @Suppress("UNCHECKED_CAST")
            runOnMain { listener.invoke(value as T) }
        }
    }

    fun alreadyObserve(listener: CallBackListener<T>): Boolean = listeners.contains(listener)

    fun clearObserver(listener: CallBackListener<T>) {
        listeners.remove(listener)
    }

    fun postValue(newValue: Any?) {
        val mapped: T? = if (newValue == null) null else mapper(newValue)
        value = mapped
        hasValue = true
        runOnMain {
            @Suppress("UNCHECKED_CAST")
            listeners.forEach { it.invoke(mapped as T) }
        }
    }

    fun postError(failure: Failure) {
        runOnMain { listeners.forEach { it.onError(failure) } }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    companion object {
        /**
         * A non-sticky observable that takes posted values as they are.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> create(): GenericObservable<T> =
            GenericObservable(false, GenericObservableIdentityMapper as (Any?) -> T)
    }
}
