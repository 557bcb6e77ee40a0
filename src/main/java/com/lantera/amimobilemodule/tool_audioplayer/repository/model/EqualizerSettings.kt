package com.lantera.amimobilemodule.tool_audioplayer.repository.model

/**
 * Equalizer of the module's own player: band levels for bass, mid and treble, and the bass boost
 * strength, each from 0 to 10 (applied times 100: millibels for the bands, per mille of the
 * boost). All at 0 by default, so the sound is left as it is.
 */
data class EqualizerSettings(
    val bass: Int = 0,
    val mid: Int = 0,
    val treble: Int = 0,
    val strength: Int = 0,
)
