/*
 * Combines a list of triggers with a boolExp string; triggers may be null.
 */
package com.obreno.mmx.pushnotification.api

data class TriggerParam(
    val triggers: List<Trigger>?,
    val boolExp: String
)
