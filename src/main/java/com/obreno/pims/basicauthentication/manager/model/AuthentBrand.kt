/*
 * Brands for authentication, each with its exact constant name as its string value.
 */
package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.EnumValue

enum class AuthentBrand(override val value: String) : EnumValue {
    PEUGEOT("PEUGEOT"),
    CITROEN("CITROEN"),
    DS("DS"),
    OPEL("OPEL"),
    VAUXHALL("VAUXHALL")
}
