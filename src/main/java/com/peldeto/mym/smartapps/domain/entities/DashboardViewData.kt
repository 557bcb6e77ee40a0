/*
 * Keeps ViewData per StatTypeData in a ConcurrentHashMap, so threads can update entries without
 * external locking; each instance gets its own map.
 */
package com.peldeto.mym.smartapps.domain.entities

import com.base.domain.entities.StatTypeData
import java.util.concurrent.ConcurrentHashMap

data class DashboardViewData (
    var data : ConcurrentHashMap<StatTypeData, ViewData> = ConcurrentHashMap<StatTypeData, ViewData>()
)
