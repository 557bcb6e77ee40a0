/*
 * Mutable snapshot of the media state built from vehicle-connection types. Every field is nullable
 * and defaults to null, so an empty instance can be created and its fields set one at a time. A
 * null field means that value has not been set.
 */
package com.obreno.pims.vehiclemedia.model

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo

data class MediaInfo (
    var radioInfo: VCRadioInfo?     = null,
    var volume: Int?                = null,
    var mute: Boolean?              = null,
    var announcement: String?       = null,
    var audioSource: VCAudioSource? = null,
    var programName: String?        = null,
    var slideshow: String?          = null,
    var balance: Int?               = null,
    var equalizer: VCEqualizer?     = null)
