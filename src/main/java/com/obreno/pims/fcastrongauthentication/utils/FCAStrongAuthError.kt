/*
 * Shared PIMS error values, each built once through PIMSErrorFactory from a numeric code and a
 * message.
 */
package com.obreno.pims.fcastrongauthentication.utils

import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object FCAStrongAuthError {
    val invalidUid = PIMSErrorFactory.create(403,"Invalid uid")
    val newPasswordEqualsOld = PIMSErrorFactory.create(2315,"The new password equals the previous one")
    val needBasicAuthentication = PIMSErrorFactory.create(2301,"Need Basic Authentication")
}
