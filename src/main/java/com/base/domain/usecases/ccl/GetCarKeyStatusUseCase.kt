/*
 * Maps the repository's car-key status flow to a Flow of Result<Unit>. A success comes through
 * only when the reported vehicle VIN equals the selected VIN and hasCarKey is true, and each such
 * success also marks the activation steps as needing refresh.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.utils.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCarKeyStatusUseCase(
    private val activationStepsRepository: ActivationStepsRepository,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    val setActivationStepsNeedRefreshUseCase: SetActivationStepsNeedRefreshUseCase
) {
    operator fun invoke(): Flow<Result<Unit>> {
        // This is read once when the flow is built, so every later emission is compared against
        // this same VIN.
        val selectedVin = getSelectedVinUseCase()
        return activationStepsRepository.getCarKeyStatus().map { result ->
            when (result) {
                is Result.Success -> {
                    val hasCarKey = result.value.hasCarKey
                    // A missing vehicle VIN never matches the selected one
                    val vin = result.value.vin ?: ""
                    // The VIN check runs before the key check, so a mismatch returns -8888 even
                    // when the vehicle reports a car key.
                    if (vin != selectedVin) {
                        return@map Result.Failure(-8888, "the selected vin is different from the vehicle vin ")
                    }
                    // A null hasCarKey is treated like false and falls through to a Failure with
                    // no code or message.
                    if (hasCarKey == true) {
                        setActivationStepsNeedRefreshUseCase(true)
                        Result.Success(Unit)
                    } else {
                        Result.Failure(null, null)
                    }
                }
                is Result.Failure -> {
                    // Keeps the repository's error code and message.
                    Result.Failure(result.errorCode, result.message)
                }
                else -> {
                    // Any other Result variant becomes a Failure with neither code nor message.
                    Result.Failure(null, null)
                }
            }
        }
    }
}
