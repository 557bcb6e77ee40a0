/*
 * Immutable value holder for one downloadable item, with equality and copy() from the data class.
 */
package com.base.domain.entities

import com.peldeto.mmx.userprofile.implementation.entity.MapSoft

/**
 * Every field has a default, so MapInfo() builds an empty instance.
 */
data class MapInfo(
    val url: String = "",
    val version: String = "",
    val date: String = "",
    val updateStatus: MapSoft? = null,
    val licenceUrl: String? = null,
    val activationCode: String? = null,
    val freeDownloadEndDate: String? = null
)
