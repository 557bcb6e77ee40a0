/*
 * Gson request body used by RequestFactory.refreshRCZToken to renew an RCZ token.
 */
package com.obreno.pims.tokenmanager.api

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * grant_type defaults to the lowercased GrantType.REFRESH_TOKEN name, so callers supply only the
 * refresh token.
 */
data class RefreshRCZBody(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    val grandType: String = GrantType.REFRESH_TOKEN.name.lowercase(Locale.getDefault())
)
