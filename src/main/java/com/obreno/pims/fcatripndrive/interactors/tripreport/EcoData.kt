/*
 * Pairs a trip id and profile with its eco score.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

data class EcoData(val ecoScore: Long, val tripId: String, val profile: String)
