/*
 * Enumerates five command actions, each paired with the camel-case string it exposes through
 * EnumValue.
 */
package com.obreno.pims.fcastrongauthentication.commands

import androidx.annotation.Keep
import com.obreno.mmx.foundation.extensions.EnumValue

@Keep
enum class CommandAction constructor(override val value: String) : EnumValue {
    RESETPIN("resetPin"),
    CREATE("create"),
    SMS_OR_EMAIL("smsOrEmail"),
    VALIDATE_OTP("validateOtp"),
    GENERATE_OTP("generateOtp");
}
