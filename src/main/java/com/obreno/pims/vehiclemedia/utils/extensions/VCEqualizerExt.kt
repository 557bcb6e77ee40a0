/*
 * Converts an equalizer into a map of treble, mid and bass. A null receiver returns null instead
 * of an empty map.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCEqualizer

internal fun VCEqualizer?.toMap(): Map<String, Any>? {
    return this?.let {
        val equalizerMap = mutableMapOf<String, Any>()
        equalizerMap["treble"] = it.treble
        equalizerMap["mid"] = it.mid
        equalizerMap["bass"] = it.bass

        equalizerMap
    }
}
