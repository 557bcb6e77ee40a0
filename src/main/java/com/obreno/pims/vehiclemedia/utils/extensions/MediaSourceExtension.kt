/*
 * Translates a SetMediaCommand media source parameter into an audio source type name string. The
 * when has no else, so a new enum constant will not compile until it is mapped here.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.pims.vehiclemedia.commands.SetMediaCommand

internal fun SetMediaCommand.MediaSourceParam.toMediaSource(): String = when (this) {
    SetMediaCommand.MediaSourceParam.DAB -> "TUNER_DAB"
    SetMediaCommand.MediaSourceParam.AM -> "TUNER_AM"
    SetMediaCommand.MediaSourceParam.FM -> "TUNER_FM"
    SetMediaCommand.MediaSourceParam.BT -> "BLUETOOTH"
}
