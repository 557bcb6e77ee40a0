/*
 * Wraps one privacy disclaimer code string as an immutable value with data-class equality.
 */
package com.obreno.pims.fcabasicauthentication.models

data class DisclaimerCode(val privacyDisclaimerCode: String)
