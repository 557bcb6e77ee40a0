package com.peldeto.mym.maintenance.view.adapter

import com.base.utils.isSameDay
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import java.util.Comparator
import java.util.Date

class MaintenanceTimelineAdapterPCDSetItemsComparator : Comparator<ItemWrapper> {
    /**
     * Orders newest date first. A missing item or date counts as now for the same-day check.
     */
    override fun compare(lhs: ItemWrapper?, rhs: ItemWrapper?): Int {
        val rhsDateNotNull = rhs?.date ?: Date()
        val lhsDateNotNull = lhs?.date ?: Date()

        if (rhsDateNotNull.isSameDay(lhsDateNotNull)) {
            // On the same day, lhs goes after an rhs that is a category-2 MaintenanceStepBO,
            // otherwise before it.
            return if ((rhs?.item is MaintenanceStepBO) && 2 == (rhs?.item as MaintenanceStepBO).category) {
                1
            } else {
                -1
            }
        } else {
            return rhs?.date?.compareTo(lhs?.date)!!
        }
    }
}
