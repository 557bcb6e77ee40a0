/*
 * Neither property has a default, so Kotlin callers must pass both, though either may be null.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

data class PLPResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("c1st_code") val c1stCode: Int?
)
