package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.pims.basicauthentication.api.oauth.response.RefreshResponse
import com.obreno.pims.basicauthentication.manager.model.TokenCVS
import java.util.Date

/**
 * Transform a [RefreshResponse] to a [TokenCVS]
 */
internal fun RefreshResponse.toTokenCVS() = TokenCVS(
        accessToken = accessToken,
        refreshToken = refreshToken,
        idToken = idToken,
        scope = scope,
        tokenType = tokenType,
        responseExpiresIn = expiresIn,
        timeStart = Date().time
)
