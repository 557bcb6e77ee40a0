package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Enum definition of possible token action
 *
 */
enum class TokenAction(override val value: String) : EnumValue {

    /**
     * Get the token
     */
    GET("get"),

    /**
     * Refresh the token
     */
    REFRESH("refresh")
}
