/*
 * Holds profile names read from the profiles JSON key, null when the key is absent.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

import com.google.gson.annotations.SerializedName

data class ProfilesWsResponse(
        @SerializedName("profiles")
        val profiles: List<String>?)
