package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.MyNavRepository
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

/**
 * The VIN in clear of a MyNav deep link; null when it cannot be decrypted.
 */
class MyNavDecryptVinUseCase(private val myNavRepository: MyNavRepository) {

    suspend operator fun invoke(encryptedVin: String): String? =
        when (val result = myNavRepository.decryptVin(encryptedVin)) {
            is ResultEvent.Success -> result.value
            is ResultEvent.Failure -> {
                MyMLogger.e("MyNav VIN not decrypted: code=${result.errorCode}, message=${result.errorLabel}")
                null
            }
        }

    /**
     * For callers that cannot suspend; each call runs in a fresh scope that no caller cancels.
     */
    fun invokeSuspend(encryptedVin: String): CompletableFuture<String?> = CoroutineScope(Dispatchers.IO).future {
        invoke(encryptedVin)
    }
}
