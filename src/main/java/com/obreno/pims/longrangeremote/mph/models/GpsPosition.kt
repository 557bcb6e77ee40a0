/*
 * Latitude and longitude pair; both default to 0.0 when omitted.
 */
package com.obreno.pims.longrangeremote.mph.models

data class GpsPosition(val latitude: Double = 0.0, val longitude: Double = 0.0) {
}
