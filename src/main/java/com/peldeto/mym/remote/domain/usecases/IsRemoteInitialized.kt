/*
 * Reports whether remote is initialized by delegating straight to the command repository, as a
 * plain synchronous call with no suspension.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IIsRemoteInitialized
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class IsRemoteInitialized(private val remoteCommandRepository: RemoteCommandRepository) : IIsRemoteInitialized {
    override fun invoke(): Boolean = remoteCommandRepository.isRemoteInitialized()
}
