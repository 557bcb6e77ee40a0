package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Header row opening the timeline.
 */
class ItemHeaderOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_HEADER
}
