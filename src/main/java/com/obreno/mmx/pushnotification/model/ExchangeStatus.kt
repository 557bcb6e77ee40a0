/*
 * Describes a command exchange status for Gson serialization, with SerializedName mapping some
 * fields to snake_case JSON keys.
 */
package com.obreno.mmx.pushnotification.model

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * The device fields are taken from android.os.Build when the object is constructed. The other
 * defaults describe success: errorCode -1, reason OK and status 1, so a failure report must set
 * these fields explicitly.
 */
data class ExchangeStatus(
    @SerializedName("command_params")
    val commandParams: String,
    @SerializedName("command_type")
    val commandType: String? = "",
    @SerializedName("OS")
    val os: String = "Android",
    @SerializedName("OS_version")
    val osVersion: String? = Build.VERSION.RELEASE,
    val model: String? = "${Build.MANUFACTURER} ${Build.MODEL}",
    val errorCode: Int? = -1,
    val errorLabel: String? = "",
    val reason: String? = "OK",
    val brand: String? = null,
    @SerializedName("component_version")
    val componentVersion: String = "1.1.4",
    @SerializedName("component_name")
    val componentName: String? = null,
    val appName: String? = null,
    val appVersion: String? = null,
    val status: Int? = 1,
    val type: String? = null,
    val payload: Map<String, Any?>? = emptyMap()
)
