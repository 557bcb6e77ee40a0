/*
 * Holds two subscription identifiers, one for the vehicle and one for the consent module.
 */
package com.obreno.pims.userinformation.utils

object Constants {
    const val API_VEHICLE_SUBSCRIPTION = "pims.subscription.vehicle"
    const val API_CONSENT_MODULE_SUBSCRIPTION = "pims.subscription.consentmodule"
}
