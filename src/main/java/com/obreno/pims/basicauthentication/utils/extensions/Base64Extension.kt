/*
 * Base64 helpers for Basic authorization headers and for reading the middle segment of a
 * dot-separated token.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import android.util.Base64
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

fun String.toAuthHeader(): String {
    // NO_WRAP keeps the header value free of line breaks.
    return "Basic " + Base64.encodeToString(this.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
}

// Decodes the payload part of a JWT
fun String.decode(): String? = try {
    // For "a.b.c" this keeps "b". Text without a dot throws here, is logged and yields null.
    val withoutSignature: String = this.split(".")[1]
    val decoded = Base64.decode(withoutSignature, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    String(decoded, Charset.defaultCharset())
} catch (e: Exception) {
    PIMSLogger.e("decoded: $e")
    null
}
