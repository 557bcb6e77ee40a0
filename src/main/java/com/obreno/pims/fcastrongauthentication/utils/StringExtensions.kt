/*
 * String helpers for Base64 encoding and hex SHA-256 hashing.
 */
package com.obreno.pims.fcastrongauthentication.utils

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64

internal fun String.toBase64() =
    Base64.getEncoder().encode(this.toByteArray()).toString(StandardCharsets.UTF_8)

internal fun String.toSha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    // Appends two lowercase hex digits per byte, so a 32-byte digest gives 64 characters. A byte
    // of -1 becomes ff.
    return bytes.fold("") { str, it -> str + "%02x".format(it) }
}
