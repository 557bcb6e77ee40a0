/*
 * Groups the list of attributes found under the pushnotif field.
 */
package com.obreno.mmx.pushnotification.api

data class CallbackAttributes(
    val pushnotif: List<Attribute>
)
