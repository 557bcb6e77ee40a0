/*
 * Converts frequency range data into nested maps. The am and fm entries each hold ranges and
 * steps, and steps in turn hold auto and manual.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCFrequencyRangeModel
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCFrequencySteps

internal fun VCFrequencyRanges.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    // When a band is null, its key is still written with a null value.
    map["am"] = am?.toMap()
    map["fm"] = fm?.toMap()

    return map
}

internal fun VCFrequencyRangeModel.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    // ranges is stored as-is, without conversion, while steps is flattened only when present.
    map["ranges"] = this.ranges
    map["steps"] = this.steps?.toMap()

    return map
}

internal fun VCFrequencySteps.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    map["auto"] = this.auto
    map["manual"] = this.manual

    return map
}
