package com.obreno.pims.fcavehicleinformation.utils

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Information asked with "pims.vehicle.information" (parameter "type", matched ignoring case):
 * the privacy mode, the stolen vehicle assistance status, or the remote status of the vehicle.
 */
enum class Type(override val value: String) : EnumValue {
    PRIVACY("privacy"),
    ASSISTANCE_STATUS("assistanceStatus"),
    STATUS("status")
}
