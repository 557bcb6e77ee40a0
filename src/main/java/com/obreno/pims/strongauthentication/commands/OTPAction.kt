package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * OTP modes, each exposing its string form through EnumValue's value property.
 */
enum class OTPAction(override val value: String) : EnumValue {
    WithPin("withPin"),
    WithoutPin("withoutPin")
}
