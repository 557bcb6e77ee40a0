package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * SetAccountAction
 *
 * Define the actions available to set the account.
 */
internal enum class SetAccountAction(override val value: String) : EnumValue {

    /**
     * Update user details.
     */
    DETAILS("details"),
}
