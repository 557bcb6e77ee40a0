package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Values of the "action" parameter of "pims.authentication.token": Get serves the stored token,
 * Refresh renews it first.
 */
enum class TokenAction(override val value: String) : EnumValue {
    Get("get"),
    Refresh("refresh")
}
