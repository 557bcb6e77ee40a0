/*
 * Result of loading alerts, where only state is required; the alert list and failure default to
 * null and the what's-new flag to false.
 */
package com.base.features.mynotifications.model

import com.peldeto.bouser.mym.bo.AlertModel

data class Alert(
    val state: AlertState,
    val alertListObj: List<AlertModel>? = null,
    val isWhatsNewAlertPresent: Boolean = false,
    val alertFailure: AlertFailure? = null
)
