/*
 * Wraps MonitorResponse values, whose equality compares only their monitor field.
 */
package com.obreno.mmx.pushnotification.api

data class MonitorsEmbedded(val monitors: List<MonitorResponse>)
