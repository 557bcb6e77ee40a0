/*
 * Checks VINs, PINs, URLs, command names and emails against fixed patterns and logs each input
 * with its result. Null or empty input yields false. The patterns are compiled once, when the
 * object is first used, and shared by every call.
 */
package com.obreno.mmx.foundation.tools

import android.util.Patterns
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Constants.COMMAND_NAME_REGEX_PATTERN
import com.obreno.mmx.foundation.tools.Constants.EMAIL_REGEX_PATTERN
import com.obreno.mmx.foundation.tools.Constants.VIN_REGEX_PATTERN
import java.util.regex.Pattern

object DataValidation {
    private val pattern = Pattern.compile(VIN_REGEX_PATTERN)
    private val commandNamPattern = Pattern.compile(COMMAND_NAME_REGEX_PATTERN)
    private val emailPattern = Pattern.compile(EMAIL_REGEX_PATTERN)


    fun isValidVIN(vin: String?): Boolean {
        return if (vin.isNullOrEmpty()) false
        else {
            val result = pattern.matcher(vin).find()
            PIMSLogger.d("vin: $vin, result: $result")
            result
        }
    }

    fun isValidPIN(pin: String?): Boolean {
        // True only for exactly four digits: 0421 passes, while 12a4 and 12345 fail.
        val result = pin?.length == 4 && pin.isNumber()
        PIMSLogger.d("pin: $pin, result: $result")

        return result
    }

    fun isValidUrl(url: String): Boolean {
        // Android's WEB_URL pattern with matches, so the whole string must form a URL.
        val result = Patterns.WEB_URL.matcher(url).matches()

        PIMSLogger.d("url:$url, result: $result")

        return result
    }

    private fun String?.isNumber(): Boolean = when {
        this.isNullOrEmpty() -> false
        else -> all { Character.isDigit(it) }
    }

    fun isCommandNameValid(api: String): Boolean {
        val result = when {
            api.isEmpty() -> false
            else -> commandNamPattern.matcher(api).find()
        }

        PIMSLogger.d("api: $api, result: $result")

        return result
    }

    fun isValidEmail(email: String?): Boolean {
        PIMSLogger.v("email: $email")

        val result =
            !email.isNullOrEmpty() && emailPattern.matcher(email).matches()

        PIMSLogger.d("result: $result")

        return result
    }
}
