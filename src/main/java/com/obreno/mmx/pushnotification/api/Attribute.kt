/*
 * Holds one typed key/value entry, with every part kept as a string.
 */
package com.obreno.mmx.pushnotification.api

data class Attribute(
    val key: String,
    val type: String,
    val value: String
)
