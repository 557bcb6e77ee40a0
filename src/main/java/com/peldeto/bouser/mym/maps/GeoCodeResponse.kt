package com.peldeto.bouser.mym.maps

import com.google.gson.annotations.SerializedName

/**
 * Answer of the geocoding web service: the places matching an address, best first, and the
 * service status ("OK", "ZERO_RESULTS"...).
 */
data class GeoCodeResponse(
    val results: List<Result> = emptyList(),
    val status: String? = null
) {
    data class Result(
        @SerializedName("formatted_address")
        val formattedAddress: String? = null,
        val geometry: Geometry
    )

    /**
     * Where the place is, and the rectangle to show it in.
     */
    data class Geometry(
        val location: LatLng,
        val viewport: Viewport
    )

    data class Viewport(
        val northeast: LatLng,
        val southwest: LatLng
    )

    data class LatLng(
        val lat: Double,
        val lng: Double
    )
}
