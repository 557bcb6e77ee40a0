/*
 * Declares register and unregister calls plus an observable of a Boolean download state.
 */
package com.base.domain.repository

import com.base.framework.subscription.GenericObservable

interface ScanMyCarRepository {
    fun getObservableScanCarDownloadState(): GenericObservable<Boolean>
    fun register()
    fun unregister()
}
