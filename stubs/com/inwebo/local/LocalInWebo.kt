// Stand-in for the inWebo MFA service (the server the inWebo library reaches at the URL the app's parameters give,
// `inweboUrl`). MFA is not rebuilt: this plain service keeps, per account, the activation and reset codes the
// connected-car service (LocalCvs) asked for and sent by SMS, the devices activated with such a code and the PIN
// set on each, and the one-time passwords it gave. A device gets an OTP only for its PIN; three wrong PINs block
// it until a PIN reset. The library (com.inwebo.iwlib.IW) calls it with one JSON POST per operation.
package com.inwebo.local

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LocalInWebo private constructor(private val server: HttpServer) {

    private class Device(val email: String, var pin: String) {
        var wrongPins = 0
        val blocked get() = wrongPins >= MAX_WRONG_PINS
    }

    private val random = SecureRandom()
    private val gson = Gson()
    /** Code -> the account it was issued for. */
    private val codes = ConcurrentHashMap<String, String>()
    private val devices = ConcurrentHashMap<String, Device>()
    /** OTP -> the account it was given for; each is good for one check. */
    private val otps = ConcurrentHashMap<String, String>()

    /** A new activation (or PIN reset) code for the account, as the connected-car service sends it by SMS. */
    fun issueCode(email: String): String = digits(8).also { codes[it] = email }

    /** Whether [otp] was given to a device of the account; an OTP is checked once. */
    fun checkOtp(email: String, otp: String?): Boolean = otp != null && otps.remove(otp) == email

    /** Whether a device of the account has been activated. */
    fun hasDevice(email: String): Boolean = devices.values.any { it.email == email }

    private fun digits(count: Int) = (1..count).joinToString("") { random.nextInt(10).toString() }

    private fun answer(request: JsonObject): Map<String, Any?> {
        if (request.get("macId")?.asString != ACCESS_ID) return mapOf("status" to NO_SERVICE)
        val op = request.get("op")?.asString
        val code = request.get("code")?.asString
        val pin = request.get("pin")?.asString.orEmpty()
        val device = request.get("device")?.asString?.let { devices[it] }
        return when (op) {
            "activationStart", "resetStart" -> {
                val email = codes[code] ?: return mapOf("status" to CODE_INVALID)
                if (op == "resetStart" && device?.email != email) return mapOf("status" to CODE_INVALID)
                mapOf("status" to OK, "pinMode" to if (op == "activationStart" && !hasDevice(email)) NEW_PIN else PIN)
            }
            "activationFinalize" -> {
                val email = codes.remove(code) ?: return mapOf("status" to CODE_INVALID)
                if (pin.length < 4) return mapOf("status" to PIN_REFUSED)
                val key = UUID.randomUUID().toString()
                devices[key] = Device(email, pin)
                mapOf("status" to OK, "device" to key)
            }
            "resetFinalize" -> {
                if (device == null) return mapOf("status" to NO_DEVICE)
                if (codes.remove(code) != device.email) return mapOf("status" to CODE_INVALID)
                device.pin = pin
                device.wrongPins = 0
                mapOf("status" to OK)
            }
            "status" -> mapOf("status" to when {
                device == null -> NO_DEVICE
                device.blocked -> BLOCKED
                else -> OK
            })
            "otp", "pwdUpdate", "synchronize" -> {
                when {
                    device == null -> return mapOf("status" to NO_DEVICE)
                    device.blocked -> return mapOf("status" to BLOCKED)
                    device.pin != pin -> {
                        device.wrongPins++
                        return mapOf("status" to if (device.blocked) BLOCKED else INVALID_ACCESS)
                    }
                }
                device!!.wrongPins = 0
                when (op) {
                    "otp" -> mapOf("status" to OK, "otp" to digits(6).also { otps[it] = device.email })
                    "pwdUpdate" -> {
                        val newPin = request.get("newPin")?.asString.orEmpty()
                        if (newPin == pin) return mapOf("status" to PIN_REUSED)
                        if (newPin.length < 4) return mapOf("status" to PIN_REFUSED)
                        device.pin = newPin
                        mapOf("status" to OK)
                    }
                    else -> mapOf("status" to OK)
                }
            }
            else -> mapOf("status" to INVALID_STATE)
        }
    }

    fun stop() = server.stop(0)

    companion object {
        /** Where the app's parameters point the library (`inweboUrl`), and the service's access id (`inweboAccessId`). */
        const val URL = "http://127.0.0.1:8090/iw"
        const val ACCESS_ID = "mym-local-access"
        private const val MAX_WRONG_PINS = 3

        // The library's status codes and PIN modes.
        private const val OK = 0
        private const val CODE_INVALID = 2
        private const val INVALID_ACCESS = 4
        private const val BLOCKED = 7
        private const val INVALID_STATE = 8
        private const val NO_DEVICE = 9
        private const val NO_SERVICE = 11
        private const val PIN_REUSED = 12
        private const val PIN_REFUSED = 15
        private const val PIN = 1
        private const val NEW_PIN = 2

        /** Starts the service at [URL]; waits a little for the port if another run still holds it. */
        fun start(): LocalInWebo {
            var server: HttpServer? = null
            for (attempt in 1..20) {
                try {
                    server = HttpServer.create(InetSocketAddress("127.0.0.1", 8090), 0)
                    break
                } catch (e: BindException) {
                    if (attempt == 20) throw IllegalStateException("port 8090 (the MFA service) is in use", e)
                    Thread.sleep(500)
                }
            }
            server!!
            val service = LocalInWebo(server)
            server.createContext("/iw") { exchange ->
                exchange.use {
                    val request = runCatching {
                        JsonParser.parseString(it.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                    }.getOrDefault(JsonObject())
                    val bytes = service.gson.toJson(service.answer(request)).toByteArray(Charsets.UTF_8)
                    it.responseHeaders.add("Content-Type", "application/json")
                    it.sendResponseHeaders(200, bytes.size.toLong())
                    it.responseBody.write(bytes)
                }
            }
            server.start()
            return service
        }
    }
}
