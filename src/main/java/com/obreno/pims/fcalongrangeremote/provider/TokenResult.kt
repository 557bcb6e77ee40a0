/*
 * Result of a token request: the token, or an optional error.
 */
package com.obreno.pims.fcalongrangeremote.provider

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class TokenResult {
    class Success(val token: String) : TokenResult()
    class Failure(val error: PIMSError?) : TokenResult()
}
