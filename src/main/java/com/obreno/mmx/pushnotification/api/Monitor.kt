/*
 * Holds a monitor's label with its subscribe and trigger parameters.
 */
package com.obreno.mmx.pushnotification.api

data class Monitor(
    val label: String,
    val subscribeParam: SubscribeParam,
    val triggerParam: TriggerParam
)
