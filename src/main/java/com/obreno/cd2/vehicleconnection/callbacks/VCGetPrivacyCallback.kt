/*
 * Listener for a privacy read: onSuccess gets one of the three VCPrivacy modes, onError a VCError.
 */
package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCPrivacy
import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Privacy mode of the vehicle.
 */
interface VCGetPrivacyCallback {
    fun onSuccess(privacy: VCPrivacy)
    fun onError(error: VCError)
}
