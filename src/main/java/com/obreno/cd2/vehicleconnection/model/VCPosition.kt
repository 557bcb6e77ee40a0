/*
 * Holds a vehicle position and its address as one immutable value; every field is nullable and
 * defaults to null, so callers set only what they know.
 */
package com.obreno.cd2.vehicleconnection.model

import java.util.Date

data class VCPosition(
    val altitude: Int? = null,
    val city: String?=null,
    val country: String?=null,
    val intersection:String?=null,
    val latitude:Int?=null,
    val longitude :Int ?=null,
    val number :String ?=null,
    val postalCode :String?=null,
    val street:String?=null,
    val quality :Int?=null,
    val mileage :Float?=null,
    val time :Date?=null

    )
