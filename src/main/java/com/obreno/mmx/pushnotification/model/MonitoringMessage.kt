/*
 * Gson fills these fields from the JSON keys exchange_status and log_date.
 */
package com.obreno.mmx.pushnotification.model

import com.google.gson.annotations.SerializedName

data class MonitoringMessage(
    @SerializedName("exchange_status") val exchangeStatus: ExchangeStatus,
    @SerializedName("log_date") val date: String
)
