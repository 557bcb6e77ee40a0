/*
 * Declares CommandName values for the authentication service, each pairing the shared service name
 * with an operation name.
 */
package com.obreno.pims.fcastrongauthentication.utils

import com.obreno.mmx.foundation.tools.CommandName

internal object FCAStrongAuthCommand {

    /**
     * Shared first argument of every CommandName below.
     */
    private const val SERVICE = "authentication"

    val pinCodeCommand: CommandName = CommandName(SERVICE, "pincode")
    val sessionCommand: CommandName = CommandName(SERVICE, "session")
    val accountCommand: CommandName = CommandName(SERVICE, "account")
    val questionsCommand: CommandName = CommandName(SERVICE, "questions")
    val getPinCodeCommand: CommandName = CommandName(SERVICE, "pincode")
}
