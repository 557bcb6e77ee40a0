package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIN code operations; value holds the string form, e.g. "reset".
 */
enum class PinCodeAction(override val value: String) : EnumValue {
    Update("update"),
    Reset("reset")

}
