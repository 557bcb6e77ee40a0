/*
 * Value object reporting the outcome of one command exchange as a Gson-serializable record. It
 * carries the status and reason, OS, model, component and app versions, duration, start date,
 * command type, polling duration, parameters, brand, wake-up flag and error details.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExchangeStatus(
    @field:Expose
    private val status: Int,
    @field:Expose
    private val reason: String,
    @field:Expose
    @SerializedName("OS")
    private val os: String,
    @field:Expose
    @SerializedName("OS_version")
    private val osVersion: String,
    @field:Expose
    @SerializedName("model")
    private val model: String,
    @field:Expose
    @SerializedName("component_version")
    private val versionComponent: String,
    @field:Expose
    @SerializedName("duration")
    private val duration: Long,
    @field:Expose
    @SerializedName("start_date")
    private val date: String,
    @field:Expose
    @SerializedName("command_type")
    private val commandType: String,
    @field:Expose
    @SerializedName("polling_duration")
    private val pollingDuration: Long,
    @field:Expose
    @SerializedName("command_params")
    private var commandParams: String? = null,
    @field:Expose
    private val brand: String,
    @field:Expose
    private val wakeUp: Int,
    @field:Expose
    private val errorCode: Int? = -1,
    @field:Expose
    private val errorLabel: String? = "",
    @field:Expose
    private val appName: String,
    @field:Expose
    private val appVersion: String,
)
