/*
 * Pairs an IgnitionStatus with a Temperature; both are required at construction.
 */
package com.obreno.pims.fcavehicleinformation.model

data class Hvac (
    val status: IgnitionStatus,
    val temperature: Temperature
)
