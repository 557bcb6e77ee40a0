package com.peldeto.mym.maintenance.view.adapter

import com.base.utils.isSameDay
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import java.util.Comparator
import java.util.Date

class MaintenanceTimelineAdapterPCDSetItemsComparator : Comparator<ItemWrapper> {
    /**
     * Orders newest date first. A missing item or date counts as now.
     */
    override fun compare(lhs: ItemWrapper?, rhs: ItemWrapper?): Int {
        val rhsDateNotNull = rhs?.date ?: Date()
        val lhsDateNotNull = lhs?.date ?: Date()

        if (rhsDateNotNull.isSameDay(lhsDateNotNull)) {
            // On the same day, a category-2 MaintenanceStepBO goes before any other item;
            // two items of the same kind are equal.
            val rhsIsStep2 = (rhs?.item is MaintenanceStepBO) && 2 == (rhs?.item as MaintenanceStepBO).category
            val lhsIsStep2 = (lhs?.item is MaintenanceStepBO) && 2 == (lhs?.item as MaintenanceStepBO).category
            return if (lhsIsStep2 == rhsIsStep2) {
                0
            } else if (rhsIsStep2) {
                1
            } else {
                -1
            }
        } else {
            return rhsDateNotNull.compareTo(lhsDateNotNull)
        }
    }
}
