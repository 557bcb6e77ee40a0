// Stand-in for the brand's remote-services vehicle server (the MQTT broker that LongRangeRemote and PIMSMonitoring
// reach at the broker host they fix in code, and the service behind it that passes commands to the car). The real
// one can't be had: a Moquette broker on this machine (TLS when the run gives it a certificate) and a responder.
// The responder takes each command published on `psa/RemoteServices/from/cid/<cid>/<Doors|Horn|Lights|VehCharge|
// ThermalPrecond>`, checks its remote-access token and VIN, answers on `psa/RemoteServices/to/cid/<cid>/...` with
// the process-management steps and then the command's return code (or the error the run asked for with
// [failNext]), applies the command to the simulated car and publishes the car's new state on
// `psa/RemoteServices/events/MPHRTServices/<vin>`. Monitoring messages are accepted and kept.
package com.obreno.connectedcar.local

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peldeto.backoffice.local.LocalBackOffice
import io.moquette.broker.ISslContextCreator
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import io.netty.handler.ssl.ClientAuth
import io.netty.handler.ssl.JdkSslContext
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext

class LocalVehicleServer private constructor(
    private val backOffice: LocalBackOffice,
    val cars: ConnectedCars,
) : AbstractInterceptHandler() {

    private val broker = Server()
    private val gson = Gson()
    private val failures = ConcurrentHashMap<String, Pair<String, String>>()
    private val received = Collections.synchronizedList(mutableListOf<String>())

    /** The port the broker listens on (TLS when started with an SSLContext). */
    var port = 0
        private set

    /** The messages received so far, as "topic payload". */
    val messages: List<String> get() = synchronized(received) { received.toList() }

    /** The next command published on [topic] (Doors, Horn, ...) is answered with this error code and reason. */
    fun failNext(topic: String, code: String, reason: String) {
        failures[topic] = code to reason
    }

    override fun getID() = "vehicle-server"

    override fun onSessionLoopError(error: Throwable) {
        received += "error $error"
    }

    override fun onPublish(message: InterceptPublishMessage) {
        val topic = message.topicName
        val text = message.payload.toString(Charsets.UTF_8)
        received += "$topic $text"
        val parts = topic.split('/')
        // psa/RemoteServices/from/cid/<cid>/<command>[/state]
        if (parts.size < 6 || parts[2] != "from" || parts[3] != "cid" || parts[5] == "MONITORING") return
        val customer = parts[4]
        val command = parts.drop(5).joinToString("/")
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        Thread { answer(customer, command, request) }.start()
    }

    private fun answer(customer: String, command: String, request: JsonObject) {
        val correlation = request.get("correlation_id")?.asString
        val vin = request.get("vin")?.asString.orEmpty()
        val to = "psa/RemoteServices/to/cid/$customer/$command"
        val owner = cars.ownerOf(request.get("access_token")?.asString)
        val ownsCar = owner != null && backOffice.accounts.find(owner)?.vehicles?.any { it.vin == vin } == true
        val failure = failures.remove(command)
        when {
            owner == null -> reply(to, correlation, vin, "400", "invalid access token")
            !ownsCar -> reply(to, correlation, vin, "301", "vehicle not found for this customer")
            failure != null -> publish(to, mapOf("correlation_id" to correlation, "error_code" to failure.first,
                "reason" to failure.second))
            else -> {
                for (code in listOf(900, 902, 903)) {
                    publish("$to/ProcessManagement", mapOf("correlation_id" to correlation, "process_code" to code,
                        "process_message" to PROCESS_STEPS[code], "vin" to vin, "process_date" to now()))
                }
                val car = cars.car(vin)
                val parameters = request.getAsJsonObject("req_parameters") ?: JsonObject()
                synchronized(car) { apply(car, command, parameters) }
                reply(to, correlation, vin, "0", "OK")
                publish("psa/RemoteServices/events/MPHRTServices/$vin", car.mqttState())
            }
        }
    }

    /** What the car does for the command. */
    private fun apply(car: SimulatedCar, command: String, parameters: JsonObject) {
        when (command) {
            "Doors" -> car.locked = parameters.get("action")?.asString == "lock"
            "Horn" -> car.horns += parameters.get("nb_horn")?.asInt ?: 1
            "Lights" -> car.flashes++
            "VehCharge" -> {
                // immediate: charge now; delayed: wait for the program's time. Either way the program is the next
                // deferred charge.
                val program = parameters.getAsJsonObject("program")
                if (program != null) car.nextDelayedTime = "PT${program.get("hour").asInt}H${program.get("minute").asInt}M"
                car.chargingStatus = when {
                    !car.plugged -> "Disconnected"
                    parameters.get("type")?.asString == "immediate" -> "InProgress"
                    else -> "Stopped"
                }
            }
            "ThermalPrecond" -> {
                car.preconditioning = parameters.get("asap")?.asString == "activate"
                parameters.getAsJsonObject("programs")?.entrySet()?.forEach { (name, value) ->
                    val program = value.asJsonObject
                    car.programs[name.removePrefix("program").toInt()] = SimulatedCar.Program(
                        program.get("on").asInt == 1, program.get("hour").asInt, program.get("minute").asInt,
                        program.getAsJsonArray("day").map { it.asInt })
                }
            }
        }
        car.changed()
    }

    private fun reply(topic: String, correlation: String?, vin: String, code: String, reason: String) =
        publish(topic, mapOf("correlation_id" to correlation, "return_code" to code, "reason" to reason,
            "resp_date" to now(), "vin" to vin))

    private fun publish(topic: String, body: Any) {
        val message = MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
            .payload(Unpooled.copiedBuffer(gson.toJson(body).toByteArray(Charsets.UTF_8))).build()
        broker.internalPublish(message, "vehicle-server")
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).format(Date())

    fun stop() = broker.stopServer()

    companion object {
        private val PROCESS_STEPS = mapOf(900 to "pending", 902 to "checking vehicle state", 903 to "executing")

        /**
         * Starts the broker on a free local port. Clients sign in with the remote-access token the CVS issued
         * as password; with [ssl] the port speaks TLS.
         */
        fun start(backOffice: LocalBackOffice, cars: ConnectedCars, ssl: SSLContext?): LocalVehicleServer {
            val server = LocalVehicleServer(backOffice, cars)
            server.port = ServerSocket(0).use { it.localPort }
            val config = MemoryConfig(Properties()).apply {
                setProperty("host", "127.0.0.1")
                setProperty(if (ssl == null) "port" else "ssl_port", server.port.toString())
                if (ssl != null) setProperty("port", "disabled")
                setProperty("websocket_port", "disabled")
                setProperty("allow_anonymous", "false")
                setProperty("allow_zero_byte_client_id", "true")
                setProperty("persistence_enabled", "false")
                setProperty("telemetry_enabled", "false")
                setProperty("netty.epoll", "false")
            }
            val authenticator = IAuthenticator { _, _, password -> cars.ownerOf(password?.toString(Charsets.UTF_8)) != null }
            server.broker.startServer(config, listOf(server),
                ssl?.let { context -> ISslContextCreator { JdkSslContext(context, false, ClientAuth.NONE) } }, authenticator, null)
            return server
        }
    }
}
