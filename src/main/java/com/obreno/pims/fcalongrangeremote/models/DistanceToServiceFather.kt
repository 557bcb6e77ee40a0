package com.obreno.pims.fcalongrangeremote.models

/**
 * DistanceToService father
 */
data class DistanceToServiceFather(val distanceToService: ValueUnit)
