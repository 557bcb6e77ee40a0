package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * KeyType
 *
 * Define the available key types.
 */
internal enum class KeyType(override val value: String) : EnumValue {

    /**
     * Identity ID.
     */
    IDENTITY_ID("identityId"),

    /**
     * Access Key ID.
     */
    ACCESS_KEY_ID("accessKeyId"),

    /**
     * Secret Key.
     */
    SECRET_KEY("secretKey")
}
