package com.obreno.mmx.foundation.genericComponent

import android.content.Context
import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * The facade of a component: set up, configure, call its APIs and release it. get, set, subscribe
 * and unsubscribe return the call's transaction id and answer through the callback.
 */
interface GenericComponentInterface {

    fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit)

    @Throws(PIMSError::class)
    fun configure(parameters: Map<String, Any?>)

    fun get(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String

    fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String

    fun subscribe(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String

    fun unsubscribe(api: String, callback: (Map<String, Any?>) -> Unit): String

    fun release()
}
