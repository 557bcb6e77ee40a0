/*
 * Notification settings for one vehicle, keyed by its VIN.
 */
package com.peldeto.mym.remote.framework.pims.models

data class PIMSRemoteNotificationsStatus(
    val vin: String,
    val notifications: List<PIMSRemoteNotification>
)
