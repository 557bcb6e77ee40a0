/*
 * Models the on-air payload as Moshi data classes: an optional list of entries, each pairing an
 * optional show (description, name) with an optional song (artist, name).
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and mutable, so a key absent from the payload simply leaves its field
 * null.
 */
@JsonClass(generateAdapter = true)
data class StationOnAirInfoRp (

    @Json(name = "data")
    var data : List<Data>?

){

    @JsonClass(generateAdapter = true)
    data class Data (

        @Json(name = "show")
        var show : Show?,

        @Json(name = "song")
        var song : Song?

    )

    @JsonClass(generateAdapter = true)
    data class Show (

        @Json(name = "description")
        var description : String?,

        @Json(name = "name")
        var name : String?

    )

    @JsonClass(generateAdapter = true)
    data class Song (

        @Json(name = "artist")
        var artist : String?,

        @Json(name = "name")
        var name : String?

    )

}
