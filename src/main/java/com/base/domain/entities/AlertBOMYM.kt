package com.base.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date

/**
 * A vehicle alert raised during a trip: its code, texts and severity, when it was raised and
 * when it was resolved (null while active).
 */
@Parcelize
data class AlertBOMYM(
    val idTrip: Long = 0,
    val carID: String? = null,
    val dateAlert: Date? = null,
    val dateResolved: Date? = null,
    val code: String? = null,
    val text: String? = null,
    val description: String? = null,
    val severity: String? = null
) : Parcelable {
    fun toMMX(): AlertBO = AlertBO().also { bo ->
        bo.idTrip = idTrip
        bo.carID = carID
        bo.dateAlert = dateAlert
        bo.dateResolved = dateResolved
        bo.code = code
        bo.text = text
        bo.description = description
        bo.severity = severity
    }
}

fun AlertBO.toMyM(): AlertBOMYM =
    AlertBOMYM(idTrip, carID, dateAlert, dateResolved, code, text, description, severity)
