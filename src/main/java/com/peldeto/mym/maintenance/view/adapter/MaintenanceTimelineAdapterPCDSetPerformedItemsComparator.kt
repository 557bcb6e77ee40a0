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
            // Same day: category-2 MaintenanceStepBO items are placed before other items; two items
            // of the same kind compare as equal.
            val rhsIsCategory2 = 2 == (rhs?.item as? MaintenanceStepBO)?.category
            val lhsIsCategory2 = 2 == (lhs?.item as? MaintenanceStepBO)?.category
            return rhsIsCategory2.compareTo(lhsIsCategory2)
        } else {
            return rhsDateNotNull.compareTo(lhsDateNotNull)
        }
    }
}
