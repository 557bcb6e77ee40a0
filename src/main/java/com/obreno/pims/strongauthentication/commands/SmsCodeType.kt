/*
 * Defines the SMS-code types, each carrying the string value exposed through EnumValue.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class SmsCodeType(override val value: String) : EnumValue {
    PhoneNumberCertification("phoneNumberCertification"),
    Enrollment("enrollment"),
    ResetPin("resetPin")
}
