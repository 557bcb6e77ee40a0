/*
 * Exposes a Boolean download-state observable alongside paired register and unregister calls.
 */
package com.base.data.datasources

import com.base.framework.subscription.GenericObservable

interface ScanMyCarDataSource {
    fun getObservableScanCarDownloadState(): GenericObservable<Boolean>
    fun register()
    fun unregister()
}
