package com.obreno.pims.basicauthentication.manager.model

/**
 * Access (CVS) token and ID token given by a token renewal, or read from the stored auth state.
 */
data class RefreshResult(
    val accessToken: String,
    val idToken: String
)
