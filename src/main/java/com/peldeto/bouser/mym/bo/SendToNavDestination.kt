/*
 * Holds one navigation destination; _id defaults to -1 and isFavorite to true, and only
 * tripIdForLMG is mutable.
 */
package com.peldeto.bouser.mym.bo

data class SendToNavDestination(
    val _id : Int = -1,
    val vin : String,
    val latitude : Double,
    val longitude : Double,
    val address : String,
    val date : String,
    val isFavorite : Boolean = true,
    var tripIdForLMG: String? = null,
)
