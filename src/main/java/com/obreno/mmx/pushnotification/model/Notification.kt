/*
 * Pairs an event type with a status string that can be reassigned.
 */
package com.obreno.mmx.pushnotification.model

import com.obreno.mmx.pushnotification.commands.EventType

data class Notification(val event: EventType, var status: String)
