package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioAnnouncementsResult(private val result: (infos: VCRadioAnnouncement) -> Unit): (VCRadioAnnouncement) -> Unit {
    override fun invoke(it: VCRadioAnnouncement) {
        // Logged before forwarding, so the entry exists even if result throws afterwards.
        PIMSLogger.d("<<< result($it)")
        result.invoke(it)
    }
}
