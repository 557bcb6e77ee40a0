/*
 * Converts lists of vehicle-connection models into key-value maps and looks up audio sources by
 * type. toMap asks vcListType which model class the first element belongs to. It then serializes
 * every element of that class into a list of maps stored under a single key. toTypedList and
 * findIdByMediaSource are standalone helpers that do not depend on toMap.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCAudioSourceType
import com.obreno.cd2.vehicleconnection.model.VCBand
import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.cd2.vehicleconnection.model.VCStation

/**
 * Keeps only the elements that are instances of R. Because R is reified, the check runs at
 * runtime, and nulls are dropped unless R is nullable.
 */
internal inline fun <reified R> List<*>.toTypedList(): List<R> {
    return filterIsInstance<R>()
}

// Resolves the known vehicle-connection model class matching the first element, or Unit when none matches.
internal fun <T> List<T>.vcListType(): Any = listOf(
    VCPreset::class.java,
    VCAudioSource::class.java,
    VCStation::class.java,
    VCAudioSourceType::class.java,
    VCRadioInfo::class.java,
    VCBand::class.java,
    VCBrand::class.java
)
    .lastOrNull { first()!!.javaClass.isAssignableFrom(it) } ?: Unit::class.java

/**
 * For two VCAudioSource items the result is {"sources": [{id, type, name}, {id, type, name}]},
 * where type is the enum constant's name. Preset and station entries are Any? maps, so fields like
 * frequency or channel can appear with null values.
 */
internal fun <T> List<T>.toMap(): Map<String, Any> {
    val list = ArrayList<Map<String, Any?>>()
    val map = mutableMapOf<String, Any>()
    // vcListType looks only at the first element, so an empty list throws from first(). The
    // filterIsInstance calls then skip elements of any other class. A list whose type matches none
    // of these three branches, such as VCBand, returns an empty map.
    when (vcListType()) {
        VCAudioSource::class.java -> {
            filterIsInstance<VCAudioSource>().forEach {
                val audioSourceMap = mutableMapOf<String, Any>()
                audioSourceMap["id"] = it.id
                audioSourceMap["type"] = it.type.name
                audioSourceMap["name"] = it.name
                list.add(audioSourceMap)
            }
            map["sources"] = list
        }

        VCPreset::class.java -> {
            filterIsInstance<VCPreset>().forEach {
                val presetMap = mutableMapOf<String, Any?>()
                presetMap["sid"] = it.sid
                presetMap["band"] = it.band.name
                presetMap["name"] = it.name
                presetMap["preset"] = it.preset
                presetMap["frequency"] = it.frequency
                presetMap["channel"] = it.channel
                presetMap["serviceCount"] = it.serviceCount
                presetMap["serviceIndex"] = it.serviceIndex
                list.add(presetMap)
            }
            map["presets"] = list
        }

        VCStation::class.java -> {
            filterIsInstance<VCStation>().forEach {
                val stationMap = mutableMapOf<String, Any?>()
                stationMap["sid"] = it.sid
                stationMap["channelName"] = it.channel
                stationMap["frequency"] = it.frequency
                stationMap["preset"] = it.preset
                stationMap["name"] = it.name
                stationMap["programName"] = it.programName
                stationMap["serviceCount"] = it.serviceCount
                stationMap["serviceIndex"] = it.serviceIndex
                stationMap["used"] = it.used
                stationMap["band"] = it.band.name
                list.add(stationMap)
            }
            map["stations"] = list
        }
    }
    return map
}

/**
 * Compares each source's type enum name exactly and case-sensitively with mediaSource. It returns
 * the id of the first match, or null when no source matches.
 */
fun List<VCAudioSource>.findIdByMediaSource(mediaSource: String): Int? =
    find { it.type.name == mediaSource }?.id
