/*
 * Check kinds with their string value; only email is defined.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class CheckType(override val value: String) : EnumValue {
    EMAIL("email")
}
