package com.peldeto.mym.maintenance.view.items

import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import java.util.Date

/**
 * A maintenance intervention at its due or overdue date. id tells its kind (200 periodic
 * maintenance, 208 vehicle inspection, 220 timing belt); state is 1 when due within 30 days,
 * 2 when late, 0 otherwise.
 */
class ItemIntervention(
    val date1: Date,
    intervention: MaintenanceInterventionsInfo.Intervention
) : OVItemTimeline(date1) {

    val id: Int = intervention.id
    val label: String? = intervention.title
    val mileage: Long = intervention.mileage
    var state: Int = 0

    override fun getTypeItemTimeline(): Int = TYPE_INTERVENTION
}
