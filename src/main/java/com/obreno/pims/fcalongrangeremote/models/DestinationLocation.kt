package com.obreno.pims.fcalongrangeremote.models

/**
 * DestinationLocation
 */
data class DestinationLocation(val latitude: Double,
                               val longitude: Double,
                               val placeid: String? = null,
                               val name: String? = null,
                               val category: String? = null,
                               val description: String? = null,
                               val url: String? = null,
                               val phoneNumber: String? = null,
                               val address: DestinationAddress? = null)
