package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A vehicle alert as the back office sends it, plus local state: typeLocal (the list the alert is
 * shown in) and readState (1 once read). Section headers of the alert list are AlertModel rows
 * too, with category code 0.
 */
@Parcelize
data class AlertModel(
    var categoryCode: Int? = null,
    var categoryLabel: String? = null,
    var code: String? = null,
    var comment: String? = null,
    var createdTime: Int? = null,
    var description: String? = null,
    var id: String? = null,
    var idRendezVous: String? = null,
    var lastModifiedTime: Int? = null,
    var mileage: Int? = null,
    var status: String? = null,
    var subStatus: String? = null,
    var title: String? = null,
    var titleTranslation: String? = null,
    var type: String? = null,
    var vin: String? = null,
    var typeLocal: Int? = null,
    var readState: Int? = null,
    var vehicleName: String? = null,
    var dealerAppointmentId: String? = null,
    var dealerName: String? = null,
    var appointmentDate: String? = null,
    var alertType: Int? = null,
    var annualDate: String? = null,
    var messageExtraPart: String? = null,
    var priority: Int? = null
) : Parcelable {
    init {
        // The what's-new alert is built with alertType 3, its text as messageExtraPart and OLD as status: it is
        // listed as category 3 among the old alerts, with that text.
        if (alertType == 3) {
            categoryCode = 3
            type = status
            description = messageExtraPart
        }
    }
}
