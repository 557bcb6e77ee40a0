package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Enum definition of type account
 *
 */
enum class TypeAccount(override val value: String) : EnumValue {

    /**
     * User name account
     */
    USERNAME("username"),

    /**
     * Details account
     */
    DETAILS("details")
}
