// Stand-in for the MyMarque back office (the middleware every host setting HOST_MYMARQUE* names; in this build
// http://127.0.0.1:8080/). It answers the calls the app makes while it starts, with plain well-formed answers
// built from the app's own mapping classes: no maintenance or update notice published (GET /api/v1/maintenance)
// and the settings of a brand and country that switch no option on (GET /settings/v1/settings). Any other call
// gets a well-formed "not served here" error. Every call is recorded.
package com.peldeto.mym.start

import com.base.data.datasources.boModels.SettingsBO
import com.google.gson.Gson
import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO
import com.peldeto.bouser.mym.rest.mapping.BOResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.util.Collections

class LocalBackOffice private constructor(private val server: HttpServer) {

    private val gson = Gson()
    private val received = Collections.synchronizedList(mutableListOf<String>())

    /** The calls received so far, as "METHOD /path?query". */
    val calls: List<String> get() = synchronized(received) { received.toList() }

    private fun answer(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.path
            received += "${it.requestMethod} ${it.requestURI}"
            val (code, body) = when {
                it.requestMethod == "GET" && path == "/api/v1/maintenance" ->
                    200 to BOResponse<MaintenanceDetailsResponseBO>().apply {
                        success = MaintenanceDetailsResponseBO().apply { maintenance = emptyList() }
                    }
                it.requestMethod == "GET" && path == "/settings/v1/settings" ->
                    200 to BOResponse<SettingsBO>().apply { success = SettingsBO() }
                else ->
                    404 to BOResponse<Any>().apply { errors = mapOf("404" to "not served by the local back office") }
            }
            val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
            it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            it.sendResponseHeaders(code, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    fun stop() = server.stop(0)

    companion object {
        /** Where the host settings of this build point (res/values: HOST_MYMARQUE and its variants). */
        const val URL = "http://127.0.0.1:8080/"

        /** Starts the stand-in at [URL]; waits a little for the port if another run still holds it. */
        fun start(): LocalBackOffice {
            var server: HttpServer? = null
            for (attempt in 1..20) {
                try {
                    server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
                    break
                } catch (e: BindException) {
                    if (attempt == 20) throw IllegalStateException("port 8080 (the back-office host) is in use", e)
                    Thread.sleep(500)
                }
            }
            val backOffice = LocalBackOffice(server!!)
            server.createContext("/") { backOffice.answer(it) }
            server.start()
            return backOffice
        }
    }
}
