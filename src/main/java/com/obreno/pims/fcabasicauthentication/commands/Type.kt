package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of the FCA user api: the cached profile of the user, or whether
 * a user is logged in.
 */
enum class Type(override val value: String) : EnumValue {
    PROFILE("profile"),
    IS_LOGGED("isLogged")
}
