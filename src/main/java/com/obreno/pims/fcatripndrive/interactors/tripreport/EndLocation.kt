/*
 * A latitude, longitude and timestamp; equality compares all three.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

data class EndLocation(val latitude: Double, val longitude: Double, val timestamp: Long)
