package com.base.framework.datasources.impl.pims.models

/**
 * The VIN of the car the O2X dongle was last paired with ("" when none).
 */
data class O2XSavedVinResponse(
    val vin: String = ""
)
