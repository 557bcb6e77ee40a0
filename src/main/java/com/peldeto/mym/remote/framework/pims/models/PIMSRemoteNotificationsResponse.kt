/*
 * Holds the notification settings response and converts it into one RemoteNotificationsStatus per
 * vehicle for the app.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.model.RemoteNotification
import com.base.features.remote.model.RemoteNotificationsStatus

data class PIMSRemoteNotificationsResponse(
        val events: List<PIMSRemoteNotificationsStatus>?
) {
    /**
     * A null events list returns null, and an empty one returns an empty list. A notification is
     * kept only if RemoteEventType.createRemoteEventType recognizes its name. Its status is true
     * only for the exact lowercase text "enabled", so "Enabled" gives false.
     */
    fun toMyM(): List<RemoteNotificationsStatus>? = events?.let { statuses ->
        mutableListOf<RemoteNotificationsStatus>().apply {
            statuses.map {
                add(RemoteNotificationsStatus(
                        vin = it.vin,
                        notifications = it.notifications.mapNotNull { notification ->
                            RemoteEventType.createRemoteEventType(notification.name)?.let { type ->
                                RemoteNotification(
                                        name = type,
                                        status = notification.status == "enabled"
                                )
                            }
                        }
                ))
            }
        }
    }
}
