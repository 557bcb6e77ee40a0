/*
 * Passes on the network repository's observable of Boolean network-lost signals unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.NetworkRepository
import com.base.framework.subscription.GenericObservable

class GetNetworkLostObservableUseCase(
    private val networkRepository: NetworkRepository,
) {
    operator fun invoke(): GenericObservable<Boolean> = networkRepository.getNetworkLostObservable()
}
