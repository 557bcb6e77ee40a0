// Stand-in for the inWebo authentication library (com.inwebo.iwlib), which no registry serves: only the members
// PIMS calls, with the library's status codes (0 OK, 1 network unreachable, 2 code invalid, 4 wrong PIN,
// 7 blocked, 8 invalid state, 9 no device) and PIN modes (0 no PIN prompt, 1 PIN, 2 new PIN). MFA through inWebo
// is not rebuilt: each server operation is one JSON POST to the MFA service at the URL set with WsServerSet (this
// build's stand-in: com.inwebo.local.LocalInWebo); an unreachable service gives "network unreachable". The
// activation (the device key the service gave) lives in the storage data, which the host restores at start and
// saves when it changed.
@file:Suppress("FunctionName")

package com.inwebo.iwlib

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

class IW {
    private var deviceId: String = ""
    private var serverUrl: String = ""
    private var timeout: Long = 0
    private var macId: String = ""

    /** Storage data of the library: the device key once activated. */
    private var storageData: String = ""
    private var storageChanged = false
    private var device: String? = null

    /** State of the operation under way: the code given to its start, the PIN mode the service asked for. */
    private var pendingCode: String? = null
    private var pinMode = PIN_MODE_PIN
    private var blocked = false
    private var otp: String? = null

    fun Init(offline: Boolean, deviceId: String, separator: String) {
        this.deviceId = deviceId
    }

    fun WsServerSet(url: String) {
        serverUrl = url
    }

    // The host version and language only tune the service's messages, which this stand-in does not show.
    fun HostVersionSet(version: String) = Unit

    fun LangSet(lang: String) = Unit

    fun WsTimeoutSet(timeout: Long) {
        this.timeout = timeout
    }

    /** The access id of the app at the service, sent with each operation. */
    fun MaccessSet(macId: String) {
        this.macId = macId
    }

    fun StorageDataSet(data: String) {
        storageData = data
        storageChanged = false
        device = runCatching { JsonParser.parseString(data).asJsonObject.get("device")?.asString }.getOrNull()
    }

    fun StorageDataChanged(): Long = if (storageChanged) 1L else 0L

    fun StorageDataGet(): String {
        storageChanged = false
        return storageData
    }

    private fun store(device: String?) {
        this.device = device
        storageData = if (device == null) "" else Gson().toJson(mapOf("device" to device))
        storageChanged = true
    }

    fun IsBlocked(): Long = if (blocked) 1L else 0L

    fun IsActivated(): Long = if (device != null) 1L else 0L

    fun PinMode(): Long = pinMode

    fun OtpAnswersGet(): Long = if (otp != null) OTP_ANSWER else 0L

    fun OtpAnswerOtp(): String = otp.orEmpty().also { otp = null }

    /** Deactivation is local: the stored data of the activation is dropped. */
    fun Deactivate() {
        if (device != null) store(null)
    }

    fun CheckStatus(): Long = call("status")

    fun OnlineSealStart(service: Int): Long = if (device == null) NO_DEVICE else OK

    fun ActivationStart(code: String): Long = start("activationStart", code)

    fun ActivationFinalize(code: String, pin: String, deviceName: String): Long {
        if (code != pendingCode) return INVALID_STATE
        return call("activationFinalize", "code" to code, "pin" to pin, "name" to deviceName) { answer ->
            store(answer.get("device").asString)
            pinMode = PIN_MODE_PIN
        }
    }

    fun PwdUpdateStart(): Long = if (device == null) NO_DEVICE else OK

    fun PwdUpdateFinalize(newPin: String, currentPin: String): Long =
        call("pwdUpdate", "pin" to currentPin, "newPin" to newPin)

    fun ResetStart(code: String): Long = start("resetStart", code)

    fun ResetFinalize(code: String, pin: String): Long {
        if (code != pendingCode) return INVALID_STATE
        return call("resetFinalize", "code" to code, "pin" to pin) {
            blocked = false
            pinMode = PIN_MODE_PIN
        }
    }

    fun OnlineOtpStart(service: Int): Long {
        otp = null
        return if (device == null) NO_DEVICE else OK
    }

    /** Once a PIN has given an OTP, the next OTPs of this session need no PIN prompt (PIN mode 0). */
    fun OnlineOtpFinalize(service: Int, pin: String): Long =
        call("otp", "pin" to pin) { answer ->
            otp = answer.get("otp").asString
            pinMode = PIN_MODE_NONE
        }.also { if (it != OK) pinMode = PIN_MODE_PIN }

    fun SynchronizeStart(): Long = if (device == null) NO_DEVICE else OK

    fun SynchronizeFinalize(pin: String): Long = call("synchronize", "pin" to pin)

    private fun start(op: String, code: String): Long = call(op, "code" to code) { answer ->
        pendingCode = code
        pinMode = answer.get("pinMode").asLong
    }

    /** One operation at the MFA service; [onOk] reads its answer when the status is OK. */
    private fun call(op: String, vararg fields: Pair<String, String>, onOk: (JsonObject) -> Unit = {}): Long {
        val answer = try {
            val connection = URL(serverUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = timeout.toInt()
            connection.readTimeout = timeout.toInt()
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = mapOf("op" to op, "macId" to macId, "device" to device, "deviceId" to deviceId) + fields
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray(Charsets.UTF_8)) }
            connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
        } catch (e: Exception) {
            return NETWORK_UNREACHABLE
        }
        val status = answer.get("status").asLong
        blocked = status == BLOCKED
        if (status == OK) onOk(answer)
        return status
    }

    private companion object {
        const val OK = 0L
        const val NETWORK_UNREACHABLE = 1L
        const val BLOCKED = 7L
        const val INVALID_STATE = 8L
        const val NO_DEVICE = 9L
        const val PIN_MODE_NONE = 0L
        const val PIN_MODE_PIN = 1L
        const val OTP_ANSWER = 2L
    }
}
