/*
 * Describes one callback by its id, label, APIStatus and Subscribe entry.
 */
package com.obreno.mmx.pushnotification.api

data class Callbacks(
    val id: String,
    val label: String,
    val status: APIStatus,
    val subscribe: Subscribe
)
