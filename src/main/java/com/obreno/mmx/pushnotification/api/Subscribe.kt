/*
 * Groups a Callback, a label string and a list of type strings.
 */
package com.obreno.mmx.pushnotification.api

data class Subscribe(
    val callback: Callback,
    val label: String,
    val type: List<String>
)
