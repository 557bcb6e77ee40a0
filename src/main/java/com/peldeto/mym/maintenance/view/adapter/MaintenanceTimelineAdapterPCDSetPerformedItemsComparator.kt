package com.peldeto.mym.maintenance.view.adapter

import com.base.utils.isSameDay
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import java.util.Comparator
import java.util.Date

class MaintenanceTimelineAdapterPCDSetPerformedItemsComparator : Comparator<ItemWrapper> {
    /**
     * Dates sort descending, and a null wrapper or date is treated as the current moment when
     * testing for the same day.
     */
    override fun compare(lhs: ItemWrapper?, rhs: ItemWrapper?): Int {
        val rhsDateNotNull = rhs?.date ?: Date()
        val lhsDateNotNull = lhs?.date ?: Date()

        if (rhsDateNotNull.isSameDay(lhsDateNotNull)) {
            // Same day: returns 1 when rhs is a category-2 MaintenanceStepBO, placing lhs after
            // it; any other rhs gives -1.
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
