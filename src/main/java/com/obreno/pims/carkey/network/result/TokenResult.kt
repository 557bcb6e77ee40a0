/*
 * Token fetch outcome: the token string, or a possibly null PIMSError.
 */
package com.obreno.pims.carkey.network.result

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class TokenResult {
    class Success(val token: String) : TokenResult()
    class Failed(val error: PIMSError?) : TokenResult()
}
