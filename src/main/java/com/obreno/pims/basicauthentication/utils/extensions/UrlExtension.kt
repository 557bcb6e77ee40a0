package com.obreno.pims.basicauthentication.utils.extensions

import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLDecoder

fun String.isValidURL(): Boolean =
    try {
        // Both checks must pass: URLUtil's scheme check and a full WEB_URL match.
        URLUtil.isValidUrl(this) && Patterns.WEB_URL.matcher(this).matches()
    } catch (e: MalformedURLException) {
        false
    }

/**
 * extract Query Parameters of an Uri in a map
 */
@Throws(UnsupportedEncodingException::class)
fun Uri.asMap() =
        query?.split("&".toRegex())?.associate {
            // Each pair splits at its first "="; a pair without "=" gets an empty value.
            val idx = it.indexOf("=")

            val key = URLDecoder.decode(if (idx < 0) it else it.substring(0, idx), "UTF-8")
            val value = if (idx < 0) "" else URLDecoder.decode(it.substring(idx + 1), "UTF-8")

            // A repeated key keeps its last value; no query gives an empty map.
            key to value
        } ?: mapOf()
