/*
 * Lists vehicle event kinds, each carrying the string value exposed through EnumValue.
 */
package com.obreno.pims.o2x.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class VehicleEventType(override val value: String) : EnumValue {
        Disconnected("disconnected"), CantCharge("cantCharge");
}
