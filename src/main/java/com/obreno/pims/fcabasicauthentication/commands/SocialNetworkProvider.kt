package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Api's Social network provider
 *
 * @property value api's value for the provider
 */
enum class SocialNetworkProvider(override val value: String) : EnumValue {
    /**
     * Facebook
     */
    Facebook("facebook"),

    /**
     * Linkedin
     */
    Linkedin("linkedin"),

    /**
     * Google
     */
    Google("google"),

    /**
     * Twitter
     */
    Twitter("twitter"),

    /**
     * Yahoo
     */
    Yahoo("yahoo"),

    /**
     * Mopar
     */

    Mopar("site"),

    /**
     * Apple
     */
    Apple("apple"),
}
