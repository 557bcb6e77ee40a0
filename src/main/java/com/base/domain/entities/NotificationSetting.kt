/*
 * Builds a settings entry from a remote notification, keyed by a fixed string per event type, with
 * status as isEnabled and isDisplayed left true.
 */
package com.base.domain.entities

import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.model.RemoteNotification

data class NotificationSetting(var key: String, var isEnabled: Boolean = true, var isDisplayed: Boolean = true) {
    companion object {
        fun fromRemoteNotification(remoteNotification: RemoteNotification): NotificationSetting {
            // With no else branch, the when must cover every RemoteEventType, so a new type needs
            // a key here before this compiles.
            val key = when (remoteNotification.name) {
                RemoteEventType.REMOTE_CHARGE_FINISHED -> "CHARGE_ENDED_NOTIFICATION"
                RemoteEventType.REMOTE_CHARGE_INTERRUPTED -> "CHARGE_INTERRUPTION_NOTIFICATION"
            }

            return NotificationSetting(key, remoteNotification.status)
        }
    }
}
