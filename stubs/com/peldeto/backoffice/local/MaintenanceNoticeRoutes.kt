// Part of the back-office stand-in (LocalBackOffice): the maintenance and update notices the back office publishes
// (GET /api/v1/maintenance). None is published until the run publishes one, as an operator would.
package com.peldeto.backoffice.local

import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO
import com.peldeto.bouser.mym.bo.MaintenanceValues
import java.util.concurrent.CopyOnWriteArrayList

class MaintenanceNoticeRoutes(private val backOffice: LocalBackOffice) : Area {

    override fun register(router: Router) {
        router.get("/api/v1/maintenance") {
            Answer.v1(MaintenanceDetailsResponseBO().apply { maintenance = published.toList() })
        }
    }

    /** The notices published now; the run adds or clears them. */
    val published: MutableList<MaintenanceValues> = CopyOnWriteArrayList()
}
