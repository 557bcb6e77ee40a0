/*
 * Carries only an id and Status, unlike PIMSCallback's label and devices.
 */
package com.obreno.mmx.pushnotification.model

data class PIMSRegisterCallback(
    val id: String,
    val status: Status
)
