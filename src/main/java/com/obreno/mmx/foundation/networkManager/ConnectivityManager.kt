/*
 * Watches the device network flow and reports internet reachability, either to registered
 * ConnectivityCallback objects through start or to the PIMS notification center through the
 * deprecated subscribe. A Connected network status is confirmed by InternetConnectivityChecker
 * before it is reported; any other status is reported as unavailable without a check. Callbacks
 * are held as weak references in a list guarded by synchronizing on that list, and cleared
 * references are pruned on removal and on each notification. getInstance keeps one shared
 * instance.
 */
package com.obreno.mmx.foundation.networkManager

import android.content.Context
import com.obreno.mmx.foundation.communication.PIMSNotificationReference
import com.obreno.mmx.foundation.extensions.connectivityStatus
import com.obreno.mmx.foundation.extensions.networkAvailableFlow
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.notificationCenter.PIMSNotificationCenter
import com.obreno.mmx.foundation.tools.PIMSNotification
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ConnectivityManager(val context: Context, val scope: CoroutineScope) : IConnectivityManager {

    /**
     * Weak references let a registered callback be garbage collected without being removed. Adding
     * the same callback twice stores two entries, so it is notified twice.
     */
    private val callbacks: MutableList<WeakReference<ConnectivityCallback>> = mutableListOf()

    public companion object {
        @Volatile
        private var INSTANCE: IConnectivityManager? = null

        // This is double-checked locking: the volatile read skips the lock once an instance
        // exists, and the second check inside synchronized stops two threads from each creating
        // one. The scope and context from the first call are kept, and later arguments are
        // ignored.
        public fun getInstance(scope: CoroutineScope, context: Context): IConnectivityManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConnectivityManager(context, scope).also { instance ->
                    INSTANCE = instance
                }
            }
        }
    }
    /**
     * Created on the first Connected status and bound to this instance's scope.
     */
    private val internetConnectivityChecker: InternetConnectivityChecker by lazy { InternetConnectivityChecker(scope) }

    /**
     * Each read recomputes the status from context, and assignments are discarded.
     */
    override var connectivityStatus: ConnectivityStatus
        get() = context.connectivityStatus
        set(_) {}

    override fun addConnectivityCallback(callback: ConnectivityCallback) {
        synchronized(callbacks) {
            callbacks.add(WeakReference(callback))
        }
    }

    override fun removeConnectivityCallback(callback: ConnectivityCallback) {
        // Every entry equal to the callback is removed, so one remove undoes two adds.
        synchronized(callbacks) {
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                val weakRef = iterator.next()
                val item = weakRef.get()
                // Also drops references whose callback has been garbage collected
                if (item == null || item == callback) {
                    iterator.remove()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated(replaceWith = ReplaceWith("Use instead start method"), message= "deprecated")
    override fun subscribe() {
        // Each call launches a new collector, so calling it twice doubles the notifications; the
        // same holds for start.
        scope.launch {
            context.networkAvailableFlow().collect { connectionStatus ->
                when (connectionStatus) {
                    ConnectivityStatus.Connected -> {
                        internetConnectivityChecker.checkInternetConnectivity(
                            object : InternetConnectivityChecker.InternetConnectivityListener {
                                override fun onInternetConnectivityChecked(isConnected: Boolean) {
                                    PIMSLogger.d("isConnected: $isConnected")
                                    // The listener callback runs outside the collector coroutine,
                                    // so publishing is launched in scope.
                                    scope.launch {
                                        if (isConnected) {
                                            PIMSNotificationCenter.publish(PIMSNotification.Connectivity.Available)
                                        } else {
                                            PIMSNotificationCenter.publish(PIMSNotification.Connectivity.NotAvailable)
                                        }
                                    }
                                }
                            },
                        )
                    }
                    else -> {
                        // NotAvailable is published only when some component listens for it;
                        // Available has no such check.
                        if (PIMSNotificationReference.hasComponentOnListen(PIMSNotification.Connectivity.NotAvailable)) {
                            PIMSNotificationCenter.publish(PIMSNotification.Connectivity.NotAvailable)
                        }
                    }
                }
            }
        }
    }

    override fun start() {
        scope.launch {
            context.networkAvailableFlow().collect { connectionStatus ->
                when (connectionStatus) {
                    ConnectivityStatus.Connected -> {
                        internetConnectivityChecker.checkInternetConnectivity(
                            object : InternetConnectivityChecker.InternetConnectivityListener {
                                override fun onInternetConnectivityChecked(isConnected: Boolean) {
                                    PIMSLogger.d("isConnected: $isConnected")
                                    notifyConnectivityChange(isConnected)
                                }
                            },
                        )
                    }
                    else -> {
                        // Without a Connected network status no internet check runs, and callbacks
                        // receive false directly.
                        notifyConnectivityChange(false)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the calling thread after removing cleared references.
     */
    private fun notifyConnectivityChange(isConnected: Boolean) {
        // Live callbacks are copied under the lock and called after it is released. A callback can
        // therefore add or remove callbacks during dispatch without blocking on the lock or
        // disturbing the iteration.
        val live = mutableListOf<ConnectivityCallback>()
        synchronized(callbacks) {
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                val weakRef = iterator.next()
                val callback = weakRef.get()
                if (callback != null) {
                    live.add(callback)
                } else {
                    iterator.remove()
                }
            }
        }
        live.forEach { it.onConnectivityChanged(isConnected) }
    }
}
