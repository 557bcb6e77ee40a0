package com.obreno.pims.fcavehicleinformation.model

/**
 * A vehicle of the account: its privacy mode, activation and registration state and the services
 * it can use.
 */
data class Vehicle(
    val vin: String,
    val privacyMode: String,
    val activation: Activation?,
    val registration: Registration?,
    val services: List<Service>?
)
