// Part of the back-office stand-in (LocalBackOffice): the maintenance and update notices and the management update
// (management_update) the back office publishes (GET /api/v1/maintenance). None is published until the run publishes
// one, as an operator would.
package com.peldeto.backoffice.local

import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO
import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.peldeto.bouser.mym.bo.ManagementUpdateValues
import java.util.concurrent.CopyOnWriteArrayList

class MaintenanceNoticeRoutes(private val backOffice: LocalBackOffice) : Area {

    override fun register(router: Router) {
        router.get("/api/v1/maintenance") {
            // the app reads the management update only from an answer without notices
            Answer.v1(MaintenanceDetailsResponseBO().apply {
                maintenance = published.toList().ifEmpty { null }
                managementUpdateValues = managementUpdate
            })
        }
    }

    /** The notices published now; the run adds or clears them. */
    val published: MutableList<MaintenanceValues> = CopyOnWriteArrayList()

    /** The management update published now (certificate expiry, minimum Android and app versions), if any. */
    @Volatile var managementUpdate: ManagementUpdateValues? = null
}
