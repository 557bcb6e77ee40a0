/*
 * Outcome of an AWS credential request; both the Success credentials and the Failure error may be
 * null.
 */
package com.obreno.mmx.foundation.userSession.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class AWSCredentialsResponse {
    data class Success(val credentials: AWSCredentials?) : AWSCredentialsResponse()
    data class Failure(val error: PIMSError?) : AWSCredentialsResponse()
}
