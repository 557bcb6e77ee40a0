package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of the FCA token api: the Cognito token or the AWS session token
 * of the signed-in user.
 */
enum class TokenType(override val value: String) : EnumValue {
    COGNITO("cognito"),
    SESSION("session")
}
