/*
 * Shared string keys, numeric bounds and error codes for the vehicle media module. The string keys
 * name request parameters and events, the Int limits bound volume, balance and equalizer values,
 * and three codes feed ErrorFactory.
 */
package com.obreno.pims.vehiclemedia.utils

import com.obreno.mmx.foundation.tools.CommandName

internal const val ACTION_PARAM = "action"
internal const val ACTION_TYPE_PARAM = "actionType"
internal const val ALTERNATE_FREQUENCY_PARAM = "alternativeFrequency"
internal const val AM_PARAM = "AM"
internal const val ANTENNA_ISSUE_EVENT = "ANTENNA_ISSUE"
internal const val AUDIO_SOURCE_EVENT = "audioSource"
internal const val BALANCE_PARAM = "balance"
internal const val BAND_PARAM = "band"
internal const val BT_PARAM = "BT"
internal const val DAB_PARAM = "DAB"
internal const val EQUALIZER_BASS_PARAM = "bass"
internal const val EQUALIZER_MID_PARAM = "mid"
internal const val EQUALIZER_PARAM = "equalizer"
internal const val EQUALIZER_TREBLE_PARAM = "treble"
internal const val FM_PARAM = "FM"
internal const val FREQUENCY_PARAM = "frequency"
internal const val FREQUENCY_RANGES_PARAM = "frequencyRanges"
internal const val INDEX_PRESET_PARAM = "indexPreset"
internal const val INFO_PARAM = "info"
/**
 * Lower end of the volume span whose upper end is MAX_ALLOWED_VOLUME, so volume runs from 0 to 30.
 */
internal const val LOWEST_ALLOWED_VOLUME = 0
/**
 * Balance and equalizer share the symmetric span from -7 to 7 set by these and the matching MAX
 * constants, so zero is the midpoint.
 */
internal const val LOWEST_BALANCE_VALUE = -7
internal const val LOWEST_EQUALIZER_VALUE = -7
internal const val MAP_PARAMETERS = "map_parameters"
internal const val MAX_ALLOWED_VOLUME = 30
internal const val MAX_BALANCE_VALUE = 7
internal const val MAX_EQUALIZER_VALUE = 7
internal const val MEDIA_PARAM = "media"
/**
 * Numeric codes passed to PIMSErrorFactory by ErrorFactory for a media source mismatch, a missing
 * media source and, further down, a service that has not started.
 */
internal const val MEDIA_SOURCE_MATCHING_ERROR = 2203
internal const val MEDIA_SOURCE_NOT_FOUND = 2343
internal const val MEDIA_SOURCE_PARAM = "mediaSource"
internal const val MUTE_PARAM = "mute"
internal const val NEWS_ANNOUNCEMENTS_PARAMS = "newsAnnouncements"
/**
 * NEXT_EVENT and NEXT_PARAM, like the PREVIOUS pair, hold the same string, so one literal serves
 * as both an event name and a parameter key.
 */
internal const val NEXT_EVENT = "next"
internal const val NEXT_MEDIA_PARAM = "nextMedia"
internal const val NEXT_PARAM = "next"
internal const val PRESET_STATION_PARAM = "presetStation"
internal const val PREVIOUS_EVENT = "previous"
internal const val PREVIOUS_MEDIA_PARAM = "previousMedia"
internal const val PREVIOUS_PARAM = "previous"
internal const val RADIO_PARAM = "radio"
internal const val SAVED_SCAN_PARAM = "savedScan"
internal const val SAVE_WITH_FREQUENCY_PARAM = "saveWithFrequency"
internal const val SAVE_WITH_STATION_ID_PARAM = "saveWithStationID"
internal const val SCAN_PARAM = "scan"
/**
 * Holds the same string as MEDIA_PARAM.
 */
internal const val SERVICE_NAME = "media"
internal const val SERVICE_NOT_STARTED = 2355
internal const val SID_PARAM = "sid"
internal const val SOUND_PARAM = "sound"
internal const val SOURCE_HANDOVER_PARAMS = "sourceHandover"
internal const val SPS_EVENT = "sps"
internal const val START_PARAM = "start"
internal const val START_RADIO_PARAM = "startRadio"
internal const val START_SCAN_PARAM = "startScan"
internal const val STATION_ID_PARAMETER = "stationId"
internal const val STATION_LOST_EVENT = "STATION_LOST"
internal const val STATION_OK_EVENT = "STATION_OK"
internal const val STOP_SCAN_PARAM = "stopScan"
internal const val TRAFFIC_ANNOUNCEMENTS_PARAM = "trafficAnnouncements"
internal const val TUNER_ISSUE_EVENT = "TUNER_ISSUE"
internal const val TYPE_PARAM = "type"
internal const val UNSAVE_PARAM = "unsave"
internal const val VOLUME_PARAM = "volume"

/**
 * Command names built once when the file loads. They are plain vals rather than const vals because
 * each CommandName is an object instance, not a compile-time constant.
 */
internal val MEDIA_COMMAND = CommandName("pims.vehicle.media")
internal val EVENT_COMMAND = CommandName("pims.vehicle.event")
internal val SETTINGS_COMMAND = CommandName("pims.vehicle.settings")
