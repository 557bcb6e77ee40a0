/*
 * Constants for the vehicle provider: how long a cached vehicle id stays valid, and the storage
 * key.
 */
@file:JvmName("VehicleProviderImplKt")

package com.obreno.pims.longrangeremote.mph

const val VEHICLE_ID_VALIDITY_HOUR = 24
const val VEHICLE_INFORMATION_KEY = "LRR_vehicle_information"
