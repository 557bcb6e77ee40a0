package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository

/**
 * A fresh ID token from PIMS, to open the SAMS pages signed in.
 */
class GetPimsIdTokenUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(): ResultEvent<String> = when (val result = pimsRepository.refreshIdToken()) {
        is ResultEvent.Success -> result.value?.let { ResultEvent.Success(it) }
            ?: ResultEvent.Failure(errorCode = -1, errorLabel = "Empty ID token")
        is ResultEvent.Failure -> ResultEvent.Failure(result.errorCode, result.errorLabel, result.throwable, result.subError)
    }
}
