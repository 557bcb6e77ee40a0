package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Registration of the car, where the warranty starts.
 */
class ItemRegistrationOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_REGISTRATION
}
