/*
 * Maps incoming notification keys to charge events; each event accepts its own value or an
 * alternate uppercase key.
 */
package com.base.features.remote.model

enum class RemoteEventType(val value: String) {
    REMOTE_CHARGE_INTERRUPTED("remoteChargeInterrupted"),
    REMOTE_CHARGE_FINISHED("remoteChargeFinished");

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unlisted key like
         * "charge_ended_notification" returns null.
         */
        fun createRemoteEventType(value: String): RemoteEventType? {
            return when (value) {
                "remoteChargeInterrupted", "CHARGE_INTERRUPTION_NOTIFICATION" -> REMOTE_CHARGE_INTERRUPTED
                "remoteChargeFinished", "CHARGE_ENDED_NOTIFICATION" -> REMOTE_CHARGE_FINISHED
                else -> null
            }
        }
    }
}
