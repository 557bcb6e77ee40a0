// Stand-in for the internet while the app runs here: set as the JVM's HTTP and HTTPS proxy, it refuses every call
// to a host outside this machine (HttpURLConnection and OkHttp both go through the proxy; loopback addresses
// don't) and records which host was asked for, so no outside server is ever reached and the calls show up.
// Hosts the code fixes and a stand-in serves are tunnelled (tunnel): their CONNECT reaches the stand-in's local
// port, which answers over TLS for that name.
package com.peldeto.mym.start

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class OutsideNetworkGuard private constructor(private val socket: ServerSocket) {

    private val refused = Collections.synchronizedList(mutableListOf<String>())
    private val saved = mutableMapOf<String, String?>()
    private val tunnels = ConcurrentHashMap<String, Int>()

    /** From now on, a CONNECT to [host] (any port) reaches [localPort] on this machine. */
    fun tunnel(host: String, localPort: Int) {
        tunnels[host.lowercase()] = localPort
    }

    /** The refused calls, as "METHOD target" (target: host:port of a tunnel, or the full URL). */
    val calls: List<String> get() = synchronized(refused) { refused.toList() }

    private fun serve() {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            thread(isDaemon = true, name = "outside-network-guard") { answer(client) }
        }
    }

    private fun answer(client: Socket) {
        // the request's head, read byte by byte so that nothing after it is taken from the stream
        val head = StringBuilder()
        val input = client.getInputStream()
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return client.close()
            head.append(b.toChar())
        }
        val parts = head.lineSequence().first().split(' ')
        val port = if (parts.size >= 2 && parts[0] == "CONNECT") tunnels[parts[1].substringBeforeLast(':').lowercase()] else null
        // a tunnel whose stand-in has stopped is refused as an outside host is
        val server = port?.let { runCatching { Socket(InetAddress.getLoopbackAddress(), it) }.getOrNull() }
        if (server == null) refuse(client, parts) else pipe(client, server)
    }

    private fun pipe(client: Socket, server: Socket) {
        client.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray(Charsets.ISO_8859_1)); flush() }
        thread(isDaemon = true, name = "outside-network-guard") {
            runCatching { server.getInputStream().copyTo(client.getOutputStream()) }
            client.close()
        }
        runCatching { client.getInputStream().copyTo(server.getOutputStream()) }
        server.close()
    }

    private fun refuse(client: Socket, parts: List<String>) {
        client.use {
            if (parts.size >= 2) refused += "${parts[0]} ${parts[1]}"
            val body = "outside hosts are not reachable from this run\n".toByteArray(Charsets.ISO_8859_1)
            it.getOutputStream().apply {
                write(("HTTP/1.1 403 Forbidden\r\nContent-Type: text/plain\r\nContent-Length: ${body.size}\r\n" +
                        "Connection: close\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
                write(body)
                flush()
            }
        }
    }

    /** Stops refusing and gives the proxy settings back. */
    fun stop() {
        socket.close()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    companion object {
        fun start(): OutsideNetworkGuard {
            val guard = OutsideNetworkGuard(ServerSocket(0, 50, InetAddress.getLoopbackAddress()))
            thread(isDaemon = true, name = "outside-network-guard") { guard.serve() }
            val port = guard.socket.localPort.toString()
            for ((key, value) in listOf(
                "http.proxyHost" to "127.0.0.1", "http.proxyPort" to port,
                "https.proxyHost" to "127.0.0.1", "https.proxyPort" to port,
                "http.nonProxyHosts" to "localhost|127.*|[::1]"
            )) {
                guard.saved[key] = System.getProperty(key)
                System.setProperty(key, value)
            }
            return guard
        }
    }
}
