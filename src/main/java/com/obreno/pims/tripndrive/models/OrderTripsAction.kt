/*
 * Sort directions for trips, each exposing a lowercase string through EnumValue.
 */
package com.obreno.pims.tripndrive.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class OrderTripsAction(
        override val value : String
) : EnumValue {

    ASC("asc"),
    DESC("desc")

    ;
}
