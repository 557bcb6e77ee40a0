/*
 * Named actions, each paired with the string value exposed through EnumValue.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action(override val value: String) : EnumValue {
    Login("login"),
    Logout("logout"),
    CreateAccount("createAccount"),
    ForgotPassword("forgotPassword")
}
