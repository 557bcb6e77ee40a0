/*
 * Charge-delay text that verifyChargeDelay treats as the default, not reportable.
 */
@file:JvmName("O2XVehicleInformationKt")

package com.obreno.pims.o2x.models.vehicleInformations

const val DEFAULT_CHARGE_DELAY = "More than 4hours"
