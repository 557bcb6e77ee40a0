package com.obreno.mmx.foundation.tools.signer

import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request
import okio.Buffer

private const val ALGORITHM = "AWS4-HMAC-SHA256"
private const val HEADER_DATE = "x-amz-date"
private const val HEADER_AUTHORIZATION = "Authorization"
private const val TERMINATOR = "aws4_request"

/**
 * Signs this request with AWS Signature Version 4 for [service] in [region] and returns a copy
 * carrying the Authorization header. The signature covers the method, the path, the query, every
 * header already on the request and the SHA-256 of the body. The time stamp is the request's
 * x-amz-date header, which is added when missing.
 *
 * Without an access key id or a secret key the request is returned unsigned.
 */
fun Request.sign(region: String, service: String, accessKeyId: String?, secretKey: String?): Request {
    if (accessKeyId.isNullOrEmpty() || secretKey.isNullOrEmpty()) return this

    val amzDate = header(HEADER_DATE) ?: ZonedDateTime.now(ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'", Locale.US))
    val request = if (header(HEADER_DATE) == null) newBuilder().header(HEADER_DATE, amzDate).build() else this
    val dateStamp = amzDate.substring(0, 8)
    val scope = "$dateStamp/$region/$service/$TERMINATOR"

    // Header names are lower-cased and sorted; repeated headers are joined with commas.
    val headers = request.headers.names()
        .map { it.lowercase(Locale.ROOT) }
        .sorted()
        .filter { it != HEADER_AUTHORIZATION.lowercase(Locale.ROOT) }
    val canonicalHeaders = headers.joinToString(separator = "") { name ->
        "$name:${request.headers(name).joinToString(",") { it.trim().replace(Regex("\\s+"), " ") }}\n"
    }
    val signedHeaders = headers.joinToString(";")

    val canonicalRequest = listOf(
        request.method,
        request.canonicalPath(),
        request.canonicalQuery(),
        canonicalHeaders,
        signedHeaders,
        request.payloadHash()
    ).joinToString("\n")

    val stringToSign = listOf(ALGORITHM, amzDate, scope, sha256Hex(canonicalRequest.toByteArray())).joinToString("\n")

    val signingKey = listOf(dateStamp, region, service, TERMINATOR)
        .fold("AWS4$secretKey".toByteArray()) { key, part -> hmacSha256(key, part) }
    val signature = hmacSha256(signingKey, stringToSign).toHex()

    return request.newBuilder()
        .header(
            HEADER_AUTHORIZATION,
            "$ALGORITHM Credential=$accessKeyId/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        )
        .build()
}

/**
 * Each path segment is encoded once more on top of OkHttp's encoding, as SigV4 asks for every
 * service but S3. An empty path is "/".
 */
private fun Request.canonicalPath(): String {
    val segments = url.encodedPathSegments
    if (segments.isEmpty() || (segments.size == 1 && segments[0].isEmpty())) return "/"
    return segments.joinToString(separator = "/", prefix = "/") { uriEncode(it) }
}

/**
 * Query parameters sorted by name, then value, each name and value URI-encoded.
 */
private fun Request.canonicalQuery(): String {
    val url = url
    return (0 until url.querySize)
        .map { uriEncode(url.queryParameterName(it)) to uriEncode(url.queryParameterValue(it) ?: "") }
        .sortedWith(compareBy({ it.first }, { it.second }))
        .joinToString("&") { "${it.first}=${it.second}" }
}

private fun Request.payloadHash(): String {
    val buffer = Buffer()
    body?.writeTo(buffer)
    return sha256Hex(buffer.readByteArray())
}

/**
 * RFC 3986 encoding: only unreserved characters stay as they are.
 */
private fun uriEncode(value: String): String {
    val builder = StringBuilder()
    value.toByteArray(Charsets.UTF_8).forEach { byte ->
        val char = (byte.toInt() and 0xff).toChar()
        if (char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char == '-' || char == '_' || char == '.' || char == '~') {
            builder.append(char)
        } else {
            builder.append('%').append(String.format(Locale.ROOT, "%02X", byte.toInt() and 0xff))
        }
    }
    return builder.toString()
}

private fun hmacSha256(key: ByteArray, data: String): ByteArray =
    Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data.toByteArray(Charsets.UTF_8))
    }

private fun sha256Hex(data: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(data).toHex()

private fun ByteArray.toHex(): String = joinToString("") { String.format(Locale.ROOT, "%02x", it.toInt() and 0xff) }
