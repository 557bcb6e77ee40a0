/*
 * Unwraps the saved VIN. It returns the value on Result.Success and null for any other Result, so
 * callers lose the failure detail.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.features.o2x.IGetO2XSavedVINUseCase
import com.base.utils.Result
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class GetO2XSavedVINUseCase(private val o2XRepository: O2XRepository) : IGetO2XSavedVINUseCase {
    override suspend operator fun invoke()=when(val result = o2XRepository.getO2XSavedVIN()) {
        is Result.Success -> result.value
        else -> null
    }
}
