/*
 * Lists the remote commands and flags which ones are remote access actions.
 */
package com.base.features.remote.model

enum class RemoteCommandType {
    HORN,
    LIGHT,
    LOCK,
    UNLOCK,
    CHARGE_DEFERRED,
    CHARGE_START,
    CHARGE_SCHEDULE,
    PRECONDITIONING_START,
    PRECONDITIONING_STOP,
    PRECONDITIONING_SCHEDULE,
    REFRESH,
    NONE;

    val isRemoteAccessCommand: Boolean
        get() = when (this) {
            HORN, LIGHT, LOCK, UNLOCK -> true
            else -> false
        }
}
