/*
 * Exposes the car-protocol connection state held behind CarProtocolDataSource: an observable of
 * the Boolean connection status, the currently connected vin, and a way to report a subscription
 * connection error. Every call is synchronous and forwards directly.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.CarProtocolDataSource
import com.base.domain.repository.CarProtocolRepository
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure

internal class CarProtocolRepositoryImpl(private val carProtocolDataSource: CarProtocolDataSource) :
    CarProtocolRepository {
    override fun getIsCarProtocolConnectedObservable(): GenericObservable<Boolean> {
        return carProtocolDataSource.isCarProtocolConnectedObservable
    }

    /**
     * A null vin is forwarded as is; getConnectedVin returns whatever the data source then
     * reports.
     */
    override fun setConnectedVin(vin: String?) {
        carProtocolDataSource.setConnectedVin(vin)
    }

    override fun getConnectedVin(): String? {
        return carProtocolDataSource.getConnectedVin()
    }

    override fun setSubscribeConnectionError(error: Failure) {
        carProtocolDataSource.setSubscribeConnectionError(error)
    }
}
