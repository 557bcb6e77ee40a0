/*
 * Reports whether the device is activated by querying the Pims repository on the Default
 * dispatcher. A failure is logged with its code and label and treated as not activated.
 */
package com.base.domain.usecases.pims

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class IsDeviceActivatedUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        when (val resultEvent = pimsRepository.isDeviceActivated()) {
            is ResultEvent.Success -> resultEvent.value
            is ResultEvent.Failure -> {
                MyMLogger.e("Error is getting device activated status ${resultEvent.errorCode} - ${resultEvent.errorLabel}")
                // Because failure also maps to false, a false result means either inactive or
                // unknown.
                false
            }
        }
    }

    /**
     * Wraps the same check in a CompletableFuture from a fresh scope with no parent job, for
     * callers that cannot suspend.
     */
    fun invokeSuspend(): CompletableFuture<Boolean> {
        return CoroutineScope(Dispatchers.Default).future {
            invoke()
        }
    }
}
