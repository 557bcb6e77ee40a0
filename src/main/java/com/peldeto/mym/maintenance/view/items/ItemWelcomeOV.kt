package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Welcome card shown once at the top of the timeline.
 */
class ItemWelcomeOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_WELCOME
}
