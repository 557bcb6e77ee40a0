/*
 * Maps the JSON field pushnotif onto this package's PushNotification type.
 */
package com.obreno.mmx.pushnotification.api

import com.google.gson.annotations.SerializedName

data class Callback(
    @SerializedName("pushnotif") val pushNotification: PushNotification
)
