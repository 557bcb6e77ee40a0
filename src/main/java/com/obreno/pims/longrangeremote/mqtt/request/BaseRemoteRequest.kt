/*
 * Holds one remote command request sent over MQTT. The constructor records the VIN, client ID,
 * token, command ID and caller's start timestamp, stamps a UTC request date and a correlation ID,
 * and marks the request Created. Only fields marked with Expose go into the JSON payload. The
 * payload is built once and cached in message. toString masks the client ID and token.
 */
package com.obreno.pims.longrangeremote.mqtt.request

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.mmx.foundation.extensions.hide
import com.obreno.mmx.foundation.mqtt.model.ProcessManagement
import com.obreno.pims.longrangeremote.mqtt.enum_.RemoteRequestState
import com.obreno.pims.longrangeremote.mqtt.response.RemoteResponse
import com.obreno.pims.longrangeremote.util.DateUtils
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

open class BaseRemoteRequest(vin: String?,
                             clientId: String?,
                             accessToken: String?, startRequestTimestamp: Long?,
                             commandId: String?) {

    /**
     * The topic
     */
    open var topic: String? = null

    /**
     * The message
     */
    var message: String? = null

    /**
     * The request date
     */
    @SerializedName("req_date")
    @Expose
    var date: String? = null

    /**
     * The correlation ID
     */
    @SerializedName("correlation_id")
    @Expose
    var correlationId: String? = null

    /**
     * The request state
     */
    var state: RemoteRequestState? = null

    /**
     * The response
     */
    var response: RemoteResponse? = null

    /**
     * The clientId
     */
    open var clientId: String? = null

    /**
     * The vehicle VIN
     */
    open var vin: String? = null

    /**
     * The access token
     */
    open var accessToken: String? = null

    /**
     * The command id
     */
    open var commandId: String? = null

    /**
     * The start timestamp of the request
     */
    open var startRequestTimestamp: Long? = null

    /**
     * Starts as an empty list from init. It has no Expose annotation, so it never reaches the
     * payload, but toString prints it.
     */
    var processResponses: ArrayList<ProcessManagement>? = null

    /**
     * Gets the JSON of the object
     */
    open val payload: String?
        get() {
            // JSON is generated only while message is null. A message set beforehand wins, and
            // fields changed after the first read are not reflected in the payload.
            if (message == null) {
                // Only Expose fields are written, so for this class the JSON is just req_date and
                // correlation_id. toJson(this) serializes the runtime class, so Expose fields
                // declared in subclasses are included too.
                message = GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                        .toJson(this)
            }
            return message
        }

    /**
     * Overridden the toString method
     */
    override fun toString(): String {
        // clientId and accessToken go through hide(), while the VIN and message are printed as
        // they are. A null clientId or token prints as null.
        return ("RemoteRequest{"
                + ", MQTT_TIMEOUT_REMOTE_MILLISECONDS=180000"
                + ", topic='" + topic + '\''
                + ", message='" + message + '\''
                + ", state=" + state
                + ", response=" + response
                + ", processResponses=" + processResponses
                + ", clientId=" + clientId?.hide()
                + ", vin='" + vin + '\''
                + ", requestDate='" + date + '\''
                + ", correlationId='" + correlationId + '\''
                + ", accessToken='" + accessToken?.hide() + '\''
                + '}')
    }

    /**
     * This block runs after the property initializers above it, which set everything to null.
     * Moving it above those declarations would let them overwrite these values.
     */
    init {
        this.vin = vin
        this.clientId = clientId
        // Every request begins in the Created state whatever the caller passes.
        state = RemoteRequestState.Created
        this.accessToken = accessToken
        // Taken from the clock in UTC when the request is constructed and formatted with
        // DATE_FORMAT.
        date = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(DATE_FORMAT))
        this.startRequestTimestamp = startRequestTimestamp
        correlationId = DateUtils.generateCorrelationId()
        this.commandId = commandId
        processResponses = arrayListOf()
    }
}
