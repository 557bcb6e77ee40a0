/*
 * Two PIN kinds whose string values are lowercase, "code" and "biometric".
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class PinType(override val value: String) : EnumValue {

    Code("code"),

    Biometric("biometric")
}
