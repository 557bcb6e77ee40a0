/*
 * Holds the two strong-authentication errors, codes 2302 and 2310, each created once on first use.
 */
package com.obreno.pims.fcastrongauthentication

import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

internal object SAError {
    val needStrongAuth =
        PIMSErrorFactory.create(2302, "Need Strong Authentication")

    val accountBlocked =
        PIMSErrorFactory.create(2310, "user account is blocked")
}
