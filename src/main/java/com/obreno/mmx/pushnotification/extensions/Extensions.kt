/*
 * Converts push-notification API responses into app model types and builds the JSON bodies and
 * trigger definitions sent back to the API. Callback responses become a PIMSCallback by picking
 * the monitor callback and mapping its status through asStatus. Each EventType supplies matching
 * triggers, a boolean expression and header attributes for a subscription. Requests and statuses
 * are serialized with Gson through DataSerialization. Incoming message maps can have their base64
 * "mph_message" entry replaced by decoded UTF-8 text.
 */
package com.obreno.mmx.pushnotification.extensions

import android.util.Base64
import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.pushnotification.api.APIStatus
import com.obreno.mmx.pushnotification.api.Attribute
import com.obreno.mmx.pushnotification.api.Callbacks
import com.obreno.mmx.pushnotification.api.DataTrigger
import com.obreno.mmx.pushnotification.api.MonitorRequest
import com.obreno.mmx.pushnotification.api.MonitorResponse
import com.obreno.mmx.pushnotification.api.Previous
import com.obreno.mmx.pushnotification.api.Subscribe
import com.obreno.mmx.pushnotification.api.Trigger
import com.obreno.mmx.pushnotification.api.UserCallbacksResponse
import com.obreno.mmx.pushnotification.commands.EventType
import com.obreno.mmx.pushnotification.model.EventInformation
import com.obreno.mmx.pushnotification.model.Notification
import com.obreno.mmx.pushnotification.model.ObservedData
import com.obreno.mmx.pushnotification.model.Operation
import com.obreno.mmx.pushnotification.model.PIMSCallback
import com.obreno.mmx.pushnotification.model.Status
import com.obreno.mmx.pushnotification.model.StatusBody
import com.obreno.mmx.pushnotification.model.Value
import com.obreno.mmx.pushnotification.utils.AttributeType
import java.nio.charset.StandardCharsets

fun UserCallbacksResponse.asModel(): PIMSCallback? {
    // Only the callback registered for monitoring is relevant
    val callbacks = embedded.callbacks.firstOrNull {
        it.subscribe.label == "monitor callback"
    } ?: return null

    // Only the first matching callback is used, and its device list is passed through unchanged.
    return PIMSCallback(
        callbacks.id,
        callbacks.label,
        callbacks.status.asStatus(),
        callbacks.subscribe.callback.pushNotification.devices
    )
}

/**
 * Any status other than Running, Paused or Failed becomes Status.Unknown.
 */
fun APIStatus.asStatus(): Status {
    return when (this) {
        APIStatus.Running -> Status.Running
        APIStatus.Paused -> Status.Paused
        APIStatus.Failed -> Status.Failed
        else -> Status.Unknown
    }
}

/**
 * Uses list equality, so a response matches only when its triggers are equal element by element
 * and in the same order; the first match wins and null means none matched.
 */
fun List<MonitorResponse>.get(trigger: List<Trigger>): MonitorResponse? {
    return firstOrNull {
        it.monitor.triggerParam.triggers == trigger
    }
}

fun Status.toJson(): String {
    return DataSerialization.asJson(StatusBody(this), Gson())
}

/**
 * Finished fires when ChargingStatus equals Finished after having been InProgress; Interrupted
 * fires on Disconnected or Failure after InProgress. Each trigger's name is the string boolExp
 * returns for the same event, so the two functions must change together.
 */
fun EventType.asTrigger(): List<Trigger> {
    return when (this) {
        EventType.RemoteChargeFinished -> {
            val trigger = DataTrigger(
                ObservedData.ChargingStatus.value,
                Operation.EqualsTo.value,
                listOf(Value.Finished.name),
                Previous(Operation.EqualsTo.value, listOf(Value.InProgress.name))
            )
            listOf(Trigger(trigger, value))
        }
        EventType.RemoteChargeInterrupted -> {
            val trigger = DataTrigger(
                ObservedData.ChargingStatus.value,
                Operation.IncludedIn.value,
                listOf(Value.Disconnected.name, Value.Failure.name),
                Previous(Operation.EqualsTo.value, listOf(Value.InProgress.name))
            )
            listOf(Trigger(trigger, "chargeInterrupted"))
        }
    }
}

/**
 * Returns the trigger name used in asTrigger, so the expression refers to that trigger.
 */
fun EventType.boolExp(): String {
    return when (this) {
        EventType.RemoteChargeFinished -> value
        EventType.RemoteChargeInterrupted -> "chargeInterrupted"
    }
}

/**
 * Builds three header attributes from the event's title, body and action.
 */
fun EventType.asAttribute(): List<Attribute> {
    return listOf(
        Attribute("titleLocKey", AttributeType.Header.name, title),
        Attribute("bodyLocKey", AttributeType.Header.name, body),
        Attribute("clickAction", AttributeType.Header.name, action)
    )
}

fun Subscribe.toJson(): String {
    return DataSerialization.asJson(this, Gson())
}

/**
 * A null list yields an empty list rather than null.
 */
fun List<EventInformation>?.asMap(): List<Map<String, Any>>{
    if(null == this){
        return emptyList()
    }

    return this.map {
        it.asMap()
    }
}

/**
 * Each notification becomes a map with the event's value under "name" next to its status.
 */
fun EventInformation.asMap(): Map<String, Any>{
    return mapOf(
        "vin" to vin,
        "notifications" to notifications.map {
            it.asMap()
        }
    )
}

fun Notification.asMap(): Map<String, String>{
    return mapOf(
        "name" to event.value,
        "status" to status
    )
}

/**
 * Gathers the devices of every callback into one list; distinct removes repeats and keeps
 * first-seen order, so [a, b] and [b, c] give [a, b, c].
 */
fun List<Callbacks>.getDevices(): List<String>{
    var devices = mutableListOf<String>()
    this.map { callback ->
        callback.subscribe.callback.pushNotification.devices.forEach {
            devices.add(it)
        }
    }
    return devices.distinct()
}

/**
 * Only the label, trigger and subscribe parameters are copied into the request.
 */
fun MonitorResponse.asBody(): String{
    val monitoring = MonitorRequest(
        monitor.label,
        monitor.triggerParam,
        monitor.subscribeParam
    )

    return DataSerialization.asJson(monitoring, Gson())
}

/**
 * Codes other than 2204 format as code and message, for example "404: Not found".
 */
fun PIMSError.format(): String {
    // Error 2204 carries its details in the sub error
    return if (code == 2204) {
        "${subError?.status}: ${subError?.body}"
    } else {
        "$code: $message"
    }
}

/**
 * If "mph_message" is missing, null or not a String, the receiver is returned as is; otherwise a
 * copy receives the decoded text and the receiver is not modified.
 */
fun Map<String, Any?>.decodeMPHMessage(): Map<String, Any?> {
    val mphMessage = (getOrDefault("mph_message", null) as? String)?.decodeData()
        ?: return this

    return toMutableMap().also {
        it.replace("mph_message", mphMessage)
    }
}

fun String.decodeData(): String {
    // Malformed base64 makes decode throw IllegalArgumentException; valid input such as "aGk="
    // yields "hi".
    val decodedBytes: ByteArray = Base64.decode(this, Base64.DEFAULT)
    return String(decodedBytes, StandardCharsets.UTF_8)
}
