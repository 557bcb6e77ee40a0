package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Last row of the timeline.
 */
class ItemFooterOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_FOOTER
}
