package com.base.features.remote.model

/**
 * Where a remote command stands: SENDING to the car, ONGOING there, SUCCEEDED / SUCCESS or
 * FAILED once done, RESULT when the car sent data back; DEFAULT once a final state was consumed.
 */
enum class CommandStatus {
    DEFAULT,
    SENDING,
    ONGOING,
    SUCCEEDED,
    SUCCESS,
    FAILED,
    RESULT
}
