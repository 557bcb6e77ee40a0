/*
 * Carries the same three fields as Monitor, with trigger declared before subscribe.
 */
package com.obreno.mmx.pushnotification.api

data class MonitorRequest(
    val label: String,
    val triggerParam: TriggerParam,
    val subscribeParam: SubscribeParam
)
