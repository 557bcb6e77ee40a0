/*
 * Builds NetworkRequest values for the callback, monitor and vehicle endpoints under
 * connectedcar/v4/user, without sending them. Each function returns a new request holding the type
 * the response is read into, a path built from its id arguments, headers, queries and a body.
 * Bodies arrive as strings that are already serialized. Monitor paths sit under both a vehicle id
 * and a callback id, so callers need both before any monitor request.
 */
package com.obreno.mmx.pushnotification.api

import com.obreno.mmx.foundation.networkManager.NetworkRequest

object RequestFactory {

    /**
     * Same path as forCreateCallback; the two requests differ only in type, headers and body.
     */
    fun forUserCallbacks() = NetworkRequest(
        type = UserCallbacksResponse::class.java,
        path = "connectedcar/v4/user/callbacks",
        headers = emptyMap(),
        queries = emptyMap(),
        body = ""
    )

    /**
     * The body is passed through unchanged, so the caller must supply JSON that matches the
     * content-type header.
     */
    fun forCreateCallback(body: String) = NetworkRequest(
        type = RegisterCallbackResponse::class.java,
        path = "connectedcar/v4/user/callbacks",
        headers = mapOf(
            "accept" to "application/hal+json",
            "content-type" to "application/json",
        ),
        queries = emptyMap(),
        body = body
    )

    /**
     * callbackId goes into the path verbatim, so "abc" gives connectedcar/v4/user/callbacks/abc.
     */
    fun forDeleteCallback(callbackId: String) = NetworkRequest(
        type = Unit::class.java,
        path = "connectedcar/v4/user/callbacks/$callbackId",
        headers = emptyMap(),
        queries = emptyMap(),
        body = ""
    )

    /**
     * Uses the same single-callback path as forDeleteCallback and returns
     * RegisterCallbackResponse, as creation does.
     */
    fun forUpdateListDevicesOfCallback(callbackId: String, body: String) = NetworkRequest(
        type = RegisterCallbackResponse::class.java,
        path = "connectedcar/v4/user/callbacks/$callbackId",
        headers = mapOf(
            "accept" to "application/hal+json",
            "Content-Type" to "application/json"
        ),
        queries = emptyMap(),
        body = body
    )

    /**
     * Targets the status subpath of one callback and passes the body through unchanged.
     */
    fun forUpdateCallbackStatus(callbackId: String, body: String) = NetworkRequest(
        type = RegisterCallbackResponse::class.java,
        path = "connectedcar/v4/user/callbacks/$callbackId/status",
        headers = mapOf(
            "accept" to "application/hal+json",
            "Content-Type" to "application/json"
        ),
        queries = emptyMap(),
        body = body
    )

    /**
     * Needs both ids, so vehicleId "v1" and callbackId "c1" give
     * connectedcar/v4/user/vehicles/v1/callbacks/c1/monitors.
     */
    fun forUserMonitors(vehicleId: String, callbackId: String) = NetworkRequest(
        type = UserMonitorsResponse::class.java,
        path = "connectedcar/v4/user/vehicles/$vehicleId/callbacks/$callbackId/monitors",
        headers = mapOf("accept" to "application/hal+json"),
        queries = emptyMap(),
        body = null
    )

    /**
     * Same path as forUserMonitors, but the type is Unit::class.java, so no response model is
     * named.
     */
    fun forCreateMonitor(vehicleId: String, callbackId: String, body: String) = NetworkRequest(
        type = Unit::class.java,
        path = "connectedcar/v4/user/vehicles/$vehicleId/callbacks/$callbackId/monitors",
        headers = mapOf(
            "accept" to "application/hal+json",
            "content-type" to "application/json",
        ),
        queries = emptyMap(),
        body = body
    )

    /**
     * Adds monitorId and a status segment below the monitors path for the vehicle and callback.
     */
    fun forUpdateStatusMonitor(
        vehicleId: String,
        callbackId: String,
        monitorId: String,
        body: String
    ) = NetworkRequest(
        type = Unit::class.java,
        path = "connectedcar/v4/user/vehicles/$vehicleId/callbacks/$callbackId/monitors/$monitorId/status",
        headers = mapOf(
            "accept" to "application/hal+json",
            "Content-Type" to "application/json"
        ),
        queries = emptyMap(),
        body = body
    )

    /**
     * Takes the same three ids as forUpdateStatusMonitor, without the status segment and with no
     * headers.
     */
    fun forDeleteMonitor(
        vehicleId: String,
        callbackId: String,
        monitorId: String
    ) = NetworkRequest(
        type = Unit::class.java,
        path = "connectedcar/v4/user/vehicles/$vehicleId/callbacks/$callbackId/monitors/$monitorId",
        headers = emptyMap(),
        queries = emptyMap(),
        body = ""
    )

    /**
     * Takes no arguments, so the page size of 60, the index range and the locale are the same on
     * every request.
     */
    fun vehicleIdRequest() = NetworkRequest(
        type = VehicleIdResponse::class.java,
        path = "connectedcar/v4/user/vehicles",
        headers = emptyMap(),
        queries = mapOf(
            "indexRange" to "0-",
            "pageSize" to "60",
            "locale" to "fr-FR"
        ),
        body = null
    )
}
