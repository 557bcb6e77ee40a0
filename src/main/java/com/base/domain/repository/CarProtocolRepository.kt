/*
 * Holds the connected car's VIN, exposes protocol connection state as an observable Boolean, and
 * accepts connection errors.
 */
package com.base.domain.repository

import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure

interface CarProtocolRepository {

    fun getConnectedVin(): String?
    fun setConnectedVin(connectedVin: String?)

    fun getIsCarProtocolConnectedObservable(): GenericObservable<Boolean>

    fun setSubscribeConnectionError(error: Failure)
}
