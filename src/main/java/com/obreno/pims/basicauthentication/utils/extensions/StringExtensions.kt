package com.obreno.pims.basicauthentication.utils.extensions

import android.net.Uri
import android.util.Patterns

/**
 * Check if the string contains an url with "http" or "https"
 */
fun String.containsUrl() = contains("http://", ignoreCase = true) || contains("https://", ignoreCase = true)

/**
 * Extract the url in a string, a whitespace in the string define the limit of an url
 */
fun String.extractUrl() = split(" ").firstOrNull { Patterns.WEB_URL.matcher(it).find() }

/**
 * hide the string for range indices [startIndex] to [endIndex]
 */
fun String?.hideAll(startIndex: Int?, endIndex: Int?) = if(!isNullOrEmpty() && startIndex != null && endIndex != null) {
    // Callers in this file pass 0 and the length, so the string becomes stars of equal length;
    // null input or indices give "".
    replaceRange(
            startIndex = startIndex,
            endIndex = endIndex,
            replacement = "*".repeat(this.length)
    )
} else {
    ""
}

/**
 * hide string from [startIndex] to [endIndex], or the whole string if the range is not usable
 */
internal fun String?.hide(startIndex : Int?, endIndex: Int?) =
        if (this.isNullOrEmpty()) {
            hideAll(0, this?.length)
        // if string is too small (no need to skip first elements)
        } else if (length <= 3) {
            hideAll(0, length)
        } else if(startIndex == null || endIndex == null || endIndex >= length || startIndex >= endIndex){
            // Missing or out-of-range bounds mask everything instead of throwing.
            hideAll(0, length)
        } else {
            // Example: "abcdefgh" with 3 and 5 gives "abc**fgh".
            replaceRange(
                    startIndex = startIndex,
                    endIndex = endIndex,
                    replacement = "*".repeat(endIndex - startIndex)
            )
        }

/**
 * hide string from index [elementToHide] up to its last 3 characters
 */
fun String?.hide(elementToHide : Int = 3) =
    this.hide(elementToHide, this?.length?.minus(3))

fun String.hideSensitive() =
        if(containsUrl())
            hideQueryParameter()
        else
            this

/**
 * hide the values of the "client_id" and "client_secret" query parameters
 */
private fun String.hideQueryParameter(): String {
    // Uri.parse throws NullPointerException when no token matches a web URL; the input is then
    // returned unchanged.
    val extractUrl = try {
        Uri.parse(extractUrl())
    } catch (exception : NullPointerException) {
        // If url is not formatted properly
        return this
    }

    // Opaque URIs cannot list query parameters, so the input is kept as is.
    return if(extractUrl.isHierarchical) {
        // Only the extracted URL is returned; text around it is dropped.
        extractUrl.hideSensitiveParameters()
    } else {
        this
    }
}

private fun Uri.hideSensitiveParameters() : String {
    val stringUrl = this.toString()
    // Default hide keeps the first and last three characters, so "abcdefghij" becomes
    // "abc****hij"; values of six characters or fewer are fully masked.
    return arrayOf("client_id", "client_secret").fold(stringUrl) { acc, key ->
        if(queryParameterNames.contains(key)) {
            val parameterValue = this.getQueryParameter(key)

            acc.replace(parameterValue ?: "", parameterValue.hide())
        } else {
            acc
        }
    }
}
