/*
 * Ready-made PIMSError values and builders, grouped by area. Each val is created once when the
 * object initialises, so every caller receives the same shared instance. Because PIMSError does
 * not write stack traces, throwing a shared instance from different places records no throw site.
 * The builder functions make a fresh error per call and embed the given name or detail in the
 * message. They draw on ErrorCode for the number and on ErrorMessage for the text.
 */
package com.obreno.mmx.foundation.monitoring

object PIMSFoundationError {

    /**
     * facade
     */
    val unknownError = PIMSErrorFactory.create(ErrorCode.unknownError, ErrorMessage.unknownError)

    /**
     * Built directly rather than through the factory, with the same result because create only
     * forwards.
     */
    val facadeNotInit = PIMSError(ErrorCode.facadeNotInitialized, ErrorMessage.facadeNotInitialized)

    /**
     * http
     */
    val networkError = PIMSErrorFactory.create(ErrorCode.networkProblem, ErrorMessage.networkProblem)

    val timeoutError = PIMSErrorFactory.create(ErrorCode.timeout, ErrorMessage.timeout)

    val needBasicAuth = PIMSErrorFactory.create(ErrorCode.needBasicAuth, ErrorMessage.needBasicAuth)

    val certificatePinningError = PIMSErrorFactory.create(ErrorCode.certificatePinningFailed, ErrorMessage.certificatePinningFailed)

    val noDataSaved = PIMSErrorFactory.create(ErrorCode.noDataSaved, ErrorMessage.noDataSaved)

    /**
     * missingParameter("vin") gives code 2101 and message "Missing vin parameter".
     */
    fun missingParameter(name: String) = PIMSErrorFactory.create(ErrorCode.missingParams, ErrorMessage.missingParams(name))

    fun invalidParameter(name: String) = PIMSErrorFactory.create(ErrorCode.invalidParams, ErrorMessage.invalidParams(name))

    fun componentNotConfigured(name: String) = PIMSErrorFactory.create(ErrorCode.componentNotConfigured, ErrorMessage.componentNotConfigured(name))

    /**
     * Overload of the val of the same name. noDataSaved("orders") gives code 2345 and message "No
     * data saved: orders".
     */
    fun noDataSaved(name: String) = PIMSErrorFactory.create(ErrorCode.noDataSaved, ErrorMessage.noDataSaved + ": $name")

    fun invalidReturnParam(name: String) = PIMSErrorFactory.create(ErrorCode.invalidReturn, ErrorMessage.invalidReturn(name))

    /**
     * Omitted or null arguments are rendered as the text "null" by the string template.
     */
    fun vinNotMatch(expected: String? = null,actual: String? = null) =  PIMSErrorFactory.create(ErrorCode.VIN_NOT_MATCH, "VHL found has not the same VIN, expected: $expected, actual: $actual")

    ///mmx server
    fun serverError(status: Int, body: String) = PIMSErrorFactory.create(ErrorCode.serverError, ErrorMessage.serverError, SubError(status, body))

    /**
     * session
     */
    val needBasicAuthentication = PIMSErrorFactory.create(
        ErrorCode.NEED_BASIC_AUTH, ErrorMessage.needBasicAuth
    )

    /**
     * BLE
     */
    val bluetoothPoweredOff =
        PIMSErrorFactory.create(ErrorCode.BLUETOOTH_DISABLED_ERROR, "Bluetooth need to be activated on the phone")

    /**
     * Like the other BLE errors, the message is inline text rather than an ErrorMessage constant.
     */
    val smartPhoneNotPaired =
        PIMSErrorFactory.create(ErrorCode.SMARTPHONE_NOT_PAIRED, "SmartPhone not paired with the vehicle")

    val serviceNotStarted =
        PIMSErrorFactory.create(ErrorCode.SERVICE_NOT_STARTED, ErrorMessage.serviceNotStarted)

    /**
     * Shares code 2340 with the scan-permission error, so only the message tells them apart.
     */
    val permissionBleConnectError =
        PIMSErrorFactory.create(ErrorCode.PERMISSION_NOT_GRANTED_ERROR, "Bluetooth connect permission not granted")

    val permissionScanNotGrantedError =
        PIMSErrorFactory.create(ErrorCode.PERMISSION_NOT_GRANTED_ERROR, "Bluetooth scan permission not granted")

    fun paramNotSet(name: String): PIMSError {
        return PIMSErrorFactory.create(ErrorCode.paramsNotSet, ErrorMessage.paramsNotSet(name))
    }

    /**
     * Keeps code 2000 but replaces the generic text with the given reason.
     */
    fun unknownError(reason: String) = PIMSErrorFactory.create(ErrorCode.unknownError, reason)

}
