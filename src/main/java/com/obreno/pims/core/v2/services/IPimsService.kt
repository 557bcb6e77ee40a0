package com.obreno.pims.core.v2.services

import android.content.Context
import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * Entry point for clients. Actions are routed by api name to components registered during
 * initialize, so no action can succeed before initialize completes or after release. In
 * PimsServiceImpl, an unsupported api or an unmatched actionType is reported through the callback
 * as a failure command rather than thrown, and that command's transaction id is returned.
 */
interface IPimsService {
    /*
     * Initializes the embedded components.
     */
    suspend fun initialize(context: Context, parameters: Map<String, Any?>): PIMSError?

    /**
     * Without any arguments, releases all the embedded components.
     *
     */
    fun release()

    /**
     * Allows a client to initiate a get action.
     *
     * @param api        The reserved api used for the get action.
     * @param parameters The api's parameters.
     * @param callback   The callback will be called when the response is ready.
     * @return The transaction id.
     */
    fun get(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String


    /**
     * Allows a client to initiate a set action.
     *
     * @param api        The reserved api used for the set action.
     * @param parameters The api's parameters.
     * @param callback   The callback will be called when the response is ready.
     * @return The transaction id.
     */
    fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String


    /**
     * Allows a client to initiate a subscribe action.
     *
     * @param api        The reserved api used for the subscribe action.
     * @param parameters The api's parameters.
     * @param callback   The callback will be called when the response is ready.
     * @return The transaction id.
     */
    fun subscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String

    /**
     * Allows a client to initiate an unsubscribe action.
     *
     * @param api        The reserved api subscription that should be unsubscribed.
     * @param parameters The api's parameters.
     * @param callback   The callback will be called when the response is ready.
     * @return The transaction id.
     */
    fun unsubscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String
}
