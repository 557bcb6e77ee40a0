package com.obreno.pims.basicauthentication.manager.model

import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

/**
 * Answer of the token exchange that follows a login, as given to AuthState.update.
 */
data class TokenRequestResponse(
    val tokenResponse: TokenResponse?,
    val exception: AuthorizationException?
)
