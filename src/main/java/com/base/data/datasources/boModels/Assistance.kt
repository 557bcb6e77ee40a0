/*
 * Holds one assistance record mapped from JSON by Gson: its identifiers and status, the driver and
 * vehicle, the vehicle's street address and coordinates, a breakdown category, the patrol company
 * with its position, and two timestamps. Each @SerializedName names the JSON key read into its
 * property.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills these properties by key rather than through the constructor, so a key missing from
 * the JSON leaves a String property null and a Double 0.0 despite the non-null types. How
 * estimatedArrivalTime and lastUpdate are parsed depends on the Gson instance's date settings. As
 * a data class with var properties, equals and hashCode compare every field and change when any
 * field is reassigned.
 */
data class Assistance(

        @SerializedName("id")
        var id:String,

        @SerializedName("caseNumber")
        var caseNumber: String,

        @SerializedName("status")
        var status: String,

        @SerializedName("driverFirstname")
        var driverFirstname: String,

        @SerializedName("driverLastname")
        var driverLastname: String,

        @SerializedName("driverPhoneNumber")
        var driverPhoneNumber: String,

        @SerializedName("vehicleLicensePlate")
        var vehicleLicensePlate: String,

        @SerializedName("vehicleLocationAddressStreet")
        var vehicleLocationAddressStreet: String,

        @SerializedName("vehicleLocationAddressStreetNumber")
        var vehicleLocationAddressStreetNumber: String,

        @SerializedName("vehicleLocationAddressPostalCode")
        var vehicleLocationAddressPostalCode: String,

        @SerializedName("vehicleLocationAddressCity")
        var vehicleLocationAddressCity: String,

        @SerializedName("vehicleLocationCoordinatesLatitude")
        var vehicleLocationCoordinatesLatitude: Double,

        @SerializedName("vehicleLocationCoordinatesLongitude")
        var vehicleLocationCoordinatesLongitude: Double,

        @SerializedName("breakdownCategory")
        var breakdownCategory: String,

        @SerializedName("patrolCompanyName")
        var patrolCompanyName: String,

        @SerializedName("patrolCallCenterPhoneNumber")
        var patrolCallCenterPhoneNumber: String,

        @SerializedName("patrolLatitude")
        var patrolLatitude: Double,

        @SerializedName("patrolLongitude")
        var patrolLongitude: Double,

        @SerializedName("estimatedArrivalTime")
        var estimatedArrivalTime: Date,

        @SerializedName("lastUpdate")
        var lastUpdate: Date
)
