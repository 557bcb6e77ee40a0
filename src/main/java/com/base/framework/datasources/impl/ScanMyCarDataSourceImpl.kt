/*
 * Turns the scan plugin's EventBus events into a download-result observable. After register()
 * subscribes this object, onEvent posts true for a finished vehicle download and false for a
 * failed one. It posts them to the subscription's observable, which
 * getObservableScanCarDownloadState returns to callers.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.ScanMyCarDataSource
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.ScanMyCarSubscription

import de.greenrobot.event.EventBus

import fr.cynenex.scanmycar.plugin.Event

class ScanMyCarDataSourceImpl(private val bus: EventBus,
                              private val scanMyCarSubscription: ScanMyCarSubscription
) : ScanMyCarDataSource {
    override fun getObservableScanCarDownloadState(): GenericObservable<Boolean> = scanMyCarSubscription.scanMyCarDownloadStateObservable

    override fun register() {
        // The isRegistered check lets register be called more than once without registering this
        // object twice.
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    override fun unregister() {
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    @Suppress("UNUSED", "UNUSED_PARAMETER")
    fun onEvent(event: Event) {
        // Any other event value is ignored, so the observable only changes on the two download
        // outcomes.
        when(event) {
            Event.DOWNLOAD_VEHICLE_COMPLETE -> getObservableScanCarDownloadState().postValue(true)
            Event.DOWNLOAD_VEHICLE_FAILED -> getObservableScanCarDownloadState().postValue(false)
            else -> { }
        }
    }
}
