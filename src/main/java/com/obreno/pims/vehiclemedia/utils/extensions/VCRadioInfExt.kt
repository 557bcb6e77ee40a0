/*
 * Flattens a VCRadioInfo into a map with one "radioInfo" entry, itself a nested map of the radio
 * fields, with the band stored as its enum name.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCRadioInfo

fun VCRadioInfo.toMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
    put("radioInfo", mutableMapOf<String, Any?>().apply {
        put("sid", sid)
        put("band", band.name)
        put("frequency", frequency)
        put("name", name)
        put("preset", preset)
        put("channel", channel)
        put("serviceIndex", serviceIndex)
        put("serviceCount", serviceCount)
        put("type", type)
        put("quality", quality)
    })
}
