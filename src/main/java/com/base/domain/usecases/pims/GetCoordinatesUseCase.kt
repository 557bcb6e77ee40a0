/*
 * Asks the Pims repository to resolve a location string into coordinates on the Default dispatcher
 * and returns them on success.
 */
package com.base.domain.usecases.pims

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository
import com.base.framework.datasources.impl.pims.models.Coordinates
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCoordinatesUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(location: String): Coordinates? = withContext(Dispatchers.Default) {
        when (val resultEvent = pimsRepository.getCoordinates(location)) {
            is ResultEvent.Success -> resultEvent.value
            is ResultEvent.Failure -> {
                MyMLogger.e("Failed to get coordinates from pims ${resultEvent.errorCode} - ${resultEvent.errorLabel}")
                // Any failure collapses to null, so the error code and label survive only in the
                // log and callers cannot tell failures apart.
                null
            }
        }
    }
}
