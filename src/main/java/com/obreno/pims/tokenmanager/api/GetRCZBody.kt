/*
 * Gson request body used by RequestFactory.getRCZToken to obtain an RCZ token with a password.
 */
package com.obreno.pims.tokenmanager.api

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * grant_type defaults to the lowercased GrantType.PASSWORD name.
 */
data class GetRCZBody(
    @SerializedName("password")
    val password: String,
    @SerializedName("grant_type")
    val grandType: String = GrantType.PASSWORD.name.lowercase(Locale.getDefault())
)
