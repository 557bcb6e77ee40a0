/*
 * Pairs a vin with its notifications, which default to none, and an optional vehicle id.
 */
package com.obreno.mmx.pushnotification.model

data class EventInformation(val vin: String, val notifications: List<Notification> = emptyList(), val vehicleId: String? = null)
