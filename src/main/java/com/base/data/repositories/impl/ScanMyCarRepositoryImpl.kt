/*
 * Forwards ScanMyCarRepository calls to one ScanMyCarDataSource: an observable Boolean download
 * state, plus register and unregister calls. Pairing register with unregister, and calling them in
 * order, is left to callers and the data source.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ScanMyCarDataSource
import com.base.domain.repository.ScanMyCarRepository
import com.base.framework.subscription.GenericObservable

class ScanMyCarRepositoryImpl(private val scanMyCarDataSource: ScanMyCarDataSource) :
    ScanMyCarRepository {
    override fun getObservableScanCarDownloadState(): GenericObservable<Boolean> =
        scanMyCarDataSource.getObservableScanCarDownloadState()

    override fun register() {
        scanMyCarDataSource.register()
    }

    override fun unregister() {
        scanMyCarDataSource.unregister()
    }
}
