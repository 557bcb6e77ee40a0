package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * KeyAction
 *
 * Define the actions available on the keys.
 */
internal enum class KeyAction(override val value: String) : EnumValue {

    /**
     * Get keys.
     */
    GET("get"),

    /**
     * refresh the keys.
     */
    REFRESH("refresh")
}
