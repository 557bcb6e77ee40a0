package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of "pims.authentication.account" for strong authentication.
 */
internal enum class AccountType(override val value: String) : EnumValue {
    IsDeviceActivated("isDeviceActivated"),
    IsAccountBlocked("isAccountBlocked")
}
