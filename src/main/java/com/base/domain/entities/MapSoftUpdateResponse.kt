/*
 * Response value nesting MapSoftUpdateInfo beside two optional MapSoft fields and a help URL that
 * defaults to empty.
 */
package com.base.domain.entities

import com.peldeto.mmx.userprofile.implementation.entity.MapSoft

data class MapSoftUpdateResponse(
    val updateType: MapSoft? = null,
    val updateJourneyType: MapSoft? = null,
    val urlHelp: String = "",
    val updateInfo: MapSoftUpdateInfo? = null
)
