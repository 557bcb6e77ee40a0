// Stand-in for the connected-car REST API (CVS) that the PIMS SDK reaches at the host its Environment fixes
// (https://api.mmx.example/). The real one can't be had: this plain service answers the calls PIMS makes, for the
// account the bearer token belongs to (the sign-in service's access token, known to the back office's accounts):
// the account's connected cars and their status (the simulated cars of ConnectedCars), the trusted phone number and
// the SMS codes it "sends" (kept in [sms], the customer's phone), the MFA activation and PIN reset codes it asks the
// MFA service for, the remote-access token it gives for a valid one-time password, the services configuration,
// the car associations of the remote contracts the back office holds and their removal, the infotainment token a
// head unit opens a session with (for the UIN in the car data the app hands on), the car-key check of that car data
// (signed by the head unit, naming the car) for the associations of a car whose operator requires it (the car's
// requiredChecks). Every call is recorded.
package com.obreno.connectedcar.local

import com.inwebo.local.LocalInWebo
import com.peldeto.backoffice.local.Account
import com.peldeto.backoffice.local.Answer
import com.peldeto.backoffice.local.Call
import com.peldeto.backoffice.local.ConnectedServicesRoutes
import com.peldeto.backoffice.local.LocalBackOffice
import com.peldeto.backoffice.local.Router
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

class LocalCvs private constructor(
    private val server: HttpServer,
    private val backOffice: LocalBackOffice,
    val cars: ConnectedCars,
    private val inWebo: LocalInWebo,
) {
    /** An SMS the service sent: the phone number and the code it carried. */
    data class Sms(val phone: String, val code: String)

    /** What the service keeps for a customer. */
    private class Customer {
        @Volatile var trustedPhone: String? = null
        /** Phone number -> the certification code sent to it. */
        val phoneCodes = ConcurrentHashMap<String, String>()
        /** Remote-access refresh tokens. */
        val refreshTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /** A car association (a remote contract as this service knows it) and the checks done on it. */
    private class Association(val vin: String) {
        @Volatile var active = true
        val validatedChecks: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    val sms: MutableList<Sms> = CopyOnWriteArrayList()
    private val received = Collections.synchronizedList(mutableListOf<String>())
    private val associations = ConcurrentHashMap<String, Association>()
    private val random = SecureRandom()
    private val router = Router()

    /** The calls received so far, as "METHOD /path?query". */
    val calls: List<String> get() = synchronized(received) { received.toList() }

    val port: Int get() = server.address.port

    /** The code of the last SMS sent to [phone]. */
    fun lastCode(phone: String): String? = sms.lastOrNull { it.phone == phone }?.code

    private fun customer(account: Account) = account.state("cvs") { Customer() }

    /** Sends an SMS to [phone] (written with or without spaces). */
    private fun send(phone: String, code: String) {
        sms += Sms(phone.replace(" ", ""), code)
    }

    /** The account's active car associations, by id: the remote contracts of its cars. */
    private fun associationsOf(account: Account): Map<String, Association> =
        backOffice.area(ConnectedServicesRoutes::class.java).remoteContracts(account)
            .filter { it.status == ConnectedServicesRoutes.ACTIVE }
            .associate { it.associationId to associations.getOrPut(it.associationId) { Association(it.vin) } }
            .filterValues { it.active }

    private fun error(status: Int, message: String) =
        Answer(status, mapOf("error" to message, "error_description" to message))

    private fun routes() = with(router) {
        get("/connectedcar/v4/user/vehicles") { call ->
            withAccount(call) { account ->
                val vins = associationsOf(account).values.map { it.vin }.distinct()
                Answer.plain(mapOf("_embedded" to mapOf("vehicles" to vins.map { mapOf("vin" to it, "id" to cars.car(it).id) })))
            }
        }
        get("/connectedcar/v4/user/vehicles/{id}/status") { call ->
            withAccount(call) { account ->
                val car = cars.byId(call.params.getValue("id"))
                if (car == null || associationsOf(account).values.none { it.vin == car.vin }) error(404, "unknown vehicle")
                else Answer.plain(synchronized(car) { car.cvsStatus() })
            }
        }
        post("/connectedcar/v4/virtualkey/remoteaccess/token") { call ->
            withAccount(call) { account ->
                val body = call.jsonBody
                val granted = when (body.get("grant_type")?.asString) {
                    "password" -> inWebo.checkOtp(account.email, body.get("password")?.asString)
                    "refresh_token" -> customer(account).refreshTokens.remove(body.get("refresh_token")?.asString)
                    else -> false
                }
                if (!granted) return@withAccount error(400, "invalid_grant")
                val refresh = UUID.randomUUID().toString().also { customer(account).refreshTokens += it }
                Answer.plain(mapOf("access_token" to cars.issueRemoteToken(account.email), "refresh_token" to refresh,
                    "token_type" to "Bearer", "scope" to "remote", "expires_in" to 3600))
            }
        }
        post("/connectedcar/v4/virtualkey/infotainment/token") { call ->
            withAccount(call) { _ ->
                // the car data a head unit gives the app: its UIN, base64 JSON under CarData
                val uin = runCatching {
                    val carData = JsonParser.parseString(call.jsonBody.get("vehicle").asString).asJsonObject.get("CarData").asString
                    JsonParser.parseString(String(Base64.getDecoder().decode(carData))).asJsonObject.get("uin").asString
                }.getOrNull() ?: return@withAccount error(400, "vehicle is not a head unit's car data")
                val version = call.jsonBody.get("version")?.asInt ?: 1
                val token = Base64.getEncoder().encodeToString(Answer.gson.toJson(
                    mapOf("uin" to uin, "version" to version, "expires_in" to 3600)).toByteArray())
                Answer.plain(mapOf("token" to token, "token_signature" to UUID.randomUUID().toString()))
            }
        }
        get("/applications/cvs/v4/mobile/trustedPhoneNumber") { call ->
            withAccount(call) { account -> Answer.plain(mapOf("mobile_phone" to customer(account).trustedPhone)) }
        }
        post("/applications/cvs/v4/mobile/trustedPhoneNumber/smsCode") { call ->
            withAccount(call) { account ->
                val phone = call.jsonBody.get("mobile_phone")?.asString?.replace(" ", "")
                    ?: return@withAccount error(400, "mobile_phone is missing")
                val code = (1..6).joinToString("") { random.nextInt(10).toString() }
                customer(account).phoneCodes[phone] = code
                send(phone, code)
                Answer.plain(emptyMap<String, Any>())
            }
        }
        post("/applications/cvs/v4/mobile/trustedPhoneNumber") { call ->
            withAccount(call) { account -> trustPhone(account, call, call.headers["2fa-otp"]) ?: Answer.plain(emptyMap<String, Any>()) }
        }
        put("/applications/cvs/v4/mobile/trustedPhoneNumber") { call ->
            withAccount(call) { account ->
                if (!inWebo.checkOtp(account.email, call.headers["2fa-otp"])) return@withAccount error(403, "invalid otp")
                trustPhone(account, call, call.jsonBody.get("sms_code")?.asString) ?: Answer.plain(emptyMap<String, Any>())
            }
        }
        post("/applications/cvs/v4/mobile/trustedPhoneNumber/check") { call ->
            withAccount(call) { account ->
                trustPhone(account, call, call.headers["otp"])
                    ?: Answer.plain(mapOf("activation_code" to inWebo.issueCode(account.email)))
            }
        }
        post("/applications/cvs/v4/mobile/smsCode") { call ->
            withAccount(call) { account ->
                val phone = customer(account).trustedPhone ?: return@withAccount error(400, "no trusted phone number")
                send(phone, inWebo.issueCode(account.email))
                Answer.plain(emptyMap<String, Any>())
            }
        }
        post("/applications/cvs/v4/mobile/resetPin") { call ->
            withAccount(call) { account ->
                val phone = customer(account).trustedPhone ?: return@withAccount error(400, "no trusted phone number")
                if (!inWebo.hasDevice(account.email)) return@withAccount error(400, "no activated device")
                send(phone, inWebo.issueCode(account.email))
                Answer.plain(emptyMap<String, Any>())
            }
        }
        get("/applications/cvs/v4/mauv/services/configuration") { _ ->
            Answer.plain(mapOf("phone_number_required" to true, "strong_auth_required" to true, "challenges_required" to false,
                "car_title_required" to false, "certified_account_required" to false, "car_association_level_required" to "LOW"))
        }
        get("/applications/cvs/v4/mauv/car-associations/{id}") { call ->
            withAccount(call) { account ->
                val id = call.params.getValue("id")
                val association = associationsOf(account)[id] ?: return@withAccount error(404, "unknown car association")
                Answer.plain(mapOf("car_association_id" to id, "car_association_status" to "ACTIVE", "vehicle" to association.vin,
                    "services" to listOf("remote"), "required_checks" to cars.car(association.vin).requiredChecks.toList(),
                    "validated_checks" to association.validatedChecks.toList()))
            }
        }
        post("/applications/cvs/v4/strongid/check-keys") { call ->
            withAccount(call) { account ->
                // the car data the app read from the head unit: base64 JSON naming the car, with the unit's signature
                val carData = call.jsonBody.get("CarData")?.asString ?: return@withAccount error(400, "CarData is missing")
                if (call.jsonBody.get("CarData_signature")?.asString != sha256(carData))
                    return@withAccount Answer.plain(mapOf("result" to "refused", "reason" to "Invalid Signature"))
                val vin = runCatching { JsonParser.parseString(String(Base64.getDecoder().decode(carData))).asJsonObject.get("vin").asString }.getOrNull()
                val checked = associationsOf(account).values.filter { it.vin == vin }
                if (checked.isEmpty()) return@withAccount error(404, "no car association for $vin")
                checked.forEach { it.validatedChecks += "car_keys" }
                Answer.plain(mapOf("result" to "validated", "vin" to vin))
            }
        }
        get("/applications/cvs/v4/strongid/cartitles-status") { call -> withAccount(call) { titles(it, call.query["vin"]) } }
        get("/applications/cvs/v4/strongid/vehicles/{vin}/cartitles-status") { call ->
            withAccount(call) { titles(it, call.params["vin"]) }
        }
        delete("/applications/cvs/v4/mauv/vehicles/{vin}/car-associations") { call ->
            withAccount(call) { account ->
                val vin = call.params.getValue("vin")
                val removed = associationsOf(account).values.filter { it.vin == vin }
                if (removed.isEmpty()) return@withAccount error(404, "no car association for $vin")
                // a low-level association (no car title verified, see titles) goes without a second factor (an empty header); an OTP sent is checked
                val otp = call.headers["2fa-otp"]
                if (!otp.isNullOrEmpty() && !inWebo.checkOtp(account.email, otp)) return@withAccount error(403, "invalid otp")
                removed.forEach { it.active = false }
                Answer.noContent()
            }
        }
    }

    /** The car titles of the account's associated cars (of [vin] only when given). */
    private fun titles(account: Account, vin: String?): Answer {
        val titles = associationsOf(account).values.filter { vin == null || it.vin == vin }.distinctBy { it.vin }.map {
            mapOf("vin" to it.vin, "car_title_verified" to false, "car_keys_verified" to ("car_keys" in it.validatedChecks),
                "cvs_status" to "ACTIVE")
        }
        return Answer.plain(mapOf("cartitles" to titles))
    }

    /** Makes the number of the call's body trusted if [code] is the one sent to it; an error answer otherwise. */
    private fun trustPhone(account: Account, call: Call, code: String?): Answer? {
        val phone = call.jsonBody.get("mobile_phone")?.asString?.replace(" ", "") ?: return error(400, "mobile_phone is missing")
        if (code == null || customer(account).phoneCodes[phone] != code) return error(403, "invalid sms code")
        customer(account).phoneCodes.remove(phone)
        customer(account).trustedPhone = phone
        return null
    }

    private fun sha256(text: String) = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))

    private fun withAccount(call: Call, answer: (Account) -> Answer): Answer =
        call.account?.let(answer) ?: Answer(401, mapOf("error" to "Unauthorized"))

    fun stop() = server.stop(0)

    companion object {
        /** Starts the service on a free local port, speaking TLS with [ssl] (the run's certificate for the CVS host). */
        fun start(backOffice: LocalBackOffice, cars: ConnectedCars, inWebo: LocalInWebo, ssl: SSLContext?): LocalCvs {
            val address = InetSocketAddress("127.0.0.1", 0)
            val server = if (ssl == null) HttpServer.create(address, 0)
                else HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(ssl) }
            val cvs = LocalCvs(server, backOffice, cars, inWebo)
            cvs.routes()
            server.createContext("/") { exchange ->
                exchange.use {
                    cvs.received += "${it.requestMethod} ${it.requestURI}"
                    val call = Call(backOffice, it.requestMethod, it.requestURI.toString().substringBefore('?').replace("//", "/"),
                        LocalBackOffice.query(it.requestURI.rawQuery),
                        it.requestHeaders.mapKeys { (key, _) -> key.lowercase() }.mapValues { (_, values) -> values.first() },
                        it.requestBody.readBytes().toString(Charsets.UTF_8))
                    val answer = try {
                        cvs.router.route(call) ?: cvs.error(404, "not served: ${call.method} ${call.path}")
                    } catch (e: Exception) {
                        cvs.error(500, e.toString())
                    }
                    val bytes = answer.bytes()
                    if (bytes == null) it.sendResponseHeaders(answer.code, -1) else {
                        it.responseHeaders.add("Content-Type", answer.contentType)
                        it.sendResponseHeaders(answer.code, bytes.size.toLong())
                        it.responseBody.write(bytes)
                    }
                }
            }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return cvs
        }
    }
}
