/*
 * Three scope constants, each exposing its own name as its EnumValue string.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class OtpScope(override val value: String) : EnumValue {

    RESET_PIN_QNA("RESET_PIN_QNA"),
    RESET_VOICE_PIN("RESET_VOICE_PIN"),
    RESET_VOICE_PIN_TARGA("RESET_VOICE_PIN_TARGA")
}
