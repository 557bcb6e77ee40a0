// Part of the back-office stand-in (LocalBackOffice): the request as a routes file sees it, the answer shapes the
// app's callers read, and the router that picks a route by verb and path pattern ("/car/v1/vehicle/{vin}").
package com.peldeto.backoffice.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.net.URLDecoder
import java.util.Date

/** One area of the back office: registers its routes. */
fun interface Area {
    fun register(router: Router)
}

class Call(
    val backOffice: LocalBackOffice,
    val method: String,
    val path: String,
    /** Query parameters, decoded. */
    val query: Map<String, String>,
    /** Request headers, names in lower case. */
    val headers: Map<String, String>,
    val body: String,
) {
    /** Path parameters of the matched pattern, decoded. */
    var params: Map<String, String> = emptyMap()
        internal set

    fun <T> json(type: Class<T>): T = Answer.gson.fromJson(body, type)

    /** The body as a JSON object (empty when there is none). */
    val jsonBody: JsonObject by lazy {
        if (body.isBlank()) JsonObject() else JsonParser.parseString(body).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    /** A form-encoded body. */
    val form: Map<String, String> by lazy { LocalBackOffice.query(body.replace('+', ' ').replace(" ", "%20")) }

    /** The tokens this call carries: the bearer token, BOU's Token header, cvs-token, the body's token. */
    val tokens: List<String> by lazy {
        listOfNotNull(
            headers["authorization"]?.removePrefix("Bearer ")?.trim(),
            headers["token"],
            headers["cvs-token"],
            runCatching { jsonBody.get("token")?.asString }.getOrNull(),
            query["token"],
        ).filter { it.isNotEmpty() }
    }

    /** The account the call's token belongs to, or null (the caller answers 401 or an error). */
    val account: Account? get() = tokens.firstNotNullOfOrNull { backOffice.accounts.byToken(it) }
}

/** An answer: status, a body serialised as JSON (or given as text), or none. */
class Answer(val code: Int, private val body: Any?, val contentType: String = "application/json; charset=utf-8") {

    fun bytes(): ByteArray? = when (body) {
        null -> null
        is String -> body.toByteArray(Charsets.UTF_8)
        is ByteArray -> body
        else -> gson.toJson(body).toByteArray(Charsets.UTF_8)
    }

    companion object {
        /** Dates go out in seconds since the epoch, as the app's Gson adapters read them. */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time / 1000) })
            .create()

        /** BOU / BO1 success: 200 {"success": ...}. */
        fun v1(success: Any?) = Answer(200, mapOf("success" to success))

        /** BOU / BO1 error: a 200 whose "errors" maps the code to its label. */
        fun v1Error(code: Int, label: String) = Answer(200, mapOf("errors" to mapOf(code.toString() to label)))

        /** BO2 success: 200 {"success": ..., "warnings": ...}. */
        fun v2(success: Any?, warnings: Map<String, String>? = null) =
            Answer(200, if (warnings == null) mapOf("success" to success) else mapOf("success" to success, "warnings" to warnings))

        /** BO2 error: a non-2xx {"status": n, "error": {"message": ...}}. */
        fun v2Error(status: Int, message: String) =
            Answer(status, mapOf("status" to status, "error" to mapOf("message" to message)))

        /** An object the caller reads unwrapped. */
        fun plain(body: Any?) = Answer(200, body)

        /** 204 with no body (callers that treat a body as a failure). */
        fun noContent() = Answer(204, null)

        /** The answer to a call without a known token: BO2's 401, which makes the app refresh its token. */
        val unauthorized get() = v2Error(401, "invalid or expired token")
    }
}

class Router {
    private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Answer)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, handler: (Call) -> Answer) {
        routes += Route(method, segments(pattern), handler)
    }

    fun get(pattern: String, handler: (Call) -> Answer) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Answer) = add("POST", pattern, handler)
    fun put(pattern: String, handler: (Call) -> Answer) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Answer) = add("DELETE", pattern, handler)

    fun route(call: Call): Answer? {
        val path = segments(call.path)
        for (route in routes) {
            if (route.method != call.method || route.pattern.size != path.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.pattern.indices.all { i ->
                val part = route.pattern[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = URLDecoder.decode(path[i], "UTF-8"); true
                } else part == path[i]
            }
            if (matches) {
                call.params = params
                return route.handler(call)
            }
        }
        return null
    }

    private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
}
