/*
 * Exposes connectivity to the domain: isOnline returns NetworkUtils' current answer, and
 * getNetworkLostObservable returns its networkLostObservable for subscribers.
 */
package com.base.data.repositories.impl

import com.base.domain.repository.NetworkRepository
import com.base.framework.subscription.GenericObservable
import com.base.utils.NetworkUtils

/**
 * Implementation of NetworkRepository
 * 
 * Delegates to NetworkUtils
 */
class NetworkRepositoryImpl(
    private val networkUtils: NetworkUtils
) : NetworkRepository {
    
    override fun isOnline(): Boolean {
        return networkUtils.isOnline()
    }
    
    override fun getNetworkLostObservable(): GenericObservable<Boolean> {
        return networkUtils.networkLostObservable
    }
}
