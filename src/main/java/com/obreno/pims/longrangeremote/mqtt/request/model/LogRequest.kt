/*
 * Builds a log payload for one remote command exchange, stamped with the current UTC time and
 * holding status, timing, device and app details in a nested ExchangeStatus. Only correlation id,
 * vin, access token, log date and exchange status carry Gson @Expose annotations; the other fields
 * mainly feed the nested object.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Defaults are computed once at construction: duration is divided by 1000 with truncation (2500
 * becomes 2), startDate epoch millis become a UTC timestamp, and later reassigning errorCode or
 * brand does not rebuild exchangeStatus.
 */
data class LogRequest(
    var clientId: String? = null, val status: Int, val reason: String, val duration: Long,
    val startDate: Long, val commandType: String, val pollingDuration: Long,
    val commandParams: String,
    @Expose @SerializedName("correlation_id") var correlationId: String? = null, @Expose var vin: String?,
    @Expose @SerializedName("access_token") var accessToken: String? = null,
    var topic: String?, @Expose @SerializedName("log_date") private val log_date: String = LocalDateTime.now(ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")), var brand: String, var wakeUp: Int,
    var errorCode: Int? = -1, var errorLabel: String? = "", var appName: String, var appVersion: String,
    @Expose @SerializedName("exchange_status") private val exchangeStatus: ExchangeStatus = ExchangeStatus(
        status, reason, OS, Build.VERSION.RELEASE, "${Build.MANUFACTURER} ${Build.MODEL}", "1.3.10",
        duration / 1_000, Instant.ofEpochMilli(startDate).atOffset(ZoneOffset.UTC)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")), commandType, pollingDuration, commandParams,
        brand, wakeUp, errorCode, errorLabel, appName, appVersion
    )
)
