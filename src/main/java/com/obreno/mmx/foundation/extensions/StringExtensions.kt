/*
 * Helpers on strings for hashing, Base64 and Gson decoding, date parsing, masking sensitive log
 * text and building parameter errors. In hideSensitive, text with an http or https scheme goes
 * through extractUrl and the Uri query parameters, and other text is searched for "client_id: "
 * and "client_secret: " labels. Both paths end in hide(3), which stars the middle through
 * hide(start, end) and hideAll.
 */
package com.obreno.mmx.foundation.extensions

import android.net.Uri
import android.util.Base64
import android.util.Patterns
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.userSession.model.CEATokenDate
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.util.Date
import kotlin.math.abs

fun String.sha256(): String {
    val hexChars = "0123456789abcdef"
    val bytes = MessageDigest
        .getInstance("SHA-256")
        .digest(this.toByteArray())
    val result = StringBuilder(bytes.size * 2)

    bytes.forEach {
        val i = it.toInt()
        // Shifting and then masking with 0x0f clears the sign extension of negative bytes, so each
        // byte gives two lowercase hex digits, high nibble first, for example byte -1 gives ff,
        // and the result is 64 characters long.
        result.append(hexChars[i shr 4 and 0x0f])
        result.append(hexChars[i and 0x0f])
    }

    return result.toString()
}
/**
 * Retrieve object from a base 64 String
 * */
inline fun <reified T : Any> String.to(): T? {
    // Decodes Base64 into text and lets Gson map that JSON onto T; blank decoded text yields null.
    val value = String(Base64.decode(this, Base64.DEFAULT) ?: ByteArray(0))
    if (value.isBlank()) {
        return null
    } else {
        return Gson().fromJson(
            value,
            T::class.java
        )
    }
}

fun String.toDateTime(format: String): LocalDateTime {
    PIMSLogger.v("format: $this")
    val result = LocalDateTime.parse(this, DateTimeFormatter.ofPattern(format))
    PIMSLogger.d("<-- result: $result")
    return result
}

fun String.toDate(format: String): LocalDate {
    PIMSLogger.v("format: $this")
    val result =
        LocalDate.parse(this, DateTimeFormatter.ofPattern(format))
    PIMSLogger.d("<-- result: $result")
    return result
}

fun String.concat(transform: (String) -> String): String {
    return this + transform(this)
}

fun CEATokenDate.isCEATokenValid(): Boolean {
    PIMSLogger.v("token: ${this.toString().hide()}")
    // The token counts as valid only while the current time is before expiration, read as epoch
    // milliseconds.
    val result = Date().before(Date(this.expiration))
    PIMSLogger.d("result: $result")
    return result
}

/**
 * Stars the second half with ★, for example "abcde" becomes "ab★★★"; on a non-null String with no
 * arguments this overload is picked over the nullable hide.
 */
fun String.hide(): String {
    return replaceRange(
        length / 2,
        this.length,
        "★".repeat(abs(length - length / 2))
    )
}

fun String.hideSensitive(): String {
    return if (this.containsUrl()) this.hideQueryParameter() else this.hideOtherParameter()
}

private fun String.hideQueryParameter(): String {
    // If no word matches a URL, extractUrl gives null and Uri.parse throws, so the text comes back
    // unmasked; otherwise only the masked URL is returned, without the surrounding words.
    val uri = try {
        Uri.parse(this.extractUrl())
    } catch (e: NullPointerException) {
        return this
    }
    return if (uri.isHierarchical) {
        uri.hideSensitiveParameters()
    } else {
        this
    }
}

private fun String.hideOtherParameter(): String {
    var log = this
    val parameters = arrayOf("client_id", "client_secret")
    for (parameter in parameters) {
        if (this.contains(parameter)) {
            // substringAfter takes everything up to the end of the text, so "client_id: abcdefg"
            // masks to "client_id: abc*efg".
            val value = this.substringAfter("$parameter: ")
            log = log.replace(value, value.hide(3))
        }
    }
    return log
}

private fun Uri.hideSensitiveParameters(): String {
    var log = this.toString()
    val parameters = arrayOf("client_id", "client_secret")
    for (parameter in parameters) {
        if (queryParameterNames.contains(parameter)) {
            // Every occurrence of the decoded value in the whole URI text is replaced.
            log = log.replace(
                (getQueryParameter(parameter) ?: ""),
                (getQueryParameter(parameter) ?: "").hide(3)
            )
        }
    }
    return log
}

fun String?.hide(elementToHide: Int = 3): String {
    // Masks from index 3 up to length minus 3, so ten characters keep three at each end with four
    // stars between.
    return this.hide(elementToHide, this?.length?.minus(3))
}

fun String?.hideAll(startIndex: Int?, endIndex: Int?): String {
    return if (this.isNullOrEmpty() || startIndex == null || endIndex == null) {
        ""
    } else {
        this.replaceRange(startIndex, endIndex, "*".repeat(this.length))
    }
}

fun String?.hide(startIndex: Int?, endIndex: Int?): String {
    return when {
        this.isNullOrEmpty() -> {
            hideAll(0, this?.length)
        }
        (this.length <= 3) -> {
            hideAll(0, this.length)
        }
        (startIndex == null) || (endIndex == null) || (endIndex >= this.length) || (startIndex >= endIndex) -> {
            hideAll(0, this.length)
        }
        else -> this.replaceRange(
            startIndex,
            endIndex,
            "*".repeat(endIndex - startIndex)
        )
    }
}

fun String.containsUrl(): Boolean = this.contains("http://", true) || this.contains("https://", true)

fun String.extractUrl(): String? =
    this.split(" ").firstOrNull { Patterns.WEB_URL.matcher(it).find() }

fun String.dropWithJump(indexStart: Int) = this.drop(indexStart + 1)

fun String?.asZonedDateTime(): ZonedDateTime? = if (this.isNullOrBlank()){
    null
}else {
    try {
        // Parses ISO-8601 instant text case-insensitively and places it in UTC; blank or
        // unparseable text gives null.
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendInstant()
            .parseLenient()
            .toFormatter()
            .parse(this)
            .query(Instant::from)
            .atZone(ZoneId.of("UTC"))
    }catch (e: DateTimeParseException){
        null
    }
}

fun String.toInvalidError(): PIMSError {
    // For "user.email" the dot is at 4 and five characters are dropped, leaving "email"; with no
    // dot lastIndexOf gives -1 and nothing is dropped.
    val index = this.lastIndexOf(".")
    return PIMSErrorFactory.create(
        2102,
        ErrorMessage.invalidParams(this.dropWithJump(index))
    )
}

fun String.toMissingParamError(): PIMSError {
    return PIMSErrorFactory.create(
        2101,
        ErrorMessage.missingParams(this)
    )
}

fun String.toInvalidParamError(): PIMSError {
    return PIMSErrorFactory.create(
        2102,
        ErrorMessage.invalidParams(this)
    )
}

fun String.extractCEATokenDate(): HashMap<String, CEATokenDate> {
    // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds CEATokenDate
    // values rather than plain maps.
    val type = object : TypeToken<HashMap<String, CEATokenDate>>() {}.type
    return Gson().fromJson(this, type)
}
