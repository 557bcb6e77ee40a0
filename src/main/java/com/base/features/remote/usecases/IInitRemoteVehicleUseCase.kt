/*
 * Suspending invokable contract that takes no arguments and returns no value.
 */
package com.base.features.remote.usecases

interface IInitRemoteVehicleUseCase {
    suspend operator fun invoke()
}
