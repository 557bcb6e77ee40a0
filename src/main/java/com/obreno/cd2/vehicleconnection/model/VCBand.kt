package com.obreno.cd2.vehicleconnection.model

/**
 * Radio band. Written in lower case in vehicle payloads (see BandTypeSerializer).
 */
enum class VCBand {
    AM,
    FM,
    DAB
}
