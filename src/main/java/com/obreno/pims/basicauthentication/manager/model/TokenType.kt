package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of the authentication token and account apis, matched without
 * regard to case.
 */
enum class TokenType(override val value: String) : EnumValue {
    Cvs("CVS"),
    IDToken("IDToken"),
    CustomerAt("customerAt"),
    Username("username")
}
