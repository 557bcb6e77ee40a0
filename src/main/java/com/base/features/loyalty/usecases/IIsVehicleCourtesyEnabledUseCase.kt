/*
 * Synchronous flag check that returns Boolean?, so null needs handling besides true and false.
 */
package com.base.features.loyalty.usecases

interface IIsVehicleCourtesyEnabledUseCase {
    operator fun invoke(): Boolean?
}
