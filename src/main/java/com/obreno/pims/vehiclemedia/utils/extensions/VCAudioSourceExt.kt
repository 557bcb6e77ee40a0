/*
 * Flattens a VCAudioSource into id, its type's enum name, and name. These are the same keys
 * List.toMap writes for each source.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCAudioSource

internal fun VCAudioSource.toMap(): Map<String, Any> {
    val listMap = mutableMapOf<String, Any>()
    listMap["id"] = id
    listMap["type"] = type.name
    listMap["name"] = name
    return listMap
}
