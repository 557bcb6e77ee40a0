/*
 * Holds a list of device strings and nothing else.
 */
package com.obreno.mmx.pushnotification.api

data class PushNotification(val devices: List<String>)
