package com.base.features.remote.model

/**
 * State of the cabin preconditioning (heating or cooling before departure).
 */
enum class RemotePrecondState {
    ENABLED,
    DISABLED,
    FINISHED,
    FAILURE,
    UNKNOWN
}
