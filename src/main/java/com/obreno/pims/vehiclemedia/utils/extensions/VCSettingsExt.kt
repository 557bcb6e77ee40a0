/*
 * Converts VCMediaSettings into a flat map with one entry per setting, each keyed by its property
 * name.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCMediaSettings

fun VCMediaSettings.toMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
    put("alternativeFrequency", alternativeFrequency)
    put("newsAnnouncements", newsAnnouncements)
    put("sourceHandover", sourceHandover)
    put("trafficAnnouncements", trafficAnnouncements)
}
