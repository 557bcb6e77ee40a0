package com.obreno.mmx.foundation.networkManager

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.api.ServerResult
import com.obreno.mmx.foundation.networkManager.api.extractNetworkResponse
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.TextContent
import java.lang.reflect.Type
import kotlinx.coroutines.CancellationException

/**
 * Sends a [NetworkRequest] with the Ktor [client] and decodes the answer into the request's type.
 *
 * A path end point is resolved against the base URL of the session's environment. Non-2xx answers
 * and transport failures come back as [ServerResult.Failed] (see extractNetworkResponse); an empty
 * body for a type other than Unit is [ServerResult.Failed.NoData].
 */
class Network(
    private val userSessionManager: IUserSessionManager,
    private val client: HttpClient
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> execute(request: NetworkRequest, requestType: RequestType): ServerResult<T, *> {
        PIMSLogger.v("request: $request, requestType: $requestType")

        val url = request.asUrl(userSessionManager.getUserSession().environment)
            ?: return ServerResult.Failed.NoParameter("environment")

        return try {
            val response: HttpResponse = client.request {
                url(url.toString())
                method = requestType.asHttpMethod()
                // Ktor sets Content-Type from the body, so it is taken out of the plain headers.
                var contentType = ContentType.Application.Json
                request.headers?.forEach { (name, value) ->
                    if (name.equals(HttpHeaders.ContentType, ignoreCase = true)) {
                        contentType = ContentType.parse(value)
                    } else {
                        header(name, value)
                    }
                }
                request.queries?.forEach { (name, value) -> parameter(name, value) }
                val file = request.file
                val body = request.body
                if (file != null) {
                    this.body = ByteArrayContent(file.readBytes(), ContentType.Application.OctetStream)
                } else if (body != null) {
                    this.body = TextContent(body, contentType)
                }
            }
            val text = response.readText()
            val decoded = decode(text, request.type)
                ?: return ServerResult.Failed.NoData.also { PIMSLogger.w("empty body for ${request.type}") }
            ServerResult.Success(body = decoded as T, headers = response.headers, code = response.status.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: JsonParseException) {
            PIMSLogger.w(e)
            ServerResult.Failed.UnknownError(e)
        } catch (e: Throwable) {
            PIMSLogger.w(e)
            e.extractNetworkResponse()
        }
    }

    /**
     * Unit needs no body; String is the raw text; any other type is read from JSON. Null when
     * there is nothing to decode.
     */
    private fun decode(text: String, type: Type): Any? = when {
        type == Unit::class.java -> Unit
        text.isBlank() -> null
        type == String::class.java -> text
        else -> internalGson.fromJson<Any>(text, type)
    }

    private fun RequestType.asHttpMethod(): HttpMethod = when (this) {
        RequestType.GET -> HttpMethod.Get
        RequestType.POST -> HttpMethod.Post
        RequestType.UPDATE -> HttpMethod.Put
        RequestType.PATCH -> HttpMethod.Patch
        RequestType.DELETE -> HttpMethod.Delete
    }
}
