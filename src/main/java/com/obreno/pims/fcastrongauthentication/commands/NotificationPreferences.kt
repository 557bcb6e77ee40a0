/*
 * Two preference values, SMS and EMAIL, each exposing an identical string.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class NotificationPreferences(override val value: String) : EnumValue {

    SMS("SMS"),
    EMAIL("EMAIL")
}
