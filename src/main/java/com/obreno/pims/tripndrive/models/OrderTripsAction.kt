package com.obreno.pims.tripndrive.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class OrderTripsAction(
        private val value : String
) : EnumValue {

    ASC("asc"),
    DESC("desc")

    ;
    /**
     * Returns the lowercase string, not the constant name, as the value.
     */
    override fun getValue() = value
}
