/*
 * Keeps the connected VIN, an observable connection state and the connection errors of the car
 * protocol.
 */
package com.base.data.datasources

import com.base.framework.subscription.GenericObservable

import com.base.utils.Failure

interface CarProtocolDataSource {
    val isCarProtocolConnectedObservable: GenericObservable<Boolean>
    fun setConnectedVin(vin: String?)
    fun getConnectedVin(): String?
    fun setSubscribeConnectionError(error: Failure)
}

