/*
 * Pairs a trigger name with its DataTrigger; data class equality compares both fields.
 */
package com.obreno.mmx.pushnotification.api

data class Trigger(
    val data: DataTrigger,
    val name: String
)
