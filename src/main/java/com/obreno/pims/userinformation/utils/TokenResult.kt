/*
 * Token outcome: Success holds the token string, Failed an optional PIMSError.
 */
package com.obreno.pims.userinformation.utils

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class TokenResult {
    class Success(val token: String) : TokenResult()
    class Failed(val error: PIMSError?) : TokenResult()
}
