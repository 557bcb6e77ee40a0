package com.base.domain.repository

import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure

interface CarProtocolRepository {

    /**
     * Mutable and nullable, so readers must check for null before using it.
     */
    var connectedVin: String?

    val isCarProtocolConnectedObservable: GenericObservable<Boolean>

    fun setSubscribeConnectionError(error: Failure?)
}
