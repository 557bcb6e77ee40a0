package com.peldeto.mym.vehicle.domain.repository

/**
 * What the add-vehicle flow needs beyond the car repository: the language of the saved culture
 * for the VIN lookup, and the back office switch for reading a VIN from a photo (OCR).
 */
interface VehicleRepository {

    /** Language part of the saved culture ("fr" for "fr_FR"). */
    fun splitLanguage(): String

    /** true when the back office settings enable the OCR (photo of the VIN) service. */
    fun isAppOcrProviderEnabled(): Boolean
}
