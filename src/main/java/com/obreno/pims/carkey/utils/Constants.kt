/*
 * Holds compile-time string constants for the car key code: a service name, an API name and seven
 * key strings for named values.
 */
package com.obreno.pims.carkey.utils

object Constants {
    const val SERVICE_NAME = "PIMSCarkey"
    const val API_NAME = "pims.vehicle.carkey"

    const val SECURITY_CODE = "securityCode"
    const val CVS_STATUS = "cvsStatus"
    const val IS_CAR_KEYS_VERIFIED = "isCarKeyVerified"
    const val SECURITY_EXPIRATION = "securityExpiration"
    const val MAX_REACTIVATION_DATE = "maxReactivationDate"
    const val VIN = "vin"
    const val HAS_CAR_KEY = "hasCarKey"
}
