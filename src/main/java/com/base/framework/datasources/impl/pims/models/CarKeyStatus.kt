package com.base.framework.datasources.impl.pims.models

/**
 * Whether the phone holds a digital key for the car (pims.carkey status): the car's VIN, the
 * security code of the key and when that code expires.
 */
data class CarKeyStatus(
    val hasCarKey: Boolean?,
    val vin: String?,
    val securityCode: String?,
    val securityExpiration: String?
)
