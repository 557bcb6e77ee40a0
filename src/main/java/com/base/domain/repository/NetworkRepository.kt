package com.base.domain.repository

import com.base.framework.subscription.GenericObservable

/**
 * Interface that expose the network events
 */
interface NetworkRepository {

    /**
     * Indicates if the phone is online or not
     */
    fun isOnline(): Boolean

    /**
     * GenericObservable that trigger an event when the app lose the network
     */
    fun getNetworkLostObservable(): GenericObservable<Boolean>
}
