/*
 * Pairs a recognised charge event type with its enabled flag, built from a notification setting.
 */
package com.base.features.remote.model

import com.base.domain.entities.NotificationSetting

data class RemoteNotification(val name: RemoteEventType, val status: Boolean) {
    companion object {
        fun fromNotificationSettings(notification: NotificationSetting): RemoteNotification? {
            val remoteEventType = RemoteEventType.createRemoteEventType(notification.key)
            // A setting whose key maps to no event type yields null, letting callers drop it.
            return remoteEventType?.let { RemoteNotification(it, notification.isEnabled) }
        }
    }
}
