// Stand-in for the MyMarque back office (the brand's middleware that every host setting HOST_MYMARQUE* names; in
// this build http://127.0.0.1:8080/, the customer-service API under /incident/ and the geocoding API under /maps/
// included). The real one can't be had: this replacement serves the endpoints the app calls, one routes file per
// area (AREAS), keeps state per account (Accounts) and answers from what was stored and from the request, in the
// shapes the callers read (Answer). Its reference data are small JSON files beside it. Every call is recorded.
package com.peldeto.backoffice.local

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors

class LocalBackOffice private constructor(private val server: HttpServer) {

    val accounts = Accounts()

    /**
     * Who a sign-in service's access token stands for (its claims: sub, email, given_name, family_name), as the
     * sign-in service answers its token's owner; null for a token it never issued. The run that starts both sets it.
     */
    var identity: (signInToken: String) -> Map<String, String>? = { null }
    private val router = Router()
    private val received = Collections.synchronizedList(mutableListOf<String>())

    /** The calls received so far, as "METHOD /path?query". */
    val calls: List<String> get() = synchronized(received) { received.toList() }

    private val areas = AREAS.map { it(this) }.onEach { it.register(router) }

    /** The area of the given type, for the run to publish or read what an operator would. */
    fun <T : Area> area(type: Class<T>): T = areas.filterIsInstance(type).first()

    private fun answer(exchange: HttpExchange) {
        exchange.use {
            received += "${it.requestMethod} ${it.requestURI}"
            val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(this, it.requestMethod, it.requestURI.rawPath, query(it.requestURI.rawQuery),
                it.requestHeaders.mapKeys { (key, _) -> key.lowercase() }.mapValues { (_, values) -> values.first() },
                body)
            val answer = try {
                router.route(call) ?: Answer.v2Error(404, "not served by the back office: ${call.method} ${call.path}")
            } catch (e: Exception) {
                Answer.v2Error(500, e.toString())
            }
            val bytes = answer.bytes()
            if (bytes == null) {
                it.sendResponseHeaders(answer.code, -1)
            } else {
                it.responseHeaders.add("Content-Type", answer.contentType)
                it.sendResponseHeaders(answer.code, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    fun stop() = server.stop(0)

    companion object {
        /** Where the host settings of this build point (res/values: HOST_MYMARQUE and its variants). */
        const val URL = "http://127.0.0.1:8080/"

        /** The areas served, one routes file each. */
        private val AREAS: List<(LocalBackOffice) -> Area> = listOf(
            ::MaintenanceNoticeRoutes,
            ::ContentRoutes,
            ::GarageRoutes,
            ::TripsRoutes,
            ::EVRoutingRoutes,
            ::MapUpdateRoutes,
            ::MaintenanceRoutes,
            ::DealerRoutes,
            ::AlertRoutes,
            ::AssistanceRoutes,
            ::ConnectedServicesRoutes,
            ::AccountRoutes,
            ::LoyaltyRoutes,
            ::WebContentRoutes,
        )

        fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { pair ->
                val key = pair.substringBefore('=')
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }

        /** Starts the back office at [URL]; waits (up to 5 minutes) for the port while another test JVM of the run holds it. */
        fun start(): LocalBackOffice {
            var server: HttpServer? = null
            for (attempt in 1..600) {
                try {
                    server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
                    break
                } catch (e: BindException) {
                    if (attempt == 600) throw IllegalStateException("port 8080 (the back-office host) is in use", e)
                    Thread.sleep(500)
                }
            }
            val backOffice = LocalBackOffice(server!!)
            server.createContext("/") { backOffice.answer(it) }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return backOffice
        }
    }
}
