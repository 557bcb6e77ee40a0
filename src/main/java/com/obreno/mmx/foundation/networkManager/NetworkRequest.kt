/*
 * Describes one HTTP call: the expected response Type, an endpoint that is either a relative path
 * or a full Uri, plus mutable headers, queries, body and an optional file. The public constructors
 * wrap a path or Uri into an EndPoint. asUrl resolves a path only when given an environment.
 * toString masks the values of sensitive-looking keys, and this masked form is what
 * NetworkManager's request log prints.
 */
package com.obreno.mmx.foundation.networkManager

import android.net.Uri

import com.obreno.mmx.foundation.extensions.hide
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.baseUrl

import java.io.File
import java.lang.reflect.Type

data class NetworkRequest private constructor(
    val type: Type,
    val endPoint: EndPoint,
    var headers: Map<String, String>?,
    var queries: Map<String, Any>?,
    var body: String?,
    var file: File? = null
) {

    constructor(
        type: Type,
        path: String,
        headers: Map<String, String>?,
        queries: Map<String, Any>?,
        body: String?,
        file: File? = null
    ) : this(type, EndPoint.Path(path), headers, queries, body, file)

    constructor(
        type: Type,
        url: Uri,
        headers: Map<String, String>?,
        queries: Map<String, Any>?,
        body: String?,
        file: File? = null
    ) : this(type, EndPoint.Url(url), headers, queries, body, file)

    fun asUrl(environment: Environment?): Uri? {
        return when (val endPoint = endPoint) {
            is EndPoint.Path -> environment?.baseUrl()?.let {
                Uri.parse(it)
                    .buildUpon()
                    .appendEncodedPath(endPoint.value)
                    .build()
            }
            is EndPoint.Url -> endPoint.value
        }
    }

    /**
     * Case-insensitive substring match on the key, so "X-Api-Key" and "Authorization" both match.
     */
    private fun needToHide(key: String) =
        key.contains(
            "secret",
            ignoreCase = true
        ) || key.contains("api", ignoreCase = true) || key.contains(
            "token",
            ignoreCase = true
        ) || key.contains("client_id", ignoreCase = true) || key.contains(
            "auth",
            ignoreCase = true
        )

    override fun toString(): String {
        val headersTmp = headers?.mapValues { if (needToHide(it.key)) it.value.hide() else it.value }
        // Query values can be of any type, so they are turned into strings before hide(); values
        // under other keys keep their original form.
        val queriesTmp = queries?.mapValues { if (needToHide(it.key)) it.value.toString().hide() else it.value }

        return "endPoint: $endPoint, headers: $headersTmp, queries: $queriesTmp, body: $body, file: $file"
    }
}
