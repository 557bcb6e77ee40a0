// Stand-in for the Smartphone Station module's content server (its CDN, https://content-bucket.example/, fixed in
// the module's code): the files the module reads at start, for every car it supports (the supported vehicles, the
// labels, each car's configuration and apps), from smartphonestation.json beside this file, and the pictures of
// assets.example as plain placeholders. It can't be had, so a plain server answers over TLS for those names, with a
// key and certificate made at start ([certificate], for the run to trust); the run's proxy tunnels the names to
// [port]. Every file asked for is recorded ([requests]).
package com.peldeto.mym.start

import com.google.gson.JsonParser
import com.peldeto.signin.local.LocalTls
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.cert.Certificate
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class SmartphoneStationContent private constructor(private val server: HttpsServer, val certificate: Certificate) {

    val port: Int get() = server.address.port

    /** The files asked for, as "host/path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val files = SmartphoneStationContent::class.java.getResourceAsStream("smartphonestation.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }

    fun stop() = server.stop(0)

    companion object {
        val HOSTS = listOf("content-bucket.example", "assets.example")
        private const val PASSWORD = "local-sps-content"

        /** A PNG of one pixel, the placeholder of every picture. */
        private val PICTURE = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaPhfDwAFBQIB6OfkUgAAAABJRU5ErkJggg==")

        fun start(): SmartphoneStationContent {
            val keys = LocalTls.makeKeys("sps", HOSTS, PASSWORD)
            val ssl = LocalTls.serverContext(keys, PASSWORD)
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            val content = SmartphoneStationContent(server, keys.getCertificate("sps"))
            server.createContext("/") { exchange ->
                exchange.use {
                    val host = it.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
                    val path = it.requestURI.path
                    content.requests += "$host$path"
                    val (type, body) = when {
                        host == HOSTS[1] && path.endsWith(".png") -> "image/png" to PICTURE
                        else -> "application/json" to content.files.getAsJsonObject(host)?.get(path)?.toString()?.toByteArray()
                    }
                    if (body == null) {
                        it.sendResponseHeaders(404, -1)
                    } else {
                        it.responseHeaders.add("Content-Type", type)
                        it.sendResponseHeaders(200, body.size.toLong())
                        it.responseBody.write(body)
                    }
                }
            }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return content
        }
    }
}
