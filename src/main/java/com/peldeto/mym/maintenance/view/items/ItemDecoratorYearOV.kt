package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Year separator, dated on the last second of its year.
 */
class ItemDecoratorYearOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_DECORATOR_YEAR
}
