/*
 * Stateless helpers that generate request ids and random digit or hex strings, and read the
 * default locale's language.
 */
package com.obreno.mmx.foundation.tools

import java.security.SecureRandom
import java.util.Locale

object Utils {

    fun generateClientRequestId(): String {

        // The id is the epoch milliseconds followed by six random digits, e.g. "12345" + "042917"
        // gives "12345042917"; lowercasing leaves digits unchanged.
        val part1 = System.currentTimeMillis().toString()
        val part2 = generateRandomIntString(6)

        return (part1 + part2).lowercase(Locale.getDefault())
    }

    /**
     * Appends the hex of random ints, one to eight characters each, until the text reaches length,
     * then trims it to exactly length and uppercases it. For length 10, "1a2b3c4d" + "ff09" gives
     * "1A2B3C4DFF". A zero or negative length gives an empty string.
     */
    fun generateRandomHexString(length: Int): String {
        val random = SecureRandom()
        var generatedString = StringBuilder()
        while (generatedString.length < length)
            generatedString.append(Integer.toHexString(random.nextInt()))
        generatedString = StringBuilder(
            if (length >= 0) generatedString.toString().substring(0, length).uppercase(Locale.getDefault()) else ""
        )
        return generatedString.toString()
    }

    private fun generateRandomIntString(length: Int): String {
        val random = SecureRandom()
        var generatedString = StringBuilder()
        // Adds one digit per pass, so the loop stops at exactly length and the trim changes
        // nothing.
        while (generatedString.length < length)
            generatedString.append(random.nextInt(10))
        generatedString = StringBuilder(
            if (length >= 0) generatedString.toString().substring(0, length) else ""
        )
        return generatedString.toString()
    }

    fun getLocale(): String {
        // Returns only the language code, such as "en", with no country part.
        return Locale.getDefault().language
    }

}
