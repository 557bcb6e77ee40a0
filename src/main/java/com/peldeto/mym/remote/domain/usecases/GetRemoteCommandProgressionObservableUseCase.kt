/*
 * Exposes the repository's Int command-progression observable through the shared progression
 * use-case interface, returning the repository's instance without wrapping it.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.framework.subscription.GenericObservable
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class GetRemoteCommandProgressionObservableUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IGetRemoteCommandProgressionObservableUseCase {
    override operator fun invoke(): GenericObservable<Int> {
        return remoteCommandRepository.getRemoteCommandProgressionObservable()
    }
}
