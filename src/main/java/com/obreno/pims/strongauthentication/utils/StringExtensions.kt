/*
 * Validates four-digit PINs and hashes strings to lowercase hex SHA-256.
 */
package com.obreno.pims.strongauthentication.utils

import java.security.MessageDigest

fun String.isValidPin(): Boolean = this.length == 4 && isDigitOnly(this)

private fun isDigitOnly(pin: CharSequence): Boolean {
    var i = 0
    while (i < pin.length) {
        // Walks by code point, and isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
        val codePoint = Character.codePointAt(pin, i)
        if (!Character.isDigit(codePoint)) {
            return false
        }
        i += Character.charCount(codePoint)
    }
    return true
}

fun String.sha256(): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)
    // Each byte becomes two hex digits, giving 64 characters.
    return digest.fold("") { str, it -> str + "%02x".format(it) }
}
