// Stand-in for the inWebo authentication library (com.inwebo.iwlib), which no registry serves:
// only the members PIMS calls, with the library's status codes (0 OK, 1 network unreachable,
// 8 invalid state). MFA through inWebo is not rebuilt: this stand-in keeps the library's local
// settings and storage data and answers every operation that needs the inWebo server with
// "network unreachable", so the device stays not activated.
@file:Suppress("FunctionName")

package com.inwebo.iwlib

class IW {
    private var deviceId: String = ""
    private var serverUrl: String = ""

    /**
     * Storage data of the library, restored by the host at start and saved when it changed.
     */
    private var storageData: String = ""
    private var storageChanged = false

    fun Init(offline: Boolean, deviceId: String, separator: String) {
        this.deviceId = deviceId
    }

    fun WsServerSet(url: String) {
        serverUrl = url
    }

    // The host version, language, timeout and access id tune requests to the inWebo server,
    // which this stand-in does not reach: it keeps none of them.
    fun HostVersionSet(version: String) = Unit

    fun LangSet(lang: String) = Unit

    fun WsTimeoutSet(timeout: Long) = Unit

    fun MaccessSet(macId: String) = Unit

    fun StorageDataSet(data: String) {
        storageData = data
        storageChanged = false
    }

    fun StorageDataChanged(): Long = if (storageChanged) 1L else 0L

    fun StorageDataGet(): String {
        storageChanged = false
        return storageData
    }

    /**
     * A device that was never activated cannot be blocked.
     */
    fun IsBlocked(): Long = 0L

    fun IsActivated(): Long = 0L

    fun PinMode(): Long = PIN_MODE_PASSWORD

    fun OtpAnswersGet(): Long = 0L

    fun OtpAnswerOtp(): String = ""

    /**
     * Deactivation is local: the stored data of the activation is dropped.
     */
    fun Deactivate() {
        if (storageData.isNotEmpty()) {
            storageData = ""
            storageChanged = true
        }
    }

    fun CheckStatus(): Long = NETWORK_UNREACHABLE

    fun OnlineSealStart(service: Int): Long = NETWORK_UNREACHABLE

    fun ActivationStart(code: String): Long = NETWORK_UNREACHABLE

    fun ActivationFinalize(code: String, pin: String, deviceName: String): Long = NETWORK_UNREACHABLE

    fun PwdUpdateStart(): Long = NETWORK_UNREACHABLE

    fun PwdUpdateFinalize(newPin: String, currentPin: String): Long = NETWORK_UNREACHABLE

    fun ResetStart(code: String): Long = NETWORK_UNREACHABLE

    fun ResetFinalize(code: String, pin: String): Long = NETWORK_UNREACHABLE

    fun OnlineOtpStart(service: Int): Long = NETWORK_UNREACHABLE

    fun OnlineOtpFinalize(service: Int, pin: String): Long = NETWORK_UNREACHABLE

    fun SynchronizeStart(): Long = NETWORK_UNREACHABLE

    fun SynchronizeFinalize(pin: String): Long = NETWORK_UNREACHABLE

    private companion object {
        const val NETWORK_UNREACHABLE = 1L
        const val PIN_MODE_PASSWORD = 1L
    }
}
