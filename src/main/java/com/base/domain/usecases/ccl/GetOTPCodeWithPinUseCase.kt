/*
 * Requests an OTP code for a PIN on the IO dispatcher and logs the outcome. It records, per
 * selected VIN, whether activation steps must be force-refreshed, then returns the repository
 * result unchanged. Success clears that flag, a failure with error code 2317 or 2312 sets it, and
 * any other outcome leaves it as it was.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.Result
import com.peldeto.logger.MyMLogger

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetOTPCodeWithPinUseCase (private val activationStepsRepository: ActivationStepsRepository,
                                      private val carRepository: CarRepository,
                                      private val sharedPreferenceRepository: SharedPreferenceRepository) {

    suspend operator fun invoke(pinCode: String): Result<String> = withContext(Dispatchers.IO) {
        val result = activationStepsRepository.getOTPCodeWithPin(pinCode)

        when (result) {
            is Result.Success -> {
                MyMLogger.i("OTP operation successful")
                sharedPreferenceRepository.setPrefForceRefreshActivationStep(carRepository.getSelectedCarVin(), false)
            }
            is Result.Failure -> {
                MyMLogger.i("OTP operation failed error: ${result.errorCode} - ${result.message}")
                // Only these two codes set the flag; any other failure code only gets logged.
                if(result.errorCode == 2317 || result.errorCode == 2312){
                    MyMLogger.i("setting force refresh to GetActivationStepsUseCase")
                    sharedPreferenceRepository.setPrefForceRefreshActivationStep(carRepository.getSelectedCarVin(), true)
                }
            }
            else -> {
                MyMLogger.i("OTP operation failed - else block")
            }
        }

        // The same result object is returned from every branch, so callers see the repository's
        // own value, code and message.
        return@withContext result
    }

    /**
     * Runs invoke in a CompletableFuture on a new IO-dispatcher scope, so code that cannot call
     * suspend functions can wait on or chain the result.
     */
    fun invokeSuspend(pinCode: String): CompletableFuture<Result<String>> {
        return CoroutineScope(Dispatchers.IO).future { invoke(pinCode) }
    }

}
