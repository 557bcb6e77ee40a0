/*
 * Holds one station as read from JSON, with every field nullable and defaulting to null. Equality
 * and hashing use only name and rpuid, so two records that differ in any other field count as one
 * in sets and as map keys.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationRp(
    val name: String? = null,
    val description: String? = null,
    val liveStreams: List<LiveStreamsRp>? = null,
    val socialIds: List<SocialIdRp>? = null,
    val alphanumericKey: String? = null,
    val multimedia: List<MultiMediaRp>? = null,
    val rpuid: String? = null,
    val country: String? = null,
    val bearers: List<BearerRp>? = null,
    val phoneticInputs: List<PhoneticInputRp>? = null,
    val phoneticOutputs: List<PhoneticOutputRp>? = null
) {
    // Stations are identified by name and rpuid only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals a StationRp, because the classes must match exactly.
        if (javaClass != other?.javaClass) return false

        other as StationRp

        if (name != other.name) return false
        if (rpuid != other.rpuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // Combines the same two fields with a multiplier of 31 and counts a null as 0, so equal
        // stations always get equal hash codes.
        result = 31 * result + (rpuid?.hashCode() ?: 0)
        return result
    }
}
