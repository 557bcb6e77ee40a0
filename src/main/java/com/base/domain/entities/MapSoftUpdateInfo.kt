/*
 * Groups tool entries with two optional MapInfo records; all fields have defaults.
 */
package com.base.domain.entities

data class MapSoftUpdateInfo(
    val tools: List<MapSoftTools> = emptyList(),
    val mapInfo: MapInfo? = null,
    val softInfo: MapInfo? = null
)
