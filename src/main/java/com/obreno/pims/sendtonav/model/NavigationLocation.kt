/*
 * A point with an address; createdAt defaults to the current epoch milliseconds.
 */
package com.obreno.pims.sendtonav.model

import java.util.Date

data class NavigationLocation(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val createdAt: Long = Date().time
)
