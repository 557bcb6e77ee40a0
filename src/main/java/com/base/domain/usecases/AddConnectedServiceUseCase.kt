/*
 * Passes a connected service to the repository's insertOrUpdate and returns nothing. There is no
 * dispatcher switch, so it runs in the caller's context.
 */
package com.base.domain.usecases

import com.base.domain.entities.ServicesConnectedMYM
import com.base.domain.repository.ServicesConnectedRepository

class AddConnectedServiceUseCase(
    private val servicesConnectedRepository: ServicesConnectedRepository
) {
    suspend operator fun invoke(connectedService: ServicesConnectedMYM) {
        servicesConnectedRepository.insertOrUpdate(connectedService)
    }
}
