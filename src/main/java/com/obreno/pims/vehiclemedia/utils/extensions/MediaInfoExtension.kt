/*
 * Flattens MediaInfo into a nested map. Each optional field is added only when it is non-null.
 * radioInfo's own map is merged at the top level, while audio source and equalizer values become
 * nested maps.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.pims.vehiclemedia.model.MediaInfo

internal fun MediaInfo.toMap(): Map<String, Any?> {
    val mediaInfoMap = mutableMapOf<String, Any?>()
    radioInfo?.run {
        mediaInfoMap.putAll(
            toMap()
        )
    }
    // The volume and mute blocks both write "sound", so the second overwrites the first. Each
    // block copies the other value when present, so for example volume 5 with mute true gives
    // sound = {mute=true, volume=5}.
    volume?.let {
        val volume = mutableMapOf<String, Any?>()
        volume["volume"] = it
        mute?.let { isMute ->
            volume["mute"] = isMute
        }
        mediaInfoMap["sound"] = volume
    }
    mute?.let {
        val mute = mutableMapOf<String, Any?>()
        mute["mute"] = it
        volume?.let { volume ->
            mute["volume"] = volume
        }
        mediaInfoMap["sound"] = mute
    }
    announcement?.let {
        mediaInfoMap["announcement"] = it
    }
    audioSource?.run {
        mediaInfoMap["source"] = toMap()
    }
    programName?.let {
        mediaInfoMap["programName"] = it
    }
    slideshow?.let {
        mediaInfoMap["slidshow"] = it
    }
    // speakerInfoMap always holds the balance and equalizer keys, so speakerInfo is a map whose
    // values are null when those fields are absent.
    val speakerInfoMap = mutableMapOf<String, Any?>()
    speakerInfoMap["balance"] = balance
    speakerInfoMap["equalizer"] = equalizer.toMap()
    mediaInfoMap["speakerInfo"] = speakerInfoMap.ifEmpty { null }
    return mediaInfoMap
}
