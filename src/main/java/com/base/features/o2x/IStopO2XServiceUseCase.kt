/*
 * Suspending stop action over an optional VIN list, empty by default, returning Result.
 */
package com.base.features.o2x

import com.base.utils.Result

interface IStopO2XServiceUseCase {
    suspend operator fun invoke(vins: List<String?> = emptyList()) : Result<Unit>
}
