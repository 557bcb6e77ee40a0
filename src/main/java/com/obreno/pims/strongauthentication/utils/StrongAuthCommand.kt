/*
 * Defines the six command names of the authentication service, each pairing SERVICE with its own
 * name, and exposes them through read-only getters.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.tools.CommandName

object StrongAuthCommand {
    private const val SERVICE = "authentication"
    private val AccountCommand = CommandName(SERVICE, "account")
    private val OtpCommand = CommandName(SERVICE, "otp")
    private val EnrollmentCommand = CommandName(SERVICE, "enrollment")

    private val PinCodeCommand = CommandName(SERVICE, "pincode")

    private val SmsCodeCommand = CommandName(SERVICE, "smscode")

    private val TrustPhoneCommand = CommandName(SERVICE, "trustedphonenumber")

    /**
     * Each getter returns the same CommandName instance on every call, created once with the
     * object.
     */
    val accountCommand: CommandName
        get() = AccountCommand
    val otpCommand: CommandName
        get() = OtpCommand
    val enrollmentCommand: CommandName
        get() = EnrollmentCommand
    val pinCodeCommand: CommandName
        get() = PinCodeCommand
    val smsCodeCommand: CommandName
        get() = SmsCodeCommand

    val trustPhoneCommand: CommandName
        get() = TrustPhoneCommand
}
