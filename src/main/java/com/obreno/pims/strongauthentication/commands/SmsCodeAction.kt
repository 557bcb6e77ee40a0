/*
 * Defines the SMS-code actions, each carrying the string value exposed through EnumValue.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class SmsCodeAction(override val value: String) : EnumValue {
    AddPhoneNumber("addPhoneNumber"),
    ModifyPhoneNumber("modifyPhoneNumber"),
    Enrollment("enrollment")
}
