/*
 * Wraps a list of Callbacks values in one field.
 */
package com.obreno.mmx.pushnotification.api

data class Embedded(val callbacks: List<Callbacks>)
