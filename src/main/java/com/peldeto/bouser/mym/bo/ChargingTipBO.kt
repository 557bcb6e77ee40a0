/*
 * All fields are nullable and fixed; only isClicked, defaulting to false, can change.
 */
package com.peldeto.bouser.mym.bo

data class ChargingTipBO(
    val id: Int?,
    val vehicle_type: String?,
    val title: String?,
    val description: String?,
    val url_label: String?,
    val url: String?,
    var isClicked: Boolean = false
)
