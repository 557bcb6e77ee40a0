/*
 * Suspending action reporting outcome as Result; invoke is not an operator function.
 */
package com.base.features.o2x

import com.base.utils.Result

interface ISetO2XPimsTimeOutUseCase {
    suspend fun invoke(): Result<Unit>
}
