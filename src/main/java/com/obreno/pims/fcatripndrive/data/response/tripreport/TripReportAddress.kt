/*
 * Describes the address parts of a trip report location, each read by Gson from the JSON key named
 * in its SerializedName annotation.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves that part null; because all parameters
 * have defaults, Kotlin also generates a no-argument constructor that Gson can use.
 */
data class TripReportAddress (
    @SerializedName("streetNumber")
    val streetNumber:String? = null,
    
    @SerializedName("streetName")
    val streetName:String? = null,
    
    @SerializedName("municipality")
    val municipality:String? = null,
    
    @SerializedName("countrySecondarySubdivision")
    val countrySecondarySubdivision:String? = null,
    
    @SerializedName("countrySubdivision")
    val countrySubdivision:String? = null,
    
    @SerializedName("postalCode")
    val postalCode:String? = null,
    
    @SerializedName("countryCode")
    val countryCode:String? = null,
    
    @SerializedName("country")
    val country:String? = null,
    
    @SerializedName("countryCodeISO3")
    val countryCodeISO3:String? = null,
    
    @SerializedName("freeformAddress")
    val freeformAddress:String? = null,
    
    @SerializedName("localName")
    val localName:String? = null
)
