package com.obreno.pims.pims

/**
 * Entry point of the PIMS SDK for the application. Every call answers through its callback with
 * a map holding "status" ("SUCCEEDED" or "FAILED"), "result" or "error", and the call's
 * "parameters"; get, set, subscribe and unSubscribe return the transaction id of the call.
 */
interface PIMSInterface {
    fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit)
    fun release()
    fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
}
