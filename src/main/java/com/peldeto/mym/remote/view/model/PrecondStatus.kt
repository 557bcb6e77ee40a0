package com.peldeto.mym.remote.view.model

import com.base.features.remote.model.RemotePrecondState

/**
 * The preconditioning state as the screens show it.
 */
enum class PrecondStatus {
    ENABLED,
    DISABLED,
    FINISHED,
    FAILURE,
    UNKNOWN;

    companion object {
        /** A missing state is UNKNOWN. */
        fun from(state: RemotePrecondState?): PrecondStatus = when (state) {
            RemotePrecondState.ENABLED -> ENABLED
            RemotePrecondState.DISABLED -> DISABLED
            RemotePrecondState.FINISHED -> FINISHED
            RemotePrecondState.FAILURE -> FAILURE
            RemotePrecondState.UNKNOWN, null -> UNKNOWN
        }
    }
}
