/*
 * Lists the sources a point of interest can come from, and each constant's value string matches
 * its name.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.extensions.EnumValue

enum class PoiInfoProvider(override val value: String) : EnumValue {
    DCS("DCS"),
    GOOGLE_MAPS("GOOGLE_MAPS"),
    TOMTOM("TOMTOM"),
    UNKNOWN("UNKNOWN"),
    CUSTOM_ADDRESS("CUSTOM_ADDRESS")
}
