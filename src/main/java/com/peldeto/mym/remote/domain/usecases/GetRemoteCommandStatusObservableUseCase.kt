/*
 * Implements the shared command status interface by passing the repository's observable through,
 * with RemoteCommandResult as the emitted type.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.framework.subscription.GenericObservable
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class GetRemoteCommandStatusObservableUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IGetRemoteCommandStatusObservableUseCase {
    /**
     * No filtering or mapping: subscribers get the repository's own observable.
     */
    override operator fun invoke(): GenericObservable<RemoteCommandResult> =
        remoteCommandRepository.getRemoteCommandStatusObservable()
}
