/*
 * Top-level constants for map setup: a maximum zoom preference, maps URL parts, and default France
 * coordinates with zoom 4.
 */
@file:JvmName("MapUtilsKt")

package com.base.utils

const val MAX_ZOOM_PREFERENCE = 17.5f
private const val MAPS_BASE_URL = "http://maps.google.com/maps?"
private const val MAP_PARAM_START = "&saddr="
private const val MAP_PARAM_DESTINATION = "&daddr="
private const val MAP_DIRECTION_WALK = "&dirflg=w"

// France
const val LATITUDE_FRANCE = 46.227638
const val LONGITUDE_FRANCE = 2.213749
const val DEFAULT_ZOOM = 4f
