/*
 * Holds the command names, parameter keys and error code and message values shared by the digital
 * key component.
 */
package com.obreno.pims.pimsdigitalkey.utils

import com.obreno.mmx.foundation.tools.CommandName

internal object Constants {
    /**
     * CommandName values are built once when the object is first accessed, while the const vals
     * are inlined into callers at compile time.
     */
    val pimsVehicleInformation = CommandName("pims.vehicle.information")
    val pimsVehicleDigitalKey = CommandName("pims.vehicle.digitalKey")
    const val REQUIRE_MIN_OS_VERSION = 2011
    const val SERVICE_NAME = "digitalKey"
    const val PARAM_KEY_VIN: String = "vin"
    const val PARAM_KEY_ACTION: String = "action"
    /**
     * Paired with the message below to build DigitalKeyError.walletNotAvailable.
     */
    const val WALLET_IS_NOT_AVAILABLE_CODE = 0
    const val WALLET_IS_NOT_AVAILABLE_MESSAGE = "passLibraryIsNotAvailable"
    const val URL_DEEP_LINK =
        "https://digitalkeypairing.org/v1/0027?technology=NFC#pwd=12345678"

    const val KEY_CONFIGURE_SECURE_ELEMENT_KEY = "ConfigureSecureElement"

}
