/*
 * Declares the suspending calls a caller uses to fetch a token of a given type, and to refresh it.
 */
package com.obreno.mmx.foundation.mqtt

import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse

interface ITokenProvider {
  suspend fun getToken(tokenType: TokenType): TokenResponse

  suspend fun refreshToken(tokenType: TokenType): TokenResponse
}
