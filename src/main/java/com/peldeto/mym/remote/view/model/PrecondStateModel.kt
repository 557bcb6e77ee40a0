package com.peldeto.mym.remote.view.model

import com.base.features.remote.model.RemotePrecondInformation
import java.util.Date

/**
 * The preconditioning state row: when the vehicle last reported it, the state, and how the row
 * shows.
 */
data class PrecondStateModel(
    var lastUpdate: Date? = null,
    var precondStatus: PrecondStatus = PrecondStatus.UNKNOWN,
    var viewState: ViewState = ViewState.MODE_NORMAL
) {
    /**
     * Built from what the vehicle reported; no information gives an UNKNOWN state with no date.
     */
    constructor(precondInformation: RemotePrecondInformation?) : this(
        lastUpdate = precondInformation?.lastUpdate,
        precondStatus = PrecondStatus.from(precondInformation?.preconditionState)
    )
}
