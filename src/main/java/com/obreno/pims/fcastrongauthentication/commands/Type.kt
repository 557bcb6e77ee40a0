package com.obreno.pims.fcastrongauthentication.commands

import androidx.annotation.Keep
import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "type" parameter of the FCA strong authentication account api, matched without
 * regard to case.
 */
@Keep
enum class Type(override val value: String) : EnumValue {
    IS_DEVICE_ACTIVATED("isDeviceActivated")
}
