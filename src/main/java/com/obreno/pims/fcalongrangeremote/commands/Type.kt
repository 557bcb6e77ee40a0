package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of "pims.vehicle.informations" for FCA vehicles: the vehicle
 * information, or the status of a data clearing request.
 */
enum class Type(override val value: String) : EnumValue {
    INFORMATION("information"),
    DATA_CLEARING("dataClearing")
}
