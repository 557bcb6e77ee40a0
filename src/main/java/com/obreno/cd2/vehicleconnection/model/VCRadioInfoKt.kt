/*
 * Converts a GetPresetsResponse into a VCRadioInfo by copying its fields one to one.
 */
@file:JvmName("VCRadioInfoKt")

package com.obreno.cd2.vehicleconnection.model

fun GetPresetsResponse.toVCRadioInfo(): VCRadioInfo {
    // Each field is passed through by name, with no value changed or validated.
    return VCRadioInfo(
        sid = sid,
        band = band,
        name = name,
        preset = preset,
        frequency = frequency,
        channel = channel,
        serviceIndex = serviceIndex,
        serviceCount = serviceCount,
        type = type,
        quality = quality
    )
}
