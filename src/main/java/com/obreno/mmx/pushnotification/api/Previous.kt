/*
 * Pairs an op string with a list of string values.
 */
package com.obreno.mmx.pushnotification.api

data class Previous(
    val op: String,
    val value: List<String>
)
