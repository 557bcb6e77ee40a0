/*
 * Holds a vehicle's vin, id and validity; all default to null, and validity stays mutable.
 */
package com.obreno.mmx.pushnotification.api

import java.util.Date

data class VehiclesItem(
    val vin: String? = null,
    val id: String? = null,
    var validity: Date? = null
)
