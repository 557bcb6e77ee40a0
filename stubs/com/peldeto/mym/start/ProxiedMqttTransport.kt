// Paho's "ssl://" transport through the HTTPS proxy the JVM is set to use (https.proxyHost/https.proxyPort), as
// the run sets it for OutsideNetworkGuard: Paho opens its sockets itself and would go past the proxy, so this
// transport, registered through Paho's own plug-in point (META-INF/services NetworkModuleFactory), asks the proxy
// for a CONNECT tunnel to the broker host the code names and speaks TLS through it, checking the host name as
// Paho does. With no proxy set it connects straight to the host, as Paho's own transport would.
package com.peldeto.mym.start

import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.internal.NetworkModule
import org.eclipse.paho.client.mqttv3.spi.NetworkModuleFactory
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class ProxiedMqttTransport : NetworkModuleFactory {

    override fun getSupportedUriSchemes(): Set<String> = setOf("ssl")

    override fun validateURI(uri: URI) {
        require(uri.path.isNullOrEmpty()) { "URI path must be empty \"$uri\"" }
    }

    override fun createNetworkModule(uri: URI, options: MqttConnectOptions, clientId: String): NetworkModule =
        Module(uri, options)

    private class Module(private val uri: URI, private val options: MqttConnectOptions) : NetworkModule {
        private lateinit var socket: SSLSocket

        override fun start() {
            val host = uri.host
            val port = if (uri.port == -1) 8883 else uri.port
            val timeout = options.connectionTimeout * 1000
            val proxyHost = System.getProperty("https.proxyHost")
            val plain = Socket()
            if (proxyHost == null) {
                plain.connect(InetSocketAddress(host, port), timeout)
            } else {
                plain.connect(InetSocketAddress(proxyHost, System.getProperty("https.proxyPort", "443").toInt()), timeout)
                val out = plain.getOutputStream()
                out.write("CONNECT $host:$port HTTP/1.1\r\nHost: $host:$port\r\n\r\n".toByteArray(Charsets.ISO_8859_1))
                out.flush()
                val status = readLine(plain.getInputStream())
                while (readLine(plain.getInputStream()).isNotEmpty()) Unit
                if (status.split(' ').getOrNull(1) != "200") {
                    plain.close()
                    throw IOException("the proxy refused $host:$port: $status")
                }
            }
            val factory = options.socketFactory as? SSLSocketFactory ?: SSLSocketFactory.getDefault() as SSLSocketFactory
            socket = factory.createSocket(plain, host, port, true) as SSLSocket
            if (options.isHttpsHostnameVerificationEnabled) {
                socket.sslParameters = socket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
            }
            socket.startHandshake()
        }

        /** One header line of the proxy's answer, without its CRLF. */
        private fun readLine(input: InputStream): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c == -1 || c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        override fun getInputStream(): InputStream = socket.inputStream

        override fun getOutputStream(): OutputStream = socket.outputStream

        override fun stop() {
            if (::socket.isInitialized) socket.close()
        }

        override fun getServerURI(): String = uri.toString()
    }
}
