/*
 * Suspending invokable contract with no parameters and no result value.
 */
package com.base.features.sps

interface IInitSmartPhoneStationUseCase {
    suspend operator fun invoke()
}
