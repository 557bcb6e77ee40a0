/*
 * Map and software update states; getMapSoftValue matches text against these exact constant names.
 */
package com.peldeto.mmx.userprofile.implementation.entity

enum class MapSoft {
    NEW_VERSION,
    NO_UPDATE,
    NA,
    MAP_AND_SOFT,
    MAP,
    SOFT,
    RLC,
    AFTERSALES,
    UPDATE_BY_TOOL,
    OTA_WIFI,
    ESHOP_REDIRECT,
    MAPCARE,
    UNAVAILABLE
}
