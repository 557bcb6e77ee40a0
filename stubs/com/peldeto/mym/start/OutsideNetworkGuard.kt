// Stand-in for the internet while the app runs here: set as the JVM's HTTP and HTTPS proxy, it refuses every call
// to a host outside this machine (HttpURLConnection and OkHttp both go through the proxy; loopback addresses
// don't) and records which host was asked for, so no outside server is ever reached and the calls show up.
package com.peldeto.mym.start

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

class OutsideNetworkGuard private constructor(private val socket: ServerSocket) {

    private val refused = Collections.synchronizedList(mutableListOf<String>())
    private val saved = mutableMapOf<String, String?>()

    /** The refused calls, as "METHOD target" (target: host:port of a tunnel, or the full URL). */
    val calls: List<String> get() = synchronized(refused) { refused.toList() }

    private fun serve() {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            thread(isDaemon = true, name = "outside-network-guard") { refuse(client) }
        }
    }

    private fun refuse(client: Socket) {
        client.use {
            val requestLine = it.getInputStream().bufferedReader(Charsets.ISO_8859_1).readLine() ?: return
            val parts = requestLine.split(' ')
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
