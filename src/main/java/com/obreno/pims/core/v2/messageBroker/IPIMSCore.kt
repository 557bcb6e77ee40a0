/*
 * Declares the core entry point: initialize with parameters and a callback, then four api-named
 * operations that each take optional parameters and a result callback and return a String, and
 * release.
 */
package com.obreno.pims.core.v2.messageBroker

interface IPIMSCore {
    fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit)
    fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String
    fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String
    fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String
    fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String
    fun release()
}
