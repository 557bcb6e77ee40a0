/*
 * Suspending invokable contract that takes nothing and returns nothing to callers.
 */
package com.base.features.remote.usecases

interface IResetRemoteVehicleInfoUseCase {
    suspend operator fun invoke()
}
