/*
 * Holds a callback's id, label, Status and list of device strings.
 */
package com.obreno.mmx.pushnotification.model

data class PIMSCallback(
    val id: String,
    val label: String,
    val status: Status,
    val devices: List<String>
)
