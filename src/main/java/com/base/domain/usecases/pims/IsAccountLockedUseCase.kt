/*
 * Turns the Pims repository's account-lock status string into a Boolean result, and runs on the
 * Default dispatcher.
 */
package com.base.domain.usecases.pims

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.equals

class IsAccountLockedUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(): ResultEvent<Boolean> = withContext(Dispatchers.Default) {
        when (val resultEvent = pimsRepository.isAccountLocked()) {
            is ResultEvent.Success -> {
                val errorCode = resultEvent.value
                // The match ignores case, so "pinblocked" yields true, while any other string,
                // including an empty one, yields false.
                if (errorCode.equals("PinBlocked", true) || errorCode.equals("AccountBlocked", true)) {
                    ResultEvent.Success(true)
                } else {
                    ResultEvent.Success(false)
                }
            }

            is ResultEvent.Failure -> ResultEvent.Failure(resultEvent.errorCode, resultEvent.errorLabel)
        }
    }
}
