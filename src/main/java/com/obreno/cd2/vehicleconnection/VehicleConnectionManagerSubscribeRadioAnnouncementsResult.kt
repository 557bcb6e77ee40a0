package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioAnnouncementsResult(private val onResult: (infos: VCRadioAnnouncement) -> Unit): (VCRadioAnnouncement) -> Unit {
    override fun invoke(announcement: VCRadioAnnouncement) {
        // Logged before forwarding, so the entry exists even if onResult throws afterwards.
        PIMSLogger.d("<<< result($announcement)")
        onResult.invoke(announcement)
    }
}
