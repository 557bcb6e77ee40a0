/*
 * Groups the remote notification settings belonging to one VIN.
 */
package com.base.features.remote.model

data class RemoteNotificationsStatus(val vin: String, val notifications: List<RemoteNotification>)
