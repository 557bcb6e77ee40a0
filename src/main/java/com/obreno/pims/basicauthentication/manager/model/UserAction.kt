package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "action" parameter of "pims.authentication.user", matched without regard to case.
 */
enum class UserAction(override val value: String) : EnumValue {
    Login("login"),
    ForceLogin("forceLogin"),
    Logout("logout"),
    CreateAccount("createAccount"),
    UpdateLogin("updateLogin"),
    UpdatePassword("updatePassword")
}
