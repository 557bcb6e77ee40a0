/*
 * Pairs a data name and an operator with string values and a Previous entry.
 */
package com.obreno.mmx.pushnotification.api

data class DataTrigger(
    val data: String,
    val op: String,
    val value: List<String>,
    val previous: Previous
)
