/*
 * Pairs a PLPConfirmState with an optional PLPResponse and an optional PLPConfirmFailure, both
 * null by default.
 */
package com.base.features.loyalty.model

import com.base.domain.entities.PLPResponse

data class PLPConfirm(
    val state: PLPConfirmState,
    val plpResponse: PLPResponse? = null,
    val plpConfirmFailure: PLPConfirmFailure? = null,
)
