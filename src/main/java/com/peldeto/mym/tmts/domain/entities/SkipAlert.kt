package com.peldeto.mym.tmts.domain.entities

import com.base.domain.entities.SkipAlertAPIResponse

/**
 * Outcome of a skip request: the API answer on SUCCESS, the failure on ERROR.
 */
data class SkipAlert(
    val state: SkipAlertState,
    val skipAlertResponse: SkipAlertAPIResponse? = null,
    val skipAlertFailure: SkipAlertFailure? = null
)

data class SkipAlertFailure(
    val errorCode: Int?,
    val errorLabel: String? = ""
)
