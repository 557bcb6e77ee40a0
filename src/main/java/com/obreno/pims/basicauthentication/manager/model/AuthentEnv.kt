/*
 * Environments whose string values differ from their names, such as PREPROD mapping to
 * PreProduction.
 */
package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.EnumValue

enum class AuthentEnv(override val value: String) : EnumValue {
    PREPROD("PreProduction"),
    PROD("Production"),
    DEV("Dev")
}
